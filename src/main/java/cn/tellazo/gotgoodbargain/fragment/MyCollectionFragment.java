/*
 * Lists the user's favourited goods of one type, page by page, and lets the user remove entries
 * and tick items for selection. The type comes in through newInstance, is read in onCreate and is
 * sent with every request. initView inflates the list layout and prepares its empty state.
 * lazyLoad then builds the adapter and a LoadMoreController over the shared items list and
 * requests page 1, and the controller requests each later page through loadPage. Selection changes
 * are broadcast as a comma-joined id string. reload and onSelect depend on the adapter and
 * controller that lazyLoad creates.
 */
package cn.tellazo.gotgoodbargain.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import cn.tellazo.base.interfaces.ClickHandler;
import cn.tellazo.base.network.DialogResponseCallback;
import cn.tellazo.base.network.HttpUtils;
import cn.tellazo.base.network.JsonResponseHandler;
import cn.tellazo.gotgoodbargain.AppConfig;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.adapter.CommonGoodsItemDelegate;
import cn.tellazo.gotgoodbargain.adapter.GoodsListAdapter2;
import cn.tellazo.gotgoodbargain.adapter.ItemViewType;
import cn.tellazo.gotgoodbargain.model.CategoryBean;
import cn.tellazo.gotgoodbargain.model.GoodsBean;

