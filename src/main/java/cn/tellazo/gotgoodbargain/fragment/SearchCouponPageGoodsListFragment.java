/*
 * Shows a paged list of coupon goods for one category, with sort tabs, a one-column or two-column
 * switch, and swipe-to-refresh. newInstance stores the category id and name as arguments, and
 * onCreate reads them back. initView binds the views, and lazyLoad builds the adapter and the
 * LoadMoreController before it asks for page 1. Every tab click, hot-point order choice, column
 * switch and refresh goes through loadPage(1), which posts the current category, sortOrder and
 * column mode. The response is turned into typed rows and handed to the controller, which is given
 * the same goodsItems list the adapter shows.
 */
package cn.tellazo.gotgoodbargain.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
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
import butterknife.OnClick;

import cn.tellazo.base.interfaces.ActivityNavigator;
import cn.tellazo.base.common.HotPointClickListener;
import cn.tellazo.base.network.HttpUtils;
import cn.tellazo.base.network.JsonResponseHandler;
import cn.tellazo.base.util.AppLogger;
import cn.tellazo.base.util.UniversalImageLoader;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.activity.SubTypeActivity;
import cn.tellazo.gotgoodbargain.adapter.FirstPageAdapter;
import cn.tellazo.gotgoodbargain.adapter.ItemViewType;
import cn.tellazo.gotgoodbargain.AppConfig;
import cn.tellazo.gotgoodbargain.model.CategoryBean;
import cn.tellazo.gotgoodbargain.model.GoodsBean;
import cn.tellazo.gotgoodbargain.model.HotPointBean;
import cn.tellazo.gotgoodbargain.model.TwinCellsBean;
import cn.tellazo.gotgoodbargain.model.TwinCellsListBean;

