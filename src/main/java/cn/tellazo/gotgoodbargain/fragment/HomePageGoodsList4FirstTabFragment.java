/*
 * Shows the first home tab: a banner pager linked to a background-picture pager, a row of dot
 * indicators, and a refreshable list built from a FirstPageDataBean. The bean arrives through
 * newInstance arguments. lazyLoad wires the adapters and a LoadMoreController, then binds that
 * bean once. Later, page 1 of the controller re-posts the index request and rebuilds everything
 * through bindData, while higher pages post the today-news request with the stored min_id and
 * append goods. firstPageData, bannerAdvs and currentAdv are shared by the network callbacks, the
 * pager listener and the tap handler, and a CountDownTimer advances the banner until onDestroyView
 * cancels it.
 */
package cn.tellazo.gotgoodbargain.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tellazo.base.activity.NetBaseAppCompatActivity;
import cn.tellazo.base.network.HttpUtils;
import cn.tellazo.base.network.JsonResponseHandler;
import cn.tellazo.base.interfaces.ActivityNavigator;
import cn.tellazo.base.util.AppLogger;
import cn.tellazo.base.util.ToastUtil;
import cn.tellazo.base.util.DisplayUtils;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.adapter.FirstPageAdapter;
import cn.tellazo.gotgoodbargain.adapter.ItemViewType;
import cn.tellazo.gotgoodbargain.AppConfig;
import cn.tellazo.gotgoodbargain.HotPointRouter;
import cn.tellazo.gotgoodbargain.model.DaRenSayBean;
import cn.tellazo.gotgoodbargain.model.FirstPageDataBean;
import cn.tellazo.gotgoodbargain.model.GoodsBean;
import cn.tellazo.gotgoodbargain.model.HotPointBean;
import cn.tellazo.gotgoodbargain.model.NewGoodsEveryDayBean;

import com.norvelix.android.base.BaseLinkPageChangeListener;
import com.norvelix.android.base.adapter.BaseFragmentAdapter;
import com.norvelix.android.base.fragment.BaseFragment;
import com.norvelix.android.base.fragment.BaseLazyLoadFragment;
import com.norvelix.android.base.view.BaseViewPager;
import com.norvelix.android.base.view.ChildViewPager;
import com.norvelix.android.base.widget.xrecyclerview.AutoLoadMore.AutoLoadMoreRecyclerView;
import com.norvelix.android.base.widget.xrecyclerview.LoadMoreController;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * initView only inflates and binds views; adapters, listeners, the controller and the first bind
 * are set up in lazyLoad, so those fields stay null until it runs.
 */
public class HomePageGoodsList4FirstTabFragment extends BaseLazyLoadFragment {
    private View rootView;
    /**
     * Replaced by each parsed page-1 response; its new_goods and min_id are also overwritten by
     * each parsed load-more response.
     */
    private FirstPageDataBean firstPageData;
    @BindView(R.id.coordinator)
    CoordinatorLayout coordinator;
    @BindView(R.id.topBgPicViewPager)
    BaseViewPager topBgPicViewPager;
    @BindView(R.id.appbar)
    AppBarLayout appBar;
    @BindView(R.id.banners)
    ChildViewPager banners;
    @BindView(R.id.indicatorFrame)
    LinearLayout indicatorFrame;
    @BindView(R.id.listView)
    AutoLoadMoreRecyclerView listView;
    @BindView(R.id.goTopBtn)
    ImageView goTopBtn;

    private BaseFragmentAdapter topBgPicAdapter;
    private ArrayList<BaseFragment> topBgPicFragments;
    private BaseFragmentAdapter bannerAdapter;
    private ArrayList<BaseFragment> bannerFragments;

    private FragmentManager childFragmentManager;
    /**
     * Adv under the banner right now, opened by a single tap; set by bindData and by the page
     * listener.
     */
    private HotPointBean currentAdv;
    /**
     * List the banner fragments were last built from, so listener positions index into it.
     */
    private ArrayList<HotPointBean> bannerAdvs;
    private DaRenSayBean daRenSay;
    private FirstPageAdapter goodsAdapter;
    private LoadMoreController<AutoLoadMoreRecyclerView, Pair<ItemViewType, Object>> loadMoreHelper;
    /**
     * Shared with the adapter and the load-more controller.
     */
    private List<Pair<ItemViewType, Object>> items = new ArrayList<>();
    /**
     * At most one runs, because startBannerTimer cancels the previous timer before creating
     * another.
     */
    private CountDownTimer bannerTimer;

