/*
 * Shows one category's tab of the home page: a banner carousel, a paged grid of sub-categories, a
 * row of sort tabs, and a goods list that loads more as it scrolls. Nothing is fetched until
 * lazyLoad runs. lazyLoad builds the list adapter and the LoadMoreController, then requests
 * categories and banners at the same time. In that first load, goods page 1 is requested only
 * after the category request succeeds and the sub-category pager has been rebuilt. Sort tabs, the
 * layout toggle, banner hot points and pull-to-refresh change the shared fields sortOrder and
 * singleColumn, then reload goods from page 1.
 */
package cn.tellazo.gotgoodbargain.fragment;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tellazo.base.interfaces.ActivityNavigator;
import cn.tellazo.base.common.HotPointClickListener;
import cn.tellazo.base.network.HttpUtils;
import cn.tellazo.base.network.JsonResponseHandler;
import cn.tellazo.base.util.AppLogger;
import cn.tellazo.base.util.DialogHelper;
import cn.tellazo.base.util.DisplayUtils;
import cn.tellazo.base.util.UniversalImageLoader;
import cn.tellazo.gotgoodbargain.AppConfig;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.activity.SubTypeActivity;
import cn.tellazo.gotgoodbargain.adapter.FirstPageAdapter;
import cn.tellazo.gotgoodbargain.adapter.ItemViewType;
import cn.tellazo.gotgoodbargain.model.CategoryBean;
import cn.tellazo.gotgoodbargain.model.GoodsBean;
import cn.tellazo.gotgoodbargain.model.HotPointBean;
import cn.tellazo.gotgoodbargain.model.TwinCellsBean;
import cn.tellazo.gotgoodbargain.model.TwinCellsListBean;

import com.norvelix.android.base.adapter.BaseFragmentAdapter;
import com.norvelix.android.base.fragment.BaseFragment;
import com.norvelix.android.base.fragment.BaseLazyLoadFragment;
import com.norvelix.android.base.view.WrapContentHeightViewPager;
import com.norvelix.android.base.widget.xrecyclerview.AutoLoadMore.AutoLoadMoreRecyclerView;
import com.norvelix.android.base.widget.xrecyclerview.LoadMoreController;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.stx.xhb.xbanner.XBanner;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Listens to its own sub-category pager to resize it on page changes, and to the
 * SwipeRefreshLayout to reload goods.
 */
