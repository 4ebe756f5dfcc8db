/*
 * Shows a paged list of invite red-packet entries in a load-more recycler view. A single list,
 * dataList, is shared by the adapter and the LoadMoreController. When the controller asks for a
 * page, it calls loadPage. loadPage posts page and size to the server, parses the JSON array into
 * RedPackageBean rows tagged with RedPackageItemView, and hands them back through onLoadSuccess. A
 * flag that is reset when each request starts decides at completion whether that page is reported
 * as a failure.
 */
package cn.tellazo.gotgoodbargain.activity.mycenter;

import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tellazo.base.activity.NetBaseAppCompatActivity;
import cn.tellazo.base.network.HttpUtils;
import cn.tellazo.base.network.JsonResponseHandler;
import cn.tellazo.gotgoodbargain.AppConfig;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.adapter.FirstPageAdapter2;
import cn.tellazo.gotgoodbargain.adapter.ItemViewType;
import cn.tellazo.gotgoodbargain.model.RedPackageBean;

import com.norvelix.android.base.widget.xrecyclerview.AutoLoadMore.AutoLoadMoreRecyclerView;
import com.norvelix.android.base.widget.xrecyclerview.LoadMoreController;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RedPackageActivity extends NetBaseAppCompatActivity {
    @BindView(R.id.tv_titleBarText)
    TextView title;

    @BindView(R.id.listView)
    AutoLoadMoreRecyclerView listView;

    /**
     * Drives paging: it calls onPageLoad with a page number and takes results back through
     * onLoadSuccess or onLoadFailure for that same page.
     */
    private LoadMoreController<AutoLoadMoreRecyclerView, Pair<ItemViewType, Object>>
            loadMoreHelper;

    /**
     * The adapter and the controller both receive this same list instance, so rows the controller
     * adds show up through the adapter.
     */
    private List<Pair<ItemViewType, Object>> dataList = new ArrayList<>();

    private FirstPageAdapter2 adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_package);
        ButterKnife.bind(this);
        setAndroidNativeLightStatusBar(this,true);
        setStatusBarColor(this, R.color.colorff2424);
        title.setText("拉新红包");


        adapter = new FirstPageAdapter2(this, dataList, false);
        listView.setAdapter(adapter);
        // pageSize is declared further down, but field initializers run before onCreate, so 10 is
        // already set here.
        loadMoreHelper = new LoadMoreController<AutoLoadMoreRecyclerView,
                Pair<ItemViewType, Object>>(listView, adapter, new LoadMoreController.PageLoadListener() {
            @Override
            public void onPageLoad(int page) {
                loadPage(page);
            }
        }, pageSize, dataList);
        // The first request is made directly; later pages come from the controller's listener.
        loadPage(1);
    }

    @OnClick({R.id.iv_back})
    public void click(View view) {
        if (view.getId() == R.id.iv_back) {
            onBackPressed();
        }
    }

    /**
     * Sent as "size" with each request and also given to the controller, so both sides count pages
     * the same way.
     */
    private int pageSize = 10;

    // set once data has arrived; checked on completion to report a failed page
    private boolean loading = false;

    /**
     * The page number is final so the callbacks can report results for the page that was asked
     * for.
     */
    private void loadPage(final int page) {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("size", String.valueOf(pageSize));
        HttpUtils.post(this, AppConfig.inviteWelfareIndexUrl, new JsonResponseHandler() {
            @Override
            public void onStart() {
                // Resets the flag for this request so a success from an earlier page cannot hide a
                // failure of this one.
                loading = false;
            }

            @Override
            public void onSuccessData(String json) {
                loading = true;
                List<Pair<ItemViewType, Object>> list = new ArrayList<>();
                Type listType = new TypeToken<ArrayList<RedPackageBean>>() {
                }.getType();
                Gson gson = new Gson();
                // If the parse yields null, the loop is skipped and an empty list is still
                // reported as a success.
                ArrayList<RedPackageBean> _list = gson.fromJson(json, listType);
                if (_list != null) {
                    for (RedPackageBean e : _list) {
                        // Every entry gets the same view type, so the shared adapter renders each
                        // row as a red-packet item.
                        list.add(new Pair<>(ItemViewType.RedPackageItemView, e));
                    }
                }
                loadMoreHelper.onLoadSuccess(page, list);
            }

            @Override
            public void onComplete() {
                // The list is made visible on every completion, whether or not data arrived.
                listView.setVisibility(View.VISIBLE);
                // The check relies on onSuccessData running before onComplete for the same
                // request; if success never ran, the flag is still false and the page counts as
                // failed.
                if (!loading) {
                    loadMoreHelper.onLoadFailure(page);
                }
            }
        }, params);
    }


}