import com.norvelix.android.base.fragment.BaseLazyLoadFragment;
import com.norvelix.android.base.widget.xrecyclerview.AutoLoadMore.AutoLoadMoreRecyclerView;
import com.norvelix.android.base.widget.xrecyclerview.LoadMoreController;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyCollectionFragment extends BaseLazyLoadFragment implements CommonGoodsItemDelegate.SelectListener {

    private View rootView;
    private ArrayList<CategoryBean> categories;
    private GoodsListAdapter2 adapter;
    /**
     * Shared by the adapter and the LoadMoreController. The controller merges each parsed page
     * into it, and the adapter renders it.
     */
    private List<Pair<ItemViewType, Object>> items = new ArrayList<>();
    private LoadMoreController<AutoLoadMoreRecyclerView, Pair<ItemViewType, Object>> loadMoreHelper;
    /**
     * Sent as the size parameter and also given to the controller, which can use it to judge
     * whether a page was the last.
     */
    private int pageSize = 20;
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

    private String sortField = "sort";
    /**
     * Favourite category taken from the arguments. It is sent with both the list request and the
     * remove request, so both act on the same category.
     */
    private String type;
    /**
     * Reset when a request starts and set only after a successful parse, so onComplete can tell a
     * failed request from a successful one.
     */
    private boolean loaded = false;


    /**
     * The type travels in the arguments Bundle under the key "type", which onCreate reads back.
     */
    public static MyCollectionFragment newInstance(String type) {
        MyCollectionFragment fragment = new MyCollectionFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getString("type");
        }
    }


    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_auto_load_more_recyclerview_list, container, false);
        ButterKnife.bind(this, rootView);

        emptyTip.setText("当前暂无收藏～");
        emptyPic.setImageResource(R.mipmap.pic_placeholder_collection);
        // The loading view starts visible and is handed to the list in lazyLoad, which then
        // manages it.
        loadingView.setVisibility(View.VISIBLE);

        return rootView;
    }

    @Override
    public void lazyLoad() {
        listView.setLoadingView(loadingView);

        // The same items list is passed to the adapter and to the controller below, so both work
        // on one list. The fragment itself is registered as the select listener.
        adapter = new GoodsListAdapter2(getActivity(), items, new ClickHandler() {
            @Override
            public void onLongClick(int position) {

            }

            // The position is the item's index in the data. The remove request is sent before the
            // row is removed locally, and the row goes away even if the request later fails.
            @Override
            public void onDelete(int position) {
                removeFavorite(((GoodsBean) adapter.getData().get(position).second).item_id);

                adapter.removeItem(adapter.getData().get(position));

            }
        }, this);
        listView.setAdapter(adapter);

        // The controller calls loadPage with the page number it needs. For example, after page 1
        // it asks for page 2 once the user scrolls to the end.
        loadMoreHelper = new LoadMoreController<>(listView, adapter, page -> loadPage(page), pageSize, items);
        loadPage(1);

    }

    /**
     * For page 2 the request carries page "2", size "20" and the fragment's type. The page number
     * is captured by the handler so onComplete can report the result for that page.
     */
    private void loadPage(int page) {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("size", String.valueOf(pageSize));
        params.put("type", type);

        HttpUtils.post(getContext(), AppConfig.myGoodsFavoriteUrl, new JsonResponseHandler() {


            @Override
            public void onStart() {
                // Clears the flag for this request only, so a previous success cannot mask a
                // failure now.
                loaded = false;
            }

            @Override
            public void onSuccessData(String data) {
                loaded = true;
                // This local list shadows the items field. Only the new page is built here, and
                // the controller adds it to the shared list.
                ArrayList<Pair<ItemViewType, Object>> items = new ArrayList<>();

                Type type = new TypeToken<ArrayList<GoodsBean>>() {
                }.getType();
                // Gson returns null for empty or null JSON. The null check below turns that case
                // into a successful page with zero items rather than a failure.
                ArrayList<GoodsBean> goodses = new Gson().fromJson(data, type);

                if (null != goodses) {

                    for (GoodsBean g : goodses) {


                        // Every entry is wrapped as a CommonGoodsItemView pair, which is the shape
                        // the adapter and the later GoodsBean casts expect.
                        items.add(new Pair<>(ItemViewType.CommonGoodsItemView, g));
                    }
                }


                loadMoreHelper.onLoadSuccess(page, items);
            }

            @Override
            public void onComplete() {
                // The empty view is attached only after the first page's request has finished, so
                // the placeholder does not flash while page 1 is still in flight.
                if (page == 1) {
                    listView.setEmptyView(emptyView);
                }
                // onComplete runs whether or not the request succeeded. Without this check a
                // failed page would never be reported, and the controller would stay in its
                // loading state.
                if (!loaded) {
                    loadMoreHelper.onLoadFailure(page);
                }
            }


        }, params);
    }


    /**
     * Sends is_favorite "0" for one goods id under the current type. The activity must implement
     * ActivityHost, or the cast throws before any request is sent.
     */
    private void removeFavorite(String good_id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("goods_id", good_id);
        params.put("type", type);
        params.put("is_favorite", "0");

        HttpUtils.post(getActivity(), AppConfig.goodsFavoriteUrl, new DialogResponseCallback((ActivityHost) getActivity()) {
            @Override
            public void onSuccessData(String msg) {
                super.onSuccessData(msg);
            }


        }, params);
    }


    /**
     * Reloads from page 1 using the controller created in lazyLoad, so it must not be called
     * before lazyLoad has run.
     */
    public void reload() {
        loadPage(1);
    }


    /**
     * Sets the flag on every loaded item and redraws the list. Every item's second value is cast
     * to GoodsBean, which matches how loadPage builds the items.
     */
    public void setShowSelectBtn(boolean show) {
        if (adapter != null) {
            for (Pair<ItemViewType, Object> p : adapter.getData()) {

                GoodsBean gb = (GoodsBean) p.second;
                gb.showSelectBtn = show;
            }

            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Marks all loaded items and broadcasts their ids. With items a, b and c and selectState true,
     * the broadcast carries "a,b,c"; with false, every item is cleared and the broadcast carries
     * "".
     */
    public void selectAll(boolean selectState) {
        if (adapter != null) {

            StringBuffer sbf = new StringBuffer("");
            for (Pair<ItemViewType, Object> p : adapter.getData()) {

                GoodsBean gb = (GoodsBean) p.second;
                gb.isSelected = selectState;

                if (selectState) {
                    // The first id goes in without a leading comma, and each later id is prefixed
                    // with one.
                    if (TextUtils.isEmpty(sbf.toString())) {
                        sbf.append(gb.item_id);
                    } else {
                        sbf.append(",").append(gb.item_id);

                    }
                }
            }

            adapter.notifyDataSetChanged();

            // Receivers must register for this exact action string, spelling included, to see the
            // change.
            Intent it = new Intent("cn.tellazo.gotgoodbargarn.action.ACTION_SELECTED_GOODS_CHANGED");
            it.putExtra("ids", sbf.toString());
            getActivity().sendBroadcast(it);
        }
    }

    /**
     * Called after a single item's selection changes. It rebuilds the id string from the
     * isSelected flags, using the same comma joining as selectAll, and broadcasts it under the
     * same action.
     */
    @Override
    public void onSelect() {
        StringBuffer sbf = new StringBuffer("");
        for (Pair<ItemViewType, Object> p : adapter.getData()) {

            GoodsBean gb = (GoodsBean) p.second;
            if (gb.isSelected) {
                if (TextUtils.isEmpty(sbf.toString())) {
                    sbf.append(gb.item_id);
                } else {
                    sbf.append(",").append(gb.item_id);

                }
            }

        }
        Intent it = new Intent("cn.tellazo.gotgoodbargarn.action.ACTION_SELECTED_GOODS_CHANGED");
        it.putExtra("ids", sbf.toString());
        getActivity().sendBroadcast(it);
    }
}
