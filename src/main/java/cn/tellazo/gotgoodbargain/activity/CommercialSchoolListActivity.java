/*
 * Shows a paged list of CommercialSchoolClassBean entries. onCreate binds the views and builds one
 * items list that both HomeGoodsAdapter and a LoadMoreController hold. It then requests page 1,
 * and the controller calls loadPage for later pages. Each loadPage posts page and size, wraps
 * every parsed bean as a CommercialSchoolClassItemView pair, and hands the page to the controller.
 * If onSuccess never ran for that request, the page is reported as failed instead.
 */
package cn.tellazo.gotgoodbargain.activity;

import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tellazo.base.activity.NetBaseAppCompatActivity;
import cn.tellazo.base.network.DialogResponseCallback;
import cn.tellazo.base.network.HttpUtils;
import cn.tellazo.gotgoodbargain.AppConfig;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.adapter.HomeGoodsAdapter;
import cn.tellazo.gotgoodbargain.adapter.ItemViewType;
import cn.tellazo.gotgoodbargain.model.CommercialSchoolClassBean;

import com.norvelix.android.base.widget.xrecyclerview.AutoLoadMore.AutoLoadMoreRecyclerView;
import com.norvelix.android.base.widget.xrecyclerview.LoadMoreController;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CommercialSchoolListActivity extends NetBaseAppCompatActivity {


    @BindView(R.id.listView)
    AutoLoadMoreRecyclerView listView;

    @BindView(R.id.tv_titleBarText)
    TextView title;


    /**
     * The same instance goes to the adapter and to the controller, so both work on one list.
     */
    private List<Pair<ItemViewType, Object>> items = new ArrayList<>();

    private HomeGoodsAdapter adapter;

    private LoadMoreController<AutoLoadMoreRecyclerView, Pair<ItemViewType, Object>> loadMoreHelper;

    /**
     * Sent as the size parameter and also given to the controller, so both use 20 rows per page.
     */
    private int pageSize = 20;

    /**
     * onStart resets this and onSuccess sets it. onFinish reads it to decide whether the request
     * counts as a failure.
     */
    private boolean dataLoaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commercial_school_list);
        ButterKnife.bind(this);

        // The list stays hidden until the first request's onFinish, so an empty list is not shown
        // while loading.
        listView.setVisibility(View.GONE);

        //init列表
        adapter = new HomeGoodsAdapter(this, items);

        listView.setAdapter(adapter);

        // The controller gets loadPage as its loader, so later pages go through the same request
        // path as page 1.
        loadMoreHelper = new LoadMoreController<>(listView, adapter, this::loadPage, pageSize, items);

        // Page numbering starts at 1.
        loadPage(1);

    }

    private void loadPage(int page) {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("size", String.valueOf(pageSize));

        HttpUtils.post(this, AppConfig.apiHostPrefixThree, new DialogResponseCallback(this) {

            @Override
            public void onStart() {
                dataLoaded = false;
            }

            @Override
            public void onSuccess(String strResult) {
                super.onSuccess(strResult);
                dataLoaded = true;
                List<Pair<ItemViewType, Object>> objects = new ArrayList<>();

                Type type = new TypeToken<ArrayList<CommercialSchoolClassBean>>() {
                }.getType();

                ArrayList<CommercialSchoolClassBean> result = new Gson().fromJson(strResult, type);


                // If Gson yields null, as it does for an empty body, no page is handed on. Because
                // dataLoaded is already true, onFinish reports no failure either.
                if (result != null) {
                    for (CommercialSchoolClassBean info : result) {
                        objects.add(new Pair<>(ItemViewType.CommercialSchoolClassItemView, info));
                    }
                    // An empty JSON array still reaches the controller, as a page with zero rows.
                    loadMoreHelper.onLoadSuccess(page, objects);

                }


            }

            @Override
            public void onFinish() {
                // The list becomes visible after the first response, whether it succeeded or not.
                listView.setVisibility(View.VISIBLE);
                if (!dataLoaded) {
                    // page is captured from the enclosing call, so the failure is reported for the
                    // page this request asked for.
                    loadMoreHelper.onLoadFailure(page);
                }
            }

        }, params);
    }

    @OnClick(R.id.iv_back)
    public void click(View view) {
        // Only iv_back is bound to this method, so the switch has a single case.
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }
}
