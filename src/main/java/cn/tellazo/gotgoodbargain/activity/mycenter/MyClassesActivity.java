/*
 * Shows a paged list of the user's course orders. `onCreate` hands one shared list and its adapter
 * to a `LoadMoreController`, then requests page 1 itself. The controller calls back into
 * `loadPage` for later pages. Each request posts page, size and a fixed category, wraps every
 * returned order as a `MyClassItemView` row, and reports the page to the controller as loaded or
 * failed. The `loading` flag carries the outcome from `onSuccessData` to `onComplete` within one
 * request.
 */
package cn.tellazo.gotgoodbargain.activity.mycenter;

import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tellazo.base.activity.NetBaseAppCompatActivity;
import cn.tellazo.base.network.HttpUtils;
import cn.tellazo.base.network.JsonResponseHandler;
import cn.tellazo.gotgoodbargain.AppConfig;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.adapter.ShellOrderListAdapter;
import cn.tellazo.gotgoodbargain.adapter.ItemViewType;
import cn.tellazo.gotgoodbargain.model.ShellOrderInfoBean;
import cn.tellazo.gotgoodbargain.model.ShellOrderListBean;

import com.norvelix.android.base.widget.xrecyclerview.AutoLoadMore.AutoLoadMoreRecyclerView;
import com.norvelix.android.base.widget.xrecyclerview.LoadMoreController;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyClassesActivity extends NetBaseAppCompatActivity {
    @BindView(R.id.tv_titleBarText)
    TextView title;
    @BindView(R.id.listView)
    AutoLoadMoreRecyclerView listView;
    @BindView(R.id.emptyView)
    LinearLayout emptyView;

    private ShellOrderListAdapter adapter;
    /**
     * The same list instance is given to both the adapter and the controller, so they work from
     * one backing list.
     */
    private List<Pair<ItemViewType, Object>> classList = new ArrayList<>();
    private LoadMoreController<AutoLoadMoreRecyclerView, Pair<ItemViewType, Object>> loadMoreHelper;
    /**
     * Sent as the "size" parameter and also given to the controller, so both agree that a page
     * holds 20 rows.
     */
    private int pageSize = 20;
    // set once a response has been delivered; otherwise the page is reported as failed
    private boolean loading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_classes);
        ButterKnife.bind(this);
        title.setText("我的课程");
        // The list stays hidden until the first request completes; `onComplete` shows it whether
        // the request succeeded or not.
        listView.setVisibility(View.GONE);
        adapter = new ShellOrderListAdapter(this, classList, null);
        listView.setAdapter(adapter);
        // The lambda forwards whatever page number the controller asks for to `loadPage`.
        loadMoreHelper = new LoadMoreController<>(listView, adapter, page -> {
            loadPage(page);
        }, pageSize, classList);
        // The first page is fetched directly, because the controller only asks for the pages after
        // it.
        loadPage(1);
    }

    private void loadPage(int page) {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("size", String.valueOf(pageSize));
        params.put("category","2");
        HttpUtils.post(this, AppConfig.bkStoreOrderListUrl, new JsonResponseHandler() {
            @Override
            public void onStart() {
                // Cleared at the start of every request, so a success left over from an earlier
                // page cannot hide a failure of this one.
                loading = false;
            }

            @Override
            public void onSuccessData(String data) {
                loading = true;
                if (page == 1)
                    listView.setEmptyView(emptyView);
                List<Pair<ItemViewType, Object>> result = new ArrayList<>();
                // If Gson returns null or the bean has no list, `result` stays empty and an empty
                // page is still reported as a success.
                ShellOrderListBean orderList = new Gson().fromJson(data, ShellOrderListBean.class);
                if (orderList != null && orderList.list != null) {
                    for (ShellOrderInfoBean shellOrderInfoBean : orderList.list) {
                        result.add(new Pair<ItemViewType, Object>(ItemViewType.MyClassItemView, shellOrderInfoBean));
                    }
                }
                // For example, page 3 with 5 orders gives `onLoadSuccess(3, five MyClassItemView
                // pairs)`.
                loadMoreHelper.onLoadSuccess(page, result);
            }

            @Override
            public void onComplete() {
                listView.setVisibility(View.VISIBLE);
                // If `onSuccessData` never ran, the flag is still false here, so this page is
                // reported as failed.
                if (!loading)
                    loadMoreHelper.onLoadFailure(page);
            }
        }, params);
    }

    @OnClick(R.id.iv_back)
    public void click(View view) {
        if (view.getId() == R.id.iv_back) {
            onBackPressed();
         }
    }
}