import com.norvelix.android.base.fragment.BaseLazyLoadFragment;
import com.norvelix.android.base.widget.xrecyclerview.AutoLoadMore.AutoLoadMoreRecyclerView;
import com.norvelix.android.base.widget.xrecyclerview.LoadMoreController;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchCouponPageGoodsListFragment extends BaseLazyLoadFragment implements ViewPager.OnPageChangeListener, SwipeRefreshLayout.OnRefreshListener {

    private String categoryId;
    private String categoryName;
    /**
     * Passed to both FirstPageAdapter and LoadMoreController in lazyLoad. Each Pair holds an
     * ItemViewType and the object for that row. loadPage never adds to this list directly; it
     * hands each page's rows to the controller.
     */
    private List<Pair<ItemViewType, Object>> goodsItems = new ArrayList<>();
    private FirstPageAdapter adapter;
    private LoadMoreController<AutoLoadMoreRecyclerView, Pair<ItemViewType, Object>> loadMoreHelper;
    /**
     * Number of goods per request in single-column mode. In two-column mode loadPage asks for
     * twice this, 100, but the controller is always built with 50.
     */
    private int pageSize = 50;
    /**
     * Sent as the "order" parameter. It starts as "sort", so the first request carries that value
     * until a tab or hot-point item replaces it. The sort tabs compare against it to decide which
     * direction a repeat click picks.
     */
    private String sortOrder = "sort";
    /**
     * Set to false in onStart and to true only in onSuccessData. onComplete reads it to decide
     * whether to report the page as failed.
     */
    private boolean dataLoaded = false;
    /**
     * True gives one goods item per row; false gives TwinCellsBean rows. It follows styleIcon's
     * selected state, inverted.
     */
    private boolean singleColumn = true;
    private UniversalImageLoader helper;
    private ArrayList[] cachedLists;
    private View rootView;
    private ArrayList<CategoryBean> categories;

    /**
     * The three ViewPager callbacks are empty, so page changes cause no work in this fragment.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    /**
     * Id and name go into the argument Bundle under "id" and "name" for onCreate. They become
     * cate_id and cate_title in every request.
     */
    public static SearchCouponPageGoodsListFragment newInstance(final String id, final String name) {
        SearchCouponPageGoodsListFragment fragment = new SearchCouponPageGoodsListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("name", name);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, categoryId and categoryName stay null.
        if (getArguments() != null) {
            categoryId = getArguments().getString("id");
            categoryName = getArguments().getString("name");
            AppLogger.logError("aaa", "********** ID = " + categoryId + "  name =" + categoryName);
        }

    }

    /**
     * Each tab branch first clears the selected state of every tab and arrow, then selects its own
     * tab and at most one arrow, so only one tab shows as active. Every branch then reloads from
     * page 1.
     */
    @OnClick({R.id.allTab, R.id.saleNumTab, R.id.afterCouponPriceTab, R.id.couponPriceTab, R.id.styleIcon})
    public void click(final View v) {
        switch (v.getId()) {
            case R.id.allTab:
                allTab.setSelected(true);
                saleNumTab.setSelected(false);
                afterCouponPriceTab.setSelected(false);
                couponPriceTab.setSelected(false);
                saleNumUpIcon.setSelected(false);
                saleNumDownIcon.setSelected(false);
                afterCouponUpIcon.setSelected(false);
                afterCouponDownIcon.setSelected(false);
                couponUpIcon.setSelected(false);
                couponDownIcon.setSelected(false);
                sortOrder = "0";
                loadPage(1);
                break;
            case R.id.saleNumTab:
                allTab.setSelected(false);
                saleNumTab.setSelected(true);
                afterCouponPriceTab.setSelected(false);
                couponPriceTab.setSelected(false);
                saleNumUpIcon.setSelected(false);
                saleNumDownIcon.setSelected(false);
                afterCouponUpIcon.setSelected(false);
                afterCouponDownIcon.setSelected(false);
                couponUpIcon.setSelected(false);
                couponDownIcon.setSelected(false);
                // Repeat clicks alternate between two codes. If sortOrder is not "7" (a first
                // click, or a click coming from another tab), the up arrow is lit and "7" is used.
                // A second click sees "7" and switches to the down arrow and "4". A third click
                // sees "4", not "7", so it returns to "7".
                if (!sortOrder.equals("7")) {
                    saleNumUpIcon.setSelected(true);
                    saleNumDownIcon.setSelected(false);
                    sortOrder = "7";
                } else {
                    saleNumUpIcon.setSelected(false);
                    saleNumDownIcon.setSelected(true);
                    sortOrder = "4";
                }
                loadPage(1);
                break;
            case R.id.afterCouponPriceTab:
                allTab.setSelected(false);
                saleNumTab.setSelected(false);
                afterCouponPriceTab.setSelected(true);
                couponPriceTab.setSelected(false);
                saleNumUpIcon.setSelected(false);
                saleNumDownIcon.setSelected(false);
                afterCouponUpIcon.setSelected(false);
                afterCouponDownIcon.setSelected(false);
                couponUpIcon.setSelected(false);
                couponDownIcon.setSelected(false);
                // Same two-state toggle, with "2" for the up arrow and "1" for the down arrow.
                if (!sortOrder.equals("2")) {
                    afterCouponUpIcon.setSelected(true);
                    afterCouponDownIcon.setSelected(false);
                    sortOrder = "2";
                } else {
                    afterCouponUpIcon.setSelected(false);
                    afterCouponDownIcon.setSelected(true);
                    sortOrder = "1";
                }
                loadPage(1);
                break;
            case R.id.couponPriceTab:
                allTab.setSelected(false);
                saleNumTab.setSelected(false);
                afterCouponPriceTab.setSelected(false);
                couponPriceTab.setSelected(true);
                saleNumUpIcon.setSelected(false);
                saleNumDownIcon.setSelected(false);
                afterCouponUpIcon.setSelected(false);
                afterCouponDownIcon.setSelected(false);
                couponUpIcon.setSelected(false);
                couponDownIcon.setSelected(false);
                // Same toggle, with "3" for the up arrow and "6" for the down arrow.
                if (!sortOrder.equals("3")) {
                    couponUpIcon.setSelected(true);
                    couponDownIcon.setSelected(false);
                    sortOrder = "3";
                } else {
                    couponUpIcon.setSelected(false);
                    couponDownIcon.setSelected(true);
                    sortOrder = "6";
                }
                loadPage(1);
                break;
            case R.id.styleIcon:
                // toggles between the single-column and the two-column list
                styleIcon.setSelected(!styleIcon.isSelected());
                // A selected icon means two columns. Page 1 must be reloaded because the rows
                // already in the list were built for the other mode.
                singleColumn = !styleIcon.isSelected();
                loadPage(1);
                break;
        }
    }

    /**
     * Marks the all tab as selected and makes this fragment the swipe-refresh listener.
     */
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_search_coupon_page_goods_list, container, false);
        ButterKnife.bind(this, rootView);
        allTab.setSelected(true);

        helper = new UniversalImageLoader();

        swipeRefreshLayout.setOnRefreshListener(this);

        return rootView;
    }

    /**
     * Hides the list until the first request completes. The adapter and controller must exist
     * before loadPage runs, because the response callbacks call loadMoreHelper.
     */
    @Override
    public void lazyLoad() {
        listView.setVisibility(View.GONE);
        // An orderType of "goodsOrder" makes bean.id the new sortOrder and reloads page 1. Any
        // other bean starts SubTypeActivity with this categoryId and with the bean's name as both
        // title and keyword. The host activity must implement ActivityNavigator for that cast.
        adapter = new FirstPageAdapter(getActivity(), goodsItems, new HotPointClickListener() {
            @Override
            public void onHotPointClick(HotPointBean bean) {
                AppLogger.logError("lajdlfja", "***  click bean = " + bean.toString());
                if (bean == null || TextUtils.isEmpty(bean.orderType) || !bean.orderType.equals("goodsOrder")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", categoryId);
                    bundle.putString("title", bean.name);
                    bundle.putString("keyword", bean.name);
                    ((ActivityNavigator) getActivity()).jumpActivity(SubTypeActivity.class, bundle, false);
                } else {
                    sortOrder = bean.id;
                    loadPage(1);
                }
            }
        });
        listView.setAdapter(adapter);
        // Pull-to-refresh comes from the surrounding SwipeRefreshLayout, whose listener is this
        // fragment.
        listView.setRefreshEnable(false);
        // The controller calls back with a page number to fetch. It is given pageSize and the same
        // goodsItems list the adapter displays.
        loadMoreHelper = new LoadMoreController<>(listView, adapter, new LoadMoreController.PageLoadListener() {
            @Override
            public void onPageLoad(int page) {
                loadPage(page);
            }
        }, pageSize, goodsItems);

        loadPage(1);

    }

    /**
     * Example: page 2 in two-column mode with sortOrder "2" sends page=2, size=100 and order=2,
     * together with is_bk=1 and the category fields.
     */
    private void loadPage(final int page) {
        HashMap<String, String> requestParams = new HashMap<>();
        requestParams.put("page", String.valueOf(page));
        requestParams.put("size", String.valueOf(singleColumn ? pageSize : pageSize * 2));
        requestParams.put("cate_id", categoryId);
        requestParams.put("cate_title", categoryName);
        requestParams.put("order", sortOrder);
        requestParams.put("is_bk", "1");
        HttpUtils.post(getContext(), AppConfig.cateGoodsUrl, new JsonResponseHandler() {

                    @Override
                    public void onStart() {
                        dataLoaded = false;
                    }

                    // Runs only when the request succeeds. Setting dataLoaded here is what keeps
                    // onComplete from also reporting a failure for the same page.
                    @Override
                    public void onSuccessData(String success) {
                        dataLoaded = true;
                        List<Pair<ItemViewType, Object>> items = new ArrayList<Pair<ItemViewType, Object>>();
                        Type listType = new TypeToken<ArrayList<GoodsBean>>() {
                        }.getType();
                        // Parses the body as a JSON array of GoodsBean. A null result leaves items
                        // empty, and the empty list is still passed to onLoadSuccess.
                        ArrayList<GoodsBean> goods = (ArrayList<GoodsBean>) new Gson().fromJson(success, listType);
                        if (goods != null) {
                            if (singleColumn) {
                                for (GoodsBean item : goods) {
                                    items.add(new Pair(ItemViewType.CommonGoodsItemView, item));
                                }
                            } else {
                                // In two-column mode the goods are regrouped into TwinCellsBean
                                // objects, with one CommonGoodsTwoItemView row per cell.
                                ArrayList<TwinCellsBean> twinCells = (new TwinCellsListBean<GoodsBean>()).changeToTwinCellsList(goods);
                                if (twinCells != null) {
                                    for (TwinCellsBean cell : twinCells) {
                                        items.add(new Pair(ItemViewType.CommonGoodsTwoItemView, cell));
                                    }
                                }
                            }
                        }
                        loadMoreHelper.onLoadSuccess(page, items);
                    }

                    // Runs after every request. It shows the list, reports failure if
                    // onSuccessData did not run, and stops any spinner started by a swipe.
                    @Override
                    public void onComplete() {
                        listView.setVisibility(View.VISIBLE);
                        if (!dataLoaded) {
                            loadMoreHelper.onLoadFailure(page);
                        }
                        if (swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }
                }, requestParams

        );
    }

    /**
     * Each sort tab LinearLayout has an up ImageView and a down ImageView, and their selected
     * state shows the chosen direction.
     */
    @BindView(R.id.listView)
    AutoLoadMoreRecyclerView listView;
    @BindView(R.id.allTabTitle)
    TextView allTabTitle;
    @BindView(R.id.allTab)
    LinearLayout allTab;
    @BindView(R.id.saleNumUpIcon)
    ImageView saleNumUpIcon;
    @BindView(R.id.saleNumDownIcon)
    ImageView saleNumDownIcon;
    @BindView(R.id.saleNumTab)
    LinearLayout saleNumTab;
    @BindView(R.id.afterCouponUpIcon)
    ImageView afterCouponUpIcon;
    @BindView(R.id.afterCouponDownIcon)
    ImageView afterCouponDownIcon;
    @BindView(R.id.afterCouponPriceTab)
    LinearLayout afterCouponPriceTab;
    @BindView(R.id.couponUpIcon)
    ImageView couponUpIcon;
    @BindView(R.id.couponDownIcon)
    ImageView couponDownIcon;
    @BindView(R.id.couponPriceTab)
    LinearLayout couponPriceTab;
    @BindView(R.id.saleNumTabTitle)
    TextView saleNumTabTitle;
    @BindView(R.id.afterCouponPriceTabTitle)
    TextView afterCouponPriceTabTitle;
    @BindView(R.id.couponPriceTabTitle)
    TextView couponPriceTabTitle;
    @BindView(R.id.styleTab)
    LinearLayout styleTab;
    @BindView(R.id.styleIcon)
    ImageView styleIcon;


    @Override
    public void onDetach() {
        super.onDetach();
    }


    /**
     * A swipe reloads page 1 with the current sort and column mode. onComplete then hides the
     * spinner.
     */
    @Override
    public void onRefresh() {
        loadPage(1);
    }
}
