/*
 * Shows a paged list of orders filtered by the status given to newInstance. It also handles the
 * row actions that ShellOrderListAdapter reports through ShellOrderActionListener. lazyLoad
 * creates the adapter and a LoadMoreController over the shared items list, then requests page 1.
 * Later pages are requested by the controller through loadOrders. Each response is parsed into
 * item pairs and passed to onLoadSuccess, or onLoadFailure is called when no success arrived. Each
 * action either opens another activity keyed by the order, or shows a dialog and posts a request
 * whose success reloads page 1.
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

import cn.tellazo.base.interfaces.ActivityHost;
import cn.tellazo.base.interfaces.NetRequestView;
import cn.tellazo.base.network.DialogResponseCallback;
import cn.tellazo.base.network.HttpUtils;
import cn.tellazo.base.network.JsonResponseHandler;
import cn.tellazo.base.util.DialogHelper;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.AppConfig;
import cn.tellazo.gotgoodbargain.order.ShellOrderActionListener;
import cn.tellazo.gotgoodbargain.activity.mycenter.AppraiseActivity;
import cn.tellazo.gotgoodbargain.activity.mycenter.ExpressInfoActivity;
import cn.tellazo.gotgoodbargain.activity.mycenter.OrderDetailActivity;
import cn.tellazo.gotgoodbargain.activity.mycenter.ShellOrderAfterSaleDetailActivity;
import cn.tellazo.gotgoodbargain.activity.mycenter.ShellOrderSaleAfterApplyActivity;
import cn.tellazo.gotgoodbargain.activity.mycenter.ShellOrderSuccessActivity;
import cn.tellazo.gotgoodbargain.adapter.ItemViewType;
import cn.tellazo.gotgoodbargain.adapter.ShellOrderListAdapter;
import cn.tellazo.gotgoodbargain.model.ShellOrderInfoBean;
import cn.tellazo.gotgoodbargain.model.ShellOrderListBean;

import com.norvelix.android.base.fragment.BaseLazyLoadFragment;
import com.norvelix.android.base.widget.xrecyclerview.AutoLoadMore.AutoLoadMoreRecyclerView;
import com.norvelix.android.base.widget.xrecyclerview.LoadMoreController;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShellOrderListFragment extends BaseLazyLoadFragment implements ShellOrderActionListener {
    @BindView(R.id.listView)
    AutoLoadMoreRecyclerView listView;
    @BindView(R.id.emptyView)
    LinearLayout emptyView;
    @BindView(R.id.emptyPic)
    ImageView emptyPic;
    @BindView(R.id.emptyTip)
    TextView emptyTip;
    @BindView(R.id.loadingView)
    TextView loadingView;

    private String status;
    /**
     * The same list object is given to both the adapter and the LoadMoreController, so both work
     * on one set of rows.
     */
    private List<Pair<ItemViewType, Object>> items = new ArrayList<>();
    private LoadMoreController<AutoLoadMoreRecyclerView, Pair<ItemViewType, Object>> loadMoreHelper;
    private ShellOrderListAdapter adapter;
    /**
     * Sent as the "size" request parameter and also handed to the controller.
     */
    private int pageSize = 20;
    private View rootView;
    /**
     * Per-request flag. onStart clears it and onSuccessData sets it, so onComplete can tell
     * whether this request produced data.
     */
    private boolean dataLoaded = false;
    /**
     * Set once lazyLoad has created loadMoreHelper. onResume checks it so that a resume before the
     * first lazy load does not start a request whose response would use a null controller.
     */
    private boolean firstLoadDone = false;

    public ShellOrderListFragment() {
    }

    public static ShellOrderListFragment newInstance(String status) {
        ShellOrderListFragment fragment = new ShellOrderListFragment();
        Bundle args = new Bundle();
        // Keeping status in the arguments Bundle lets it survive fragment recreation, where a
        // plain field set on the instance would be lost.
        args.putString("status", status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null only when the no-arg constructor is used directly. status then stays
        // null.
        if (getArguments() != null) {
            status = getArguments().getString("status");
        }
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_auto_load_more_recyclerview_list, container, false);
        ButterKnife.bind(this, rootView);
        // Fills the shared empty-state layout with order-specific artwork and text.
        emptyPic.setImageResource(R.mipmap.pic_placeholder_order);
        emptyTip.setText("当前暂无订单~");
        listView.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.colorF5F5F5));
        return rootView;
    }

    @Override
    public void lazyLoad() {
        // The list stays hidden until the first request completes. onComplete makes it visible
        // whether or not the request succeeded.
        listView.setVisibility(View.GONE);
        adapter = new ShellOrderListAdapter(getActivity(), items, this);
        listView.setAdapter(adapter);
        listView.setLoadingView(loadingView);

        // The controller calls this lambda with the page number it wants, which is forwarded to
        // loadOrders.
        loadMoreHelper = new LoadMoreController<AutoLoadMoreRecyclerView, Pair<ItemViewType, Object>>(listView, adapter, (page) -> {
            loadOrders(page);
        }, pageSize, items);

        loadOrders(1);

        // Set right after page 1 is requested, not when it answers.
        firstLoadDone = true;
    }


    private void loadOrders(int page) {
        HashMap<String, String> params = new HashMap<>();
        params.put("status", status);
        params.put("page", String.valueOf(page));
        params.put("size", String.valueOf(pageSize));
        // category is always sent as "1" for this list.
        params.put("category", "1");

        HttpUtils.post(getContext(), AppConfig.bkStoreOrderListUrl, new JsonResponseHandler() {
            @Override
            public void onStart() {
                // Cleared at the start of every request, so a previous success cannot hide a later
                // failure.
                dataLoaded = false;
            }

            @Override
            public void onSuccessData(String s) {
                dataLoaded = true;

                // The empty view is attached only once page 1 has answered. This keeps the
                // placeholder from showing while the list is still blank during the first request.
                if (page == 1) {
                    listView.setEmptyView(emptyView);
                }

                List<Pair<ItemViewType, Object>> orderList = new ArrayList<>();
                // A null parse result or a null list yields an empty orderList, which is still
                // reported as a successful page. For example, a response with 20 orders becomes 20
                // ShellOrderItemView pairs.
                ShellOrderListBean orderListBean = new Gson().fromJson(s, ShellOrderListBean.class);
                if (orderListBean != null && orderListBean.list != null) {
                    for (ShellOrderInfoBean orderInfoBean : orderListBean.list) {
                        orderList.add(new Pair<ItemViewType, Object>(ItemViewType.ShellOrderItemView, orderInfoBean));
                    }
                }

                loadMoreHelper.onLoadSuccess(page, orderList);
            }

            @Override
            public void onComplete() {
                listView.setVisibility(View.VISIBLE);
                // Reached when the request completes without onSuccessData having run. The
                // controller is then told that this page failed.
                if (!dataLoaded) {
                    loadMoreHelper.onLoadFailure(page);
                }
            }

        }, params);
    }


    @Override
    public void acceptOrderInfo(ShellOrderInfoBean orderInfoBean) {
        // Shows the cancel-reason picker. The second value of the chosen pair is sent as
        // cancel_reason.
        DialogHelper.showOrderCancelReasons(getActivity(), new DialogHelper.SelectionCallback() {
            @Override
            public void onSelected(Pair<String, String> selection) {
                cancelOrder(orderInfoBean, selection.second);
            }
        });
    }

    @Override
    public void cancelOrderInfo(ShellOrderInfoBean orderInfoBean) {
        Bundle args = new Bundle();
        // Opens ExpressInfoActivity for this order, passing order_no as "id".
        args.putString("id", orderInfoBean.order_no);
        ((ActivityHost) (getActivity())).jumpActivity(ExpressInfoActivity.class, args, true);
    }

    @Override
    public void payOrderInfo(ShellOrderInfoBean orderInfoBean) {
        Bundle args = new Bundle();
        // Opens OrderDetailActivity with the payment-method selector shown.
        args.putBoolean("showPayWaySelect", true);
        args.putString("id", orderInfoBean.order_no);
        ((ActivityHost) (getActivity())).jumpActivity(OrderDetailActivity.class, args, true);
    }

    @Override
    public void confirmOrderInfo(ShellOrderInfoBean orderInfoBean) {
        Bundle args = new Bundle();
        args.putString("id", orderInfoBean.order_no);
        // goods.goods_logo is passed as "img", so this needs goods to be set on the order.
        args.putString("img", orderInfoBean.goods.goods_logo);
        ((ActivityHost) (getActivity())).jumpActivity(AppraiseActivity.class, args, true);
    }

    @Override
    public void refundOrderInfo(ShellOrderInfoBean orderInfoBean) {
        // Posts the receipt confirmation only after the user confirms the dialog.
        DialogHelper.showOrderConfirm(getActivity(), () -> {
            confirmReceipt(orderInfoBean);
        });
    }

    @Override
    public void shipOrderInfo(ShellOrderInfoBean orderInfoBean) {
        Bundle args = new Bundle();
        // Opens the after-sale application screen for this order.
        args.putString("id", orderInfoBean.order_no);
        ((ActivityHost) (getActivity())).jumpActivity(ShellOrderSaleAfterApplyActivity.class, args, true);
    }

    @Override
    public void receiveOrderInfo(ShellOrderInfoBean orderInfoBean) {
        Bundle args = new Bundle();
        // Unlike the other actions, this passes service_id rather than order_no as "id".
        args.putString("id", orderInfoBean.service_id);
        ((ActivityHost) (getActivity())).jumpActivity(ShellOrderAfterSaleDetailActivity.class, args, true);
    }

    private void cancelOrder(ShellOrderInfoBean order, String reason) {
        HashMap<String, String> params = new HashMap<>();
        params.put("order_no", order.order_no);
        params.put("cancel_reason", reason);

        // The cast requires the host activity to implement NetRequestView. Otherwise it throws
        // ClassCastException.
        HttpUtils.post(getContext(), AppConfig.bkStoreCancelOrderUrl, new DialogResponseCallback((NetRequestView) getActivity()) {
            @Override
            public void onSuccessData(String s) {
                super.onSuccessData(s);
                // Reloading from page 1 shows the cancelled order with its new state.
                loadOrders(1);

            }


        }, params);
    }


    private void confirmReceipt(ShellOrderInfoBean order) {
        HashMap<String, String> params = new HashMap<>();
        params.put("order_no", order.order_no);

        HttpUtils.post(getContext(), AppConfig.bkStoreReceiveOrderUrl, new DialogResponseCallback((NetRequestView) getActivity()) {

            @Override
            public void onSuccessData(String s) {
                super.onSuccessData(s);
                // The list reloads first, then the success screen opens with the order number and
                // goods logo.
                loadOrders(1);

                Bundle b = new Bundle();
                b.putString("id", order.order_no);
                b.putString("img", order.goods.goods_logo);
                ((ActivityHost) (ShellOrderListFragment.this.getActivity())).jumpActivity(ShellOrderSuccessActivity.class, b, true);
            }
        }, params);
    }

    @Override
    public void onResume() {
        super.onResume();
        // refresh the list when coming back, once the first lazy load has happened
        if (firstLoadDone) {
            // This also refreshes after returning from the screens that the action handlers open,
            // so changes made there appear in the list.
            loadOrders(1);
        }
    }
}
