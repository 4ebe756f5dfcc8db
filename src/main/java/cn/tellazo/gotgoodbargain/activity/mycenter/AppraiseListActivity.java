/*
 * Loads a store order's appraisals page by page into an auto-load-more list. onCreate reads the
 * order number, gives the adapter and a LoadMoreController the same item list, hands the
 * controller loadPage as its page callback, then asks for page 1. Each request posts order_no,
 * page and size. onSuccessData parses the JSON into listBean and sets loaded; onComplete then
 * either reports the page as failed or turns its comments into AppraiseItemView rows for the
 * controller. The loaded flag and listBean carry the state from one callback to the other.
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
import cn.tellazo.gotgoodbargain.adapter.GoodsListAdapter3;
import cn.tellazo.gotgoodbargain.adapter.ItemViewType;
import cn.tellazo.gotgoodbargain.model.AppraiseListBean;

import com.norvelix.android.base.widget.xrecyclerview.AutoLoadMore.AutoLoadMoreRecyclerView;
import com.norvelix.android.base.widget.xrecyclerview.LoadMoreController;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The appraisals of a store order, opened from the appraisal success page with the order number
 * as "orderId". Paged; each row shows the grade, the text and up to six photos.
 */
public class AppraiseListActivity extends NetBaseAppCompatActivity {

    /**
     * The appraisals of a store order ("comment" list).
     */
    public static String bkStoreCommentListUrl = AppConfig.apiHost + "/api/bk_store/comment_list.html";

    @BindView(R.id.tv_titleBarText)
    TextView title;
    @BindView(R.id.listView)
    AutoLoadMoreRecyclerView listView;
    @BindView(R.id.emptyView)
    LinearLayout emptyView;

    /**
     * Rendered by the adapter and also passed to the load-more controller, so both work on one set
     * of rows.
     */
    private List<Pair<ItemViewType, Object>> items = new ArrayList<>();
    private GoodsListAdapter3 adapter;
    private LoadMoreController<AutoLoadMoreRecyclerView, Pair<ItemViewType, Object>> loadMoreHelper;
    /**
     * Used as the request's size and as the controller's page size, so both count 20 rows per
     * page.
     */
    private int pageSize = 20;
    private String orderId;
    private AppraiseListBean listBean;
    private boolean loaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appraise_list);
        // Must follow setContentView, since the binding finds its views in the window's decor view
        // and fails on any id not yet in the layout.
        ButterKnife.bind(this);
        setAndroidNativeLightStatusBar(this, true);
        setStatusBarColor(this, R.color.colorff2424);
        title.setText("查看评价");

        // Null when the extra is absent; loadPage then sends an empty order_no.
        orderId = getIntent().getStringExtra("orderId");

        adapter = new GoodsListAdapter3(this, items);
        listView.setAdapter(adapter);
        // Built before the first loadPage so the field is set when that request's onComplete reads
        // it.
        loadMoreHelper = new LoadMoreController<>(listView, adapter, page -> loadPage(page), pageSize, items);
        loadPage(1);
    }

    private void loadPage(final int page) {
        HashMap<String, String> params = new HashMap<>();
        params.put("order_no", orderId == null ? "" : orderId);
        // Page 3, for example, is sent as page "3" with size "20".
        params.put("page", String.valueOf(page));
        params.put("size", String.valueOf(pageSize));
        // Reset per request; onComplete treats anything but a parsed answer as a failed page.
        loaded = false;
        HttpUtils.post(this, bkStoreCommentListUrl, new JsonResponseHandler() {
            @Override
            public void onSuccessData(String json) {
                super.onSuccessData(json);
                listBean = new Gson().fromJson(json, AppraiseListBean.class);
                loaded = true;
            }

            @Override
            public void onComplete() {
                super.onComplete();
                if (!loaded) {
                    loadMoreHelper.onLoadFailure(page);
                    return;
                }
                // The empty view is attached only for page 1.
                if (page == 1) {
                    listView.setEmptyView(emptyView);
                }
                List<Pair<ItemViewType, Object>> newItems = new ArrayList<>();
                // A null bean or a null comment list still calls onLoadSuccess, with no rows;
                // three comments give three rows in the order of the answer.
                if (listBean != null && listBean.comment != null) {
                    for (AppraiseListBean.AppraiseBean bean : listBean.comment) {
                        newItems.add(new Pair<>(ItemViewType.AppraiseItemView, bean));
                    }
                }
                loadMoreHelper.onLoadSuccess(page, newItems);
            }
        }, params);
    }

    @OnClick({R.id.iv_back})
    public void clicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }
}