    private int pageSize = 20;

    /**
     * The bean is stored as a Serializable under "bean" in the arguments, where onCreate reads it
     * back.
     */
    public static HomePageGoodsList4FirstTabFragment newInstance(FirstPageDataBean firstPageBean) {
        HomePageGoodsList4FirstTabFragment fragment = new HomePageGoodsList4FirstTabFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", firstPageBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments firstPageData stays null, and bindData dereferences it without a
        // check, so the fragment has to be created through newInstance.
        if (getArguments() != null) {
            FirstPageDataBean bean = (FirstPageDataBean) getArguments().getSerializable("bean");
            firstPageData = bean;
        }

    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home_page_goods_list_for_first_tab, container, false);
        ButterKnife.bind(this, rootView);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) coordinator.getLayoutParams();
        // The margin is the status bar height plus 112dp (the home top bar) minus 15dp, as in
        // the other category tabs.
        params.topMargin = DisplayUtils.getStatusBarHeight(getContext()) - DisplayUtils.dpToPx(getContext(), 15.0F) + DisplayUtils.dpToPx(getContext(), 112.0F);
        // At density 2 with a 48px status bar, the margin is 48 - 30 + 224 = 242px; setting the
        // params again applies it.
        coordinator.setLayoutParams(params);
        listView.setRefreshEnable(true);
        // Only pull-to-refresh is turned on here.
        listView.setLoadMoreEnable(false);
        return rootView;
    }

    @Override
    public void lazyLoad() {
        childFragmentManager = getChildFragmentManager();
        goodsAdapter = new FirstPageAdapter(getActivity(), items, (HotPointBean bean) -> HotPointRouter.openHotPoint((ActivityNavigator) getActivity(), bean));
        listView.setAdapter(goodsAdapter);
        // Page 1 reloads the whole tab and any other page appends goods; each branch reports back
        // through onLoadSuccess or onLoadFailure with that same page number.
        loadMoreHelper = new LoadMoreController<AutoLoadMoreRecyclerView, Pair<ItemViewType, Object>>(listView, goodsAdapter, (int page) -> {
            if (page == 1) {
                loadFirstPage();
            } else {
                // 加载更多数据
                loadMoreGoods(page);
            }

        }, pageSize, items);

        banners.setOffscreenPageLimit(5);
        topBgPicViewPager.setOffscreenPageLimit(5);
        topBgPicFragments = new ArrayList<>();
        bannerFragments = new ArrayList<>();
        // Both adapters use the child fragment manager and keep the lists given here, so bindData
        // clears and refills these same lists rather than replacing them.
        topBgPicAdapter = new BaseFragmentAdapter(childFragmentManager, topBgPicFragments);
        bannerAdapter = new BaseFragmentAdapter(childFragmentManager, bannerFragments);

        topBgPicViewPager.setAdapter(topBgPicAdapter);
        banners.setAdapter(bannerAdapter);
        // The base listener receives both pagers; this override adds the timer restart, the dot
        // update and currentAdv tracking.
        banners.addOnPageChangeListener(new BaseLinkPageChangeListener(banners, topBgPicViewPager) {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Restarting resets the 3-second countdown after each page change, including
                // swipes by hand, but only when the pager has more than one child view.
                if (banners.getChildCount() > 1) {
                    startBannerTimer();
                }
                // Dots follow page order: with three dots and position 1, dot 1 turns red and dots
                // 0 and 2 turn gray.
                for (int i = 0; i < indicatorFrame.getChildCount(); i++) {
                    ImageView imageView = (ImageView) indicatorFrame.getChildAt(i);
                    if (i == position) {
                        imageView.setImageResource(R.drawable.red_dot);
                    } else {
                        imageView.setImageResource(R.drawable.gray_dot);
                    }
                }

                // The position indexes the advs that bindData last built the banners from.
                if (bannerAdvs != null && position < bannerAdvs.size()) {
                    currentAdv = bannerAdvs.get(position);
                }

            }
        });
        // The host activity must be a NetBaseAppCompatActivity and an ActivityNavigator. A tap
        // opens the adv only for a logged-in user, and its title is blanked before routing.
        banners.setOnSingleTouchListener(() -> {
            if (currentAdv != null && ((NetBaseAppCompatActivity) getActivity()).isLogin()) {
                currentAdv.title = "";
                HotPointRouter.openHotPoint((ActivityNavigator) getActivity(), currentAdv);
            }
        });

        // The first bind uses the bean from the arguments, with no network call.
        bindData();
    }

    @OnClick({R.id.goTopBtn})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.goTopBtn://返回头部
                // The app bar is expanded as well, so the collapsing header comes back along with
                // the first list item.
                listView.scrollToPosition(0);
                appBar.setExpanded(true);
                break;

        }
    }

    /**
     * The response replaces firstPageData entirely. A null parse keeps the previous data and shows
     * a toast instead of rebinding.
     */
    private void loadFirstPage() {
        HttpUtils.post(getContext(), AppConfig.indexUrl, new JsonResponseHandler() {
            @Override
            public void onSuccessData(String result) {
                // 将result解析为一级页面的实体类
                FirstPageDataBean bean = new Gson().fromJson(result, FirstPageDataBean.class);
                if (bean != null) {
                    firstPageData = bean;
                    bindData();
                } else {
                    ToastUtil.showToast("获取数据失败");
                    // Failure is reported as page 1 so that it matches the request the controller
                    // made.
                    loadMoreHelper.onLoadFailure(1);
                }

            }

            @Override
            public void onFailure(String code, String msg) {
                ToastUtil.showToast(msg);
                loadMoreHelper.onLoadFailure(1);
            }
        }, null);
    }

    /**
     * Banners are rebuilt only for a non-empty advs list, so a missing or empty list keeps the
     * previous banners. The list rows are always rebuilt: nav buttons, turntable picture, DaRenSay
     * block, then a new-goods title followed by one row per goods.
     */
    private void bindData() {
        if (firstPageData.advs != null && !firstPageData.advs.isEmpty()) {
            bannerAdvs = firstPageData.advs;
            // Clearing all three keeps one banner fragment, one background fragment and one dot
            // per adv, so their positions line up.
            bannerFragments.clear();
            topBgPicFragments.clear();
            indicatorFrame.removeAllViews();
            for (HotPointBean adv : firstPageData.advs) {
                bannerFragments.add(HomePageBanner4FirstTabFragment.newInstance(adv));
                topBgPicFragments.add(HomePageTopBgPic4FirstTabFragment.newInstance(adv));
                ImageView imageView = new ImageView(getContext());
                imageView.setImageResource(R.drawable.gray_dot);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                params.leftMargin = DisplayUtils.dpToPx(getContext(), 5.0F);
                params.rightMargin = DisplayUtils.dpToPx(getContext(), 5.0F);
                indicatorFrame.addView(imageView, params);
            }
            ((ImageView) indicatorFrame.getChildAt(0)).setImageResource(R.drawable.red_dot);
            currentAdv = firstPageData.advs.get(0);
            bannerAdapter.notifyDataSetChanged();
            topBgPicAdapter.notifyDataSetChanged();
            // With a single adv there is nothing to rotate, so no timer is started and the dots
            // are hidden.
            if (firstPageData.advs.size() > 1) {
                startBannerTimer();
                indicatorFrame.setVisibility(View.VISIBLE);
            } else {
                indicatorFrame.setVisibility(View.GONE);
            }

        }

        // 导航按钮
        List<Pair<ItemViewType, Object>> list = new ArrayList<>();
        if (firstPageData.nav_btn != null && !firstPageData.nav_btn.isEmpty()) {
            list.add(new Pair(ItemViewType.FirstPageNavItemView, firstPageData.nav_btn));
        }

        // 大转盘
        if (firstPageData.dzp != null && !TextUtils.isEmpty(firstPageData.dzp.link_type)) {
            // Added only when dzp has a non-empty link_type.
            list.add(new Pair(ItemViewType.FirstPageOnePicItemView, firstPageData.dzp));
        }

        // 达人说
        if (firstPageData.poster != null || firstPageData.notice != null) {
            // A fresh bean is built on every bind; when the poster lacks them, bgPic, pic1 and
            // pic2 stay unset.
            daRenSay = new DaRenSayBean();

            // 达人说背景图
            if (firstPageData.poster != null && firstPageData.poster.bg != null) {
                daRenSay.bgPic = firstPageData.poster.bg;
            }
            //背景文字
            daRenSay.titles = firstPageData.notice;

            // 背景图左右两个按钮
            if (firstPageData.poster != null && firstPageData.poster.btn != null && firstPageData.poster.btn.size() > 0) {
                // The first button fills pic1 and a second fills pic2; any further buttons are
                // ignored.
                daRenSay.pic1 = firstPageData.poster.btn.get(0);
                if (firstPageData.poster.btn.size() > 1) {
                    daRenSay.pic2 = firstPageData.poster.btn.get(1);
                }
            }
            if (daRenSay != null) {
                list.add(new Pair(ItemViewType.FirstPageDaRenSayItemView, daRenSay));
            }
        }

        // 新品开团
        if (firstPageData.new_goods != null) {
            // The title row carries no data object, and an empty new_goods still produces it.
            list.add(new Pair(ItemViewType.FirstPageNewTitleItemView, null));
            for (GoodsBean goods : firstPageData.new_goods) {
                list.add(new Pair(ItemViewType.CommonGoodsItemView, goods));
            }
        }

        // All the rows go to the controller as the page-1 result.
        loadMoreHelper.onLoadSuccess(1, list);
    }

    /**
     * 加载更多商品
     */
    private void loadMoreGoods(int currentPage) {
        HashMap<String, String> params = new HashMap<>();
        // The min_id sent is the one stored by the last page-1 bind or load-more response.
        params.put("min_id", firstPageData.min_id);
        HttpUtils.post(getContext(), AppConfig.todayNewsUrl, new JsonResponseHandler() {
            @Override
            public void onSuccessData(String result) {
                NewGoodsEveryDayBean bean = new Gson().fromJson(result, NewGoodsEveryDayBean.class);
                // Only a parsed bean overwrites new_goods and min_id; appendGoods runs either way
                // and reads whatever is stored.
                if (bean != null) {
                    firstPageData.new_goods = bean.new_goods;
                    firstPageData.min_id = bean.min_id;
                }
                appendGoods(currentPage);
            }

            @Override
            public void onFailure(String code, String msg) {
                loadMoreHelper.onLoadFailure(currentPage);
            }
        }, params);
    }


    /**
     * 追加商品
     */
    private void appendGoods(int currentPage) {
        // A null new_goods counts as a failure for the page, while an empty one succeeds with no
        // rows.
        if (firstPageData.new_goods != null) {
            // This local list shadows the items field; only the new rows are passed to the
            // controller.
            ArrayList<Pair<ItemViewType, Object>> items = new ArrayList<>();
            for (GoodsBean goods : firstPageData.new_goods) {
                items.add(new Pair(ItemViewType.CommonGoodsItemView, goods));
            }
            loadMoreHelper.onLoadSuccess(currentPage, items);

        } else {
            loadMoreHelper.onLoadFailure(currentPage);
        }

    }


    private void startBannerTimer() {
        if (bannerTimer != null) {
            bannerTimer.cancel();
        }
        // Total time and interval are both 3000 ms, so onTick has nothing to do and the banner
        // moves in onFinish, 3 seconds after start.
        bannerTimer = new CountDownTimer(3000L, 3000L) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                AppLogger.logError("AAAA", "CountDownTimer.onFinish()");
                // Wraps to 0 after the last child: with 3 children, index 1 goes to 2 and index 2
                // goes to 0. The following call schedules the next advance, so rotation keeps
                // going until cancelled.
                banners.setCurrentItem(banners.getCurrentItem() < banners.getChildCount() - 1 ? banners.getCurrentItem() + 1 : 0, true);
                startBannerTimer();
            }
        };
        bannerTimer.start();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling here keeps onFinish from moving banners after the view has been destroyed.
        if (bannerTimer != null) {
            bannerTimer.cancel();
        }
    }
}
