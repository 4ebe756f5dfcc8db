/*
 * Shows the paged list of after-sale orders fetched from the store service list endpoint. onCreate
 * binds the views and connects an adapter and a LoadMoreController to the shared items list, then
 * requests page 1. The controller is given loadPage as its page callback. onSuccess parses the
 * body into orders, and onComplete turns those orders into typed rows and reports success or
 * failure for that page to the controller. dataLoaded carries the outcome between the two
 * callbacks.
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
import cn.tellazo.base.network.DialogResponseCallback;
import cn.tellazo.base.network.HttpUtils;
import cn.tellazo.gotgoodbargain.AppConfig;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.adapter.ItemViewType;
import cn.tellazo.gotgoodbargain.adapter.ShellOrderListAdapter;
import cn.tellazo.gotgoodbargain.model.ShellOrderSaleAfterBean;

import com.norvelix.android.base.widget.xrecyclerview.AutoLoadMore.AutoLoadMoreRecyclerView;
import com.norvelix.android.base.widget.xrecyclerview.LoadMoreController;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 售后列表
 */
public class ShellOrderSaleAfterListActivity extends NetBaseAppCompatActivity {
    @BindView(R.id.tv_titleBarText) TextView title;
    @BindView(R.id.listView) AutoLoadMoreRecyclerView listView;
    @BindView(R.id.emptyView) LinearLayout emptyView;

    /**
     * Row list shared by the adapter and the page loader; each entry pairs a view type with its
     * bean.
     */
    private List<Pair<ItemViewType, Object>> items = new ArrayList<>();
    private ShellOrderListAdapter adapter;
    /**
     * Page loader that is handed each page's rows and each page's failure from onComplete.
     */
    private LoadMoreController<AutoLoadMoreRecyclerView, Pair<ItemViewType, Object>> pageLoader;
    /**
     * Page size sent as "size" on each request and also given to the page loader.
     */
    private int pageSize = 30;
    /**
     * Set in onSuccess or onFailure and read in onComplete to pick between onLoadSuccess and
     * onLoadFailure.
     */
    private boolean dataLoaded = false;
    /**
     * Last parsed page of orders, kept as a field so that onComplete can read what onSuccess
     * parsed.
     */
    private ArrayList<ShellOrderSaleAfterBean> orders;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shell_order_sale_after_list);
        ButterKnife.bind(this);

        title.setText("退款售后");

        /* init list */
        adapter = new ShellOrderListAdapter(this, items, null);
        listView.setAdapter(adapter);

        // The loader gets the same items list the adapter renders, so rows it appends show up in
        // the list.
        pageLoader = new LoadMoreController<>(listView, adapter, page -> loadPage(page), pageSize, items);
        // The first page is loaded here; later page numbers come from the loader through the
        // lambda above.
        loadPage(1);
    }

    @OnClick({R.id.iv_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }

    /**
     * Posts page and size as form fields; the page number is captured by the callbacks and passed
     * back to the loader.
     */
    private void loadPage(int page) {
        HashMap<String, String> formMap = new HashMap<>();
        formMap.put("page", String.valueOf(page));
        formMap.put("size", String.valueOf(pageSize));
        HttpUtils.post(this, AppConfig.bkStoreServiceListUrl, new DialogResponseCallback(this) {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                // Marks the load as good before parsing, so onComplete treats this page as a
                // success.
                dataLoaded = true;

                /* get data */
                Type listType = new TypeToken<ArrayList<ShellOrderSaleAfterBean>>() {}.getType();
                // The body must be a JSON array of orders; an empty body gives null, which is
                // handled in onComplete.
                orders = new Gson().fromJson(response, listType);
            }

            @Override
            public void onFailure(String code, String error) {
                super.onFailure(code, error);
                // A failed request sends the page to onLoadFailure in onComplete.
                dataLoaded = false;
            }

            @Override
            public void onComplete() {
                super.onComplete();

                if (dataLoaded) {
                    // The empty view is attached only on the first page, so it is set once even as
                    // more pages arrive.
                    if (page == 1)
                        listView.setEmptyView(emptyView);

                    List<Pair<ItemViewType, Object>> ls = new ArrayList<>();

                    // An empty body parses to a null list; the page is then empty.
                    if (orders != null) {
                        for (ShellOrderSaleAfterBean order: orders) {
                            ls.add(new Pair<ItemViewType, Object>(ItemViewType.ShellOrderSaleAfterItemView, order));
                        }
                    }

                    // A page with no orders passes an empty list rather than a failure.
                    pageLoader.onLoadSuccess(page, ls);
                }
                else
                    pageLoader.onLoadFailure(page);
            }
        }, formMap);
    }
}
