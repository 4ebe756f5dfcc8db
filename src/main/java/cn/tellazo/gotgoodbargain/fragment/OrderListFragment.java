/*
 * Shows the user's orders for one combination of category, data type and status as a paged list,
 * drawn by FirstPageAdapter2 as MyOrderItemView rows. onCreate reads back the three filters that
 * newInstance stored. lazyLoad hides the list behind a loading view, builds the adapter and a
 * LoadMoreController over the shared items list, and requests page 1; later pages arrive through
 * the controller's callback. Each request's callbacks share the hasData flag: onStart clears it,
 * onSuccessData sets it and passes the parsed rows on, and onComplete reports a failure when it is
 * still clear.
 */
package cn.tellazo.gotgoodbargain.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.tellazo.base.network.HttpUtils;
import cn.tellazo.base.network.JsonResponseHandler;
import cn.tellazo.gotgoodbargain.AppConfig;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.adapter.FirstPageAdapter2;
import cn.tellazo.gotgoodbargain.adapter.ItemViewType;
import cn.tellazo.gotgoodbargain.model.OrderInfoBean;

import com.norvelix.android.base.fragment.BaseLazyLoadFragment;
import com.norvelix.android.base.widget.xrecyclerview.AutoLoadMore.AutoLoadMoreRecyclerView;
import com.norvelix.android.base.widget.xrecyclerview.LoadMoreController;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrderListFragment extends BaseLazyLoadFragment {

    private String type;
    private String category;
    private String status;

    @BindView(R.id.loadingView)
    TextView loadingView;
    @BindView(R.id.emptyView)
    LinearLayout emptyView;
    @BindView(R.id.emptyPic)
    ImageView emptyPic;
    @BindView(R.id.listView)
    AutoLoadMoreRecyclerView listView;
    @BindView(R.id.emptyTip)
    TextView emptyTip;

    public static OrderListFragment newInstance(String param1, String type, String status) {
        OrderListFragment fragment = new OrderListFragment();
        Bundle args = new Bundle();
        // Argument names and keys do not line up. param1 is stored as "type" and sent as
        // data_type, while the parameter called type is stored as "cate" and sent as type.
        args.putString("type", param1);
        args.putString("cate", type);
        args.putString("status", status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            category = getArguments().getString("cate");
            type = getArguments().getString("type");
            status = getArguments().getString("status");
        }
    }

    private View rootView;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_auto_load_more_recyclerview_list, container, false);
        ButterKnife.bind(this, rootView);
        emptyPic.setImageResource(R.mipmap.pic_placeholder_order);
        emptyTip.setText("当前暂无订单~");
        // Sets a grey background on the list itself, since the shared layout is inflated as it
        // stands.
        listView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorF5F5F5));
        return rootView;
    }

    private FirstPageAdapter2 adapter;
    private LoadMoreController<AutoLoadMoreRecyclerView, Pair<ItemViewType, Object>> loadMoreHelper;
    /**
     * The same list instance is given to both the adapter and the load-more controller.
     */
    private List<Pair<ItemViewType, Object>> items = new ArrayList<>();
    private int pageSize = 20;

    @Override
    public void lazyLoad() {
        // The list stays hidden until the first response completes; onComplete makes it visible
        // again whether that response succeeded or failed.
        listView.setVisibility(View.GONE);
        adapter = new FirstPageAdapter2(getActivity(), items, false);
        listView.setAdapter(adapter);
        listView.setLoadingView(loadingView);
        loadMoreHelper = new LoadMoreController<>(listView, adapter, page -> loadPage(page), pageSize, items);
        loadPage(1);
    }

    private boolean hasData = false;

    private void loadPage(final int page) {
        // A fresh map is built on each call, so the filters come only from the fields that
        // onCreate set.
        HashMap<String, String> params = new HashMap<>();
        params.put("type", category);
        params.put("data_type", type);
        params.put("tk_status", status);
        params.put("page", String.valueOf(page));
        params.put("size", String.valueOf(pageSize));

        HttpUtils.post(getContext(), AppConfig.orderIndexUrl, new JsonResponseHandler() {
            @Override
            public void onStart() {
                // Cleared at the start of each request so that onComplete can tell whether this
                // request, rather than an earlier page, delivered data.
                hasData = false;
            }

            @Override
            public void onSuccessData(String bean) {
                hasData = true;
                if (page == 1) {
                    // Only a successful first page attaches the empty view.
                    listView.setEmptyView(emptyView);
                }
                List<Pair<ItemViewType, Object>> newItems = new ArrayList<>();
                Type type1 = new TypeToken<ArrayList<OrderInfoBean>>() {
                }.getType();
                // Gson returns null for an empty body, and the check below turns that into an
                // empty page passed to onLoadSuccess.
                ArrayList<OrderInfoBean> orderInfoBeanArrayList = new Gson().fromJson(bean, type1);
                if (orderInfoBeanArrayList != null) {
                    for (OrderInfoBean item : orderInfoBeanArrayList) {
                        newItems.add(new Pair<ItemViewType, Object>(ItemViewType.MyOrderItemView, item));
                    }
                }
                loadMoreHelper.onLoadSuccess(page, newItems);
            }

            @Override
            public void onComplete() {
                listView.setVisibility(View.VISIBLE);
                // A successful request has already reported to the controller in onSuccessData, so
                // only a request that never got there is passed to onLoadFailure; for example, a
                // timeout on page 2 calls onLoadFailure(2).
                if (!hasData) {
                    loadMoreHelper.onLoadFailure(page);
                }
            }

        }, params);
    }
}