public class HomePageGoodsListFragment extends BaseLazyLoadFragment implements ViewPager.OnPageChangeListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.topGap)
    TextView topGap;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.xbanner)
    XBanner xbanner;
    @BindView(R.id.subTypeViewPager)
    WrapContentHeightViewPager subTypeViewPager;
    @BindView(R.id.allTab)
    LinearLayout allTab;
    @BindView(R.id.allTabTitle)
    TextView allTabTitle;
    @BindView(R.id.saleNumTab)
    LinearLayout saleNumTab;
    @BindView(R.id.saleNumTabTitle)
    TextView saleNumTabTitle;
    @BindView(R.id.saleNumUpIcon)
    ImageView saleNumUpIcon;
    @BindView(R.id.saleNumDownIcon)
    ImageView saleNumDownIcon;
    @BindView(R.id.afterCouponPriceTab)
    LinearLayout afterCouponPriceTab;
    @BindView(R.id.afterCouponPriceTabTitle)
    TextView afterCouponPriceTabTitle;
    @BindView(R.id.afterCouponUpIcon)
    ImageView afterCouponUpIcon;
    @BindView(R.id.afterCouponDownIcon)
    ImageView afterCouponDownIcon;
    @BindView(R.id.styleTab)
    LinearLayout styleTab;
    @BindView(R.id.styleIcon)
    ImageView styleIcon;
    @BindView(R.id.listView)
    AutoLoadMoreRecyclerView listView;
    private View rootView;
    private String categoryId;
    private String categoryName;
    private UniversalImageLoader imageLoader;
    private FragmentManager fragmentManager;
    private BaseFragmentAdapter pagerAdapter;
    private ArrayList<BaseFragment> subTypeFragments;
    private ArrayList<CategoryBean> categories;
    /**
     * One array of categories per pager page, each holding at most 12 entries; rebuilt on every
     * successful category response.
     */
    private ArrayList[] subTypeGroups;
    private FirstPageAdapter goodsAdapter;
    /**
     * Built over goodsItems, the same list the adapter draws, so rows it adds show up in
     * goodsAdapter.
     */
    private LoadMoreController<AutoLoadMoreRecyclerView, Pair<ItemViewType, Object>> loadMoreHelper;

    /**
     * Stores the id and name under the keys that onCreate reads back; the id is later sent as pid
     * and cate_id.
     */
    public static HomePageGoodsListFragment newInstance(String id, String name) {
        HomePageGoodsListFragment tabFragment = new HomePageGoodsListFragment();
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("name", name);
        tabFragment.setArguments(args);
        return tabFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, categoryId and categoryName stay null and are still put into every
        // request's params.
        if (getArguments() != null) {
            categoryId = getArguments().getString("id");
            categoryName = getArguments().getString("name");
            AppLogger.logError("aaa", "********** ID = " + categoryId + "  name =" + categoryName);
        }
    }

    /**
     * The one list shared by goodsAdapter and loadMoreHelper.
     */
    private List<Pair<ItemViewType, Object>> goodsItems = new ArrayList<>();
    private boolean loadSucceeded = false;
    /**
     * Also handed to loadMoreHelper; loadGoods asks the server for twice this many goods when two
     * columns are shown.
     */
    private int pageSize = 50;
    private String sortOrder = "sort";
    /**
     * True maps each good to a CommonGoodsItemView row; false groups goods into
     * CommonGoodsTwoItemView rows. The style icon flips it.
     */
    private boolean singleColumn = true;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home_page_goods_list, container, false);
        ButterKnife.bind(this, rootView);

        //设置透明对齐尺寸
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) topGap.getLayoutParams();
        // Status bar height plus 76dp plus 36dp minus 15dp, a net of 97dp past the status bar.
        lp.height = DisplayUtils.getStatusBarHeight(getContext()) + DisplayUtils.dip2px(getContext(), 76 + 36) - DisplayUtils.dip2px(getContext(), 15);
        topGap.setLayoutParams(lp);

        // Matches the list's initial unsorted request, so the all tab starts highlighted.
        allTab.setSelected(true);
        imageLoader = new UniversalImageLoader();
        swipeRefreshLayout.setOnRefreshListener(this);
        // 仅在 AppBarLayout 完全展开时允许下拉刷新
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                swipeRefreshLayout.setEnabled((verticalOffset == 0));
            }
        });

        return rootView;
    }

    /**
     * Runs after initView, so the bound views exist; it creates the adapter, the controller and
     * the child fragment manager that loadCategories relies on.
     */
    @Override
    public void lazyLoad() {
        // Stays hidden until the first goods request completes, whether it succeeds or fails.
        listView.setVisibility(View.GONE);
        goodsAdapter = new FirstPageAdapter(getActivity(), goodsItems,new HotPointClickListener() {
            @Override
            public void onHotPointClick(HotPointBean bean) {
                AppLogger.logError("lajdlfja", "***  click bean = " + bean.toString());
                //点击广告位跳转
                if (bean != null && !TextUtils.isEmpty(bean.orderType) && bean.orderType.equals("goodsOrder")) {
                    //按指定排序刷新商品列表
                    sortOrder = bean.id;
                    // Only sortOrder changes; the sort tabs keep whatever highlight they had.
                    loadGoods(1);
                } else {
                    //跳转到分类下面的列表界面
                    Bundle arg = new Bundle();
                    // The current categoryId is sent, and bean.name goes in as both title and
                    // keyword; the host activity must implement ActivityNavigator or the cast
                    // throws ClassCastException.
                    arg.putString("id", categoryId);
                    arg.putString("title", bean.name);
                    arg.putString("keyword", bean.name);
                    ((ActivityNavigator) getActivity()).jumpActivity(SubTypeActivity.class, arg, false);
                }
            }
        });
        listView.setAdapter(goodsAdapter);
        // Pull-to-refresh is left to the outer SwipeRefreshLayout.
        listView.setRefreshEnable(false);
        // Page 1 reloads categories, which then reload goods page 1, so a restart also rebuilds
        // the sub-category pager; any higher page fetches goods directly.
        loadMoreHelper = new LoadMoreController<>(listView, goodsAdapter, new LoadMoreController.PageLoadListener() {
            @Override
            public void onPageLoad(int page) {
                if (page == 1) {
                    loadCategories();
                } else {
                    loadGoods(page);
                }
            }
        }, pageSize, goodsItems);
        subTypeFragments = new ArrayList<>();
        fragmentManager = getChildFragmentManager();
        subTypeViewPager.addOnPageChangeListener(this);
        // Categories and banners are requested in parallel; neither waits for the other.
        loadCategories();
        loadBanners();
    }

    /**
     * 获取子类目列表数据
     */
    private void loadCategories() {
        HashMap<String, String> params = new HashMap<>();
        // The category id is sent as the parent id of the sub-categories.
        params.put("pid", categoryId);
        HttpUtils.post(getContext(), AppConfig.cateUrl, new JsonResponseHandler() {
            @Override
            public void onSuccessData(String content) {
                Type type = new TypeToken<ArrayList<CategoryBean>>() {
                }.getType();
                categories = new Gson().fromJson(content, type);
                // Gson gives null for empty content; an empty list here leads to zero groups, an
                // empty pager, and a goods reload all the same.
                if (categories == null) categories = new ArrayList<>();

                //每12个类目分为一页
                int groupSize = (categories.size() + 11) / 12;
                subTypeFragments.clear();
                // The group count is size/12 rounded up: 25 categories give (25+11)/12 = 3 groups
                // of 12, 12 and 1.
                subTypeGroups = new ArrayList[groupSize];

                ArrayList<CategoryBean> group = new ArrayList<>();
                int index = 0;
                for (int i = 0; i < categories.size(); i++) {
                    // Indices 0, 12, 24 and so on open a new group in the next slot, so index ends
                    // equal to groupSize and no slot is left null.
                    if (i % 12 == 0) {
                        group = new ArrayList<>();
                        subTypeGroups[index] = group;
                        group.add(categories.get(i));
                        index++;
                    } else {
                        group.add(categories.get(i));
                    }
                }

                for (int i = 0; i < subTypeGroups.length; i++) {
                    subTypeFragments.add(HomePageSubTypeFrameFragment.newInstance(subTypeGroups[i]));
                }
                // A new adapter on each success replaces the pages from any earlier load.
                pagerAdapter = new BaseFragmentAdapter(fragmentManager, subTypeFragments);
                subTypeViewPager.setAdapter(pagerAdapter);
                pagerAdapter.notifyDataSetChanged();
                // Each reload goes back to the first page of sub-categories.
                subTypeViewPager.setCurrentItem(0);

                // Goods follow the categories, so page 1 of goods is requested only after the
                // pager is rebuilt.
                loadGoods(1);
            }

            @Override
            public void onFailure(String s, String s1) {
                // Confirming retries only the category request; goods page 1 loads when that retry
                // succeeds.
                DialogHelper.showConfirm("加载数据失败，请重试！", getActivity(), new DialogHelper.ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        loadCategories();
                    }
                });
            }
        }, params);
    }
    /**
     * 上方的广告位数据
     */
    private void loadBanners() {
        HashMap<String, String> params = new HashMap<>();
        // Banners are keyed by cate_id rather than the pid used for categories.
        params.put("cate_id", categoryId);
        HttpUtils.post(getContext(), AppConfig.cateAdvUrl, new JsonResponseHandler() {
            @Override
            public void onSuccessData(String content) {
                super.onSuccessData(content);
                Type type = new TypeToken<ArrayList<HotPointBean>>() {
                }.getType();
                final ArrayList<HotPointBean> hotPoints = new Gson().fromJson(content, type);
                // A null or empty result hides the banner; nothing here shows it again.
                if(hotPoints==null||hotPoints.isEmpty()){
                    xbanner.setVisibility(View.GONE);
                }else{
                    xbanner.setData(hotPoints, null);

                    xbanner.setmAdapter(new XBanner.XBannerAdapter() {
                        @Override
                        public void loadBanner(XBanner banner, View view, int position) {
                            // position indexes the hotPoints list captured when this adapter was
                            // set.
                            imageLoader.displayImage((ImageView) view, hotPoints.get(position).img);
                        }
                    });
                }
            }
        }, params);
    }

    /**
     * 获取类目商品列表数据
     */
    private void loadGoods(final int pageIndex) {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(pageIndex));
        // Requests 50 goods in single-column mode and 100 in two-column mode.
        params.put("size", String.valueOf(singleColumn ? pageSize : pageSize * 2));
        params.put("cate_id", categoryId);
        params.put("cate_title", categoryName);
        // Whatever sortOrder holds at call time is sent, so a tab, hot point or refresh reload
        // keeps the current ordering.
        params.put("order", sortOrder);
        HttpUtils.post(getContext(), AppConfig.cateGoodsUrl, new JsonResponseHandler() {

            @Override
            public void onStart() {
                // Resets the flag so onComplete can tell whether onSuccessData ran.
                loadSucceeded = false;
            }


            @Override
            public void onSuccessData(String content) {
                loadSucceeded = true;
                ArrayList<Pair<ItemViewType, Object>> data = new ArrayList<>();
                Type type = new TypeToken<ArrayList<GoodsBean>>() {
                }.getType();
                ArrayList<GoodsBean> goods = new Gson().fromJson(content, type);
                // A null parse still reaches onLoadSuccess, as an empty page.
                if (goods != null) {
                    if (singleColumn) {
                        for (GoodsBean bean : goods) {
                            data.add(new Pair<>(ItemViewType.CommonGoodsItemView, bean));
                        }
                    } else {
                        // In two-column mode, changeToTwinCellsList turns the parsed goods into
                        // twin-cell rows; a null result adds no rows.
                        ArrayList<TwinCellsBean> twinCells = new TwinCellsListBean<GoodsBean>().changeToTwinCellsList(goods);
                        if (twinCells != null) {
                            for (TwinCellsBean bean : twinCells) {
                                data.add(new Pair<>(ItemViewType.CommonGoodsTwoItemView, bean));
                            }
                        }
                    }
                }
                // The controller gets the page index with the rows, so it can tell a first page
                // from an appended one.
                loadMoreHelper.onLoadSuccess(pageIndex, data);
            }

            @Override
            public void onComplete() {
                // The first point where the list is shown.
                listView.setVisibility(View.VISIBLE);

                // Failure is reported only when onSuccessData did not run for this request.
                if (!loadSucceeded) loadMoreHelper.onLoadFailure(pageIndex);
                // Stops the refresh spinner after success or failure alike.
                if(swipeRefreshLayout.isRefreshing())
                    swipeRefreshLayout.setRefreshing(false);
            }
        }, params);
    }

    /**
     * Every branch but go-to-top clears all tab and arrow highlights, sets its own, stores a new
     * sortOrder and reloads page 1.
     */
    @OnClick({R.id.allTab, R.id.afterCouponPriceTab, R.id.styleIcon, R.id.saleNumTab, R.id.goTopBtn})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.goTopBtn:
                listView.scrollToPosition(0);
                // Expanding the app bar brings the offset back to 0, which lets pull-to-refresh
                // work again.
                appbar.setExpanded(true);
                break;
            case R.id.allTab:
                allTab.setSelected(true);
                saleNumTab.setSelected(false);
                afterCouponPriceTab.setSelected(false);
                saleNumUpIcon.setSelected(false);
                saleNumDownIcon.setSelected(false);
                afterCouponUpIcon.setSelected(false);
                afterCouponDownIcon.setSelected(false);

                sortOrder = "0";
                loadGoods(1);
                break;

            case R.id.saleNumTab:
                allTab.setSelected(false);
                saleNumTab.setSelected(true);
                afterCouponPriceTab.setSelected(false);
                saleNumUpIcon.setSelected(false);
                saleNumDownIcon.setSelected(false);
                afterCouponUpIcon.setSelected(false);
                afterCouponDownIcon.setSelected(false);
                // Alternates the order: a tap sends "7" with the up arrow, unless the order is
                // already "7", in which case it sends "4" with the down arrow. Coming from any
                // other tab, the first tap gives "7".
                if (sortOrder.equals("7")) {
                    saleNumUpIcon.setSelected(false);
                    saleNumDownIcon.setSelected(true);
                    sortOrder = "4";
                } else {
                    saleNumUpIcon.setSelected(true);
                    saleNumDownIcon.setSelected(false);
                    sortOrder = "7";
                }
                loadGoods(1);
                break;

            case R.id.afterCouponPriceTab:
                allTab.setSelected(false);
                saleNumTab.setSelected(false);
                afterCouponPriceTab.setSelected(true);
                saleNumUpIcon.setSelected(false);
                saleNumDownIcon.setSelected(false);
                afterCouponUpIcon.setSelected(false);
                afterCouponDownIcon.setSelected(false);
                // Alternates the order: a tap sends "1" with the up arrow, unless the order is
                // already "1", in which case it sends "2" with the down arrow. Taps go 1, 2, 1.
                if (!sortOrder.equals("1")) {
                    afterCouponDownIcon.setSelected(false);
                    afterCouponUpIcon.setSelected(true);
                    sortOrder = "1";
                } else {
                    sortOrder = "2";
                    afterCouponDownIcon.setSelected(true);
                    afterCouponUpIcon.setSelected(false);
                }
                loadGoods(1);
                break;
            case R.id.styleIcon:
                // Toggles the icon; when it is selected the list uses two columns.
                styleIcon.setSelected(styleIcon.isSelected() ? false : true);
                singleColumn = !styleIcon.isSelected();
                // Reloads because rows built for the other layout use a different view type.
                loadGoods(1);
                break;
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        subTypeViewPager.removeOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The cast holds because loadCategories fills subTypeFragments only with
        // HomePageSubTypeFrameFragment; a height of zero or less leaves the pager's size as it is.
        int height = ((HomePageSubTypeFrameFragment) subTypeFragments.get(position)).getContentHeight();
        if (height > 0) subTypeViewPager.updateHeight(height);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onRefresh() {
        // Reloads only goods page 1 with the current sort; categories and banners are not
        // refetched.
        loadGoods(1);
    }
}
