/*
 * A composite header view that inflates its layout into itself, lets ButterKnife fill the
 * annotated view fields, and rounds and sizes its cards once in the constructor. setData then
 * fills a user block, a banner pager with a dot indicator, two entry buttons, up to four equity
 * rows and up to three goods tiles from one UpgradeVipPageBean. setData, the page-change listener
 * and the tap listener share banner state through hotPoints and currentHotPoint, whose index
 * matches the pager page. Auto-scroll is a three-second CountDownTimer that re-arms itself after
 * each advance and is cancelled when the view leaves the window.
 */
package cn.tellazo.gotgoodbargain.views;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.tellazo.base.interfaces.ActivityNavigator;
import cn.tellazo.base.util.AppLogger;
import cn.tellazo.base.util.UniversalImageLoader;
import cn.tellazo.base.util.DisplayUtils;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.activity.VipGoodsListActivity;
import cn.tellazo.gotgoodbargain.activity.WebViewActivity;
import cn.tellazo.gotgoodbargain.HotPointRouter;
import cn.tellazo.gotgoodbargain.fragment.HomePageBanner4FirstTabFragment;
import cn.tellazo.gotgoodbargain.model.GoodsBean;
import cn.tellazo.gotgoodbargain.model.HotPointBean;
import cn.tellazo.gotgoodbargain.model.UpgradeVipPageBean;

import com.norvelix.android.base.BaseLinkPageChangeListener;
import com.norvelix.android.base.adapter.BaseFragmentAdapter;
import com.norvelix.android.base.fragment.BaseFragment;
import com.norvelix.android.base.view.ChildViewPager;
import com.norvelix.android.base.view.CircleImageView;
import com.norvelix.android.base.widget.RoundLayout;

import java.util.ArrayList;

/**
 * 升级VIP页面顶部视图
 */
public class UpgradeVipTopView extends RelativeLayout {

    /**
     * The fields below are filled by ButterKnife.bind in initViews through
     * UpgradeVipTopView_ViewBinding. They are null before that call and after that binding's
     * unbind.
     */
    @BindView(R.id.banners)
    ChildViewPager banners;
    @BindView(R.id.headPic)
    CircleImageView headPic;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.levelPic)
    ImageView levelPic;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.indicatorFrame)
    LinearLayout indicatorFrame;
    @BindView(R.id.rightsFrame)
    RoundLayout rightsFrame;
    @BindView(R.id.rightOneFrame)
    RelativeLayout rightOneFrame;
    @BindView(R.id.pic1)
    ImageView pic1;
    @BindView(R.id.title1)
    TextView title1;
    @BindView(R.id.desc1)
    TextView desc1;
    @BindView(R.id.rightTwoFrame)
    RelativeLayout rightTwoFrame;
    @BindView(R.id.pic2)
    ImageView pic2;
    @BindView(R.id.title2)
    TextView title2;
    @BindView(R.id.desc2)
    TextView desc2;
    @BindView(R.id.rightThreeFrame)
    RelativeLayout rightThreeFrame;
    @BindView(R.id.pic3)
    ImageView pic3;
    @BindView(R.id.title3)
    TextView title3;
    @BindView(R.id.desc3)
    TextView desc3;
    @BindView(R.id.rightFourFrame)
    RelativeLayout rightFourFrame;
    @BindView(R.id.pic4)
    ImageView pic4;
    @BindView(R.id.title4)
    TextView title4;
    @BindView(R.id.desc4)
    TextView desc4;
    @BindView(R.id.moreRightBtn)
    LinearLayout moreRightBtn;
    @BindView(R.id.picOneFrame)
    RoundLayout picOneFrame;
    @BindView(R.id.picTwoFrame)
    RoundLayout picTwoFrame;
    @BindView(R.id.vipGoodsFrameTitle)
    RelativeLayout vipGoodsFrameTitle;
    @BindView(R.id.vipGoodsFrame)
    RelativeLayout vipGoodsFrame;
    @BindView(R.id.goods1Frame)
    RoundLayout goods1Frame;
    @BindView(R.id.goods2Frame)
    RoundLayout goods2Frame;
    @BindView(R.id.goods3Frame)
    RoundLayout goods3Frame;
    @BindView(R.id.goodsLogo1)
    ImageView goodsLogo1;
    @BindView(R.id.goodsLogo2)
    ImageView goodsLogo2;
    @BindView(R.id.goodsLogo3)
    ImageView goodsLogo3;
    @BindView(R.id.goodsPic1)
    ImageView goodsPic1;
    @BindView(R.id.goodsPic2)
    ImageView goodsPic2;
    @BindView(R.id.goodsPic3)
    ImageView goodsPic3;
    @BindView(R.id.goodsName1)
    TextView goodsName1;
    @BindView(R.id.goodsName2)
    TextView goodsName2;
    @BindView(R.id.goodsName3)
    TextView goodsName3;
    @BindView(R.id.goodsPrice1)
    TextView goodsPrice1;
    @BindView(R.id.goodsPrice2)
    TextView goodsPrice2;
    @BindView(R.id.goodsPrice3)
    TextView goodsPrice3;
    @BindView(R.id.goodsOldPrice1)
    TextView goodsOldPrice1;
    @BindView(R.id.goodsOldPrice2)
    TextView goodsOldPrice2;
    @BindView(R.id.goodsOldPrice3)
    TextView goodsOldPrice3;
    @BindView(R.id.discount1)
    TextView discount1;
    @BindView(R.id.discount2)
    TextView discount2;
    @BindView(R.id.discount3)
    TextView discount3;

    /**
     * Context given to the constructor. Click handlers cast it to ActivityNavigator, so it must
     * implement that interface or the first tap throws ClassCastException.
     */
    private Context context;
    private UniversalImageLoader imageLoader;
    private BaseFragmentAdapter pagerAdapter;
    /**
     * Fragment list handed to pagerAdapter in initViews. setData refills it in place with one
     * banner fragment per HotPointBean, in the same order as hotPoints.
     */
    private ArrayList<BaseFragment> fragments;
    /**
     * Banner beans from the last setData call with a non-empty advs list, and null before that.
     * onPageSelected reads it by page index, so its order must match fragments.
     */
    private ArrayList<HotPointBean> hotPoints;
    private FragmentManager fragmentManager;
    /**
     * Hot point of the visible banner page, opened by a single tap on the pager. setData sets it
     * to the first banner, and each page selection updates it.
     */
    private HotPointBean currentHotPoint;

    /**
     * The FragmentManager is stored before initViews runs because initViews builds the banner
     * adapter from it.
     */
    public UpgradeVipTopView(Context context, FragmentManager fragmentManager) {
        super(context, null);
        this.context = context;
        imageLoader = new UniversalImageLoader();
        this.fragmentManager = fragmentManager;
        initViews();
    }

    private void initViews() {
        // Inflating with this as the root attaches the layout's views as children of this
        // RelativeLayout, and ButterKnife then searches them by id.
        View view = LayoutInflater.from(context).inflate(R.layout.item_upgrade_vip_top_view, this);
        ButterKnife.bind(this, view);

        rightsFrame.setRoundLayoutRadius(20);
        picTwoFrame.setRoundLayoutRadius(20);
        picOneFrame.setRoundLayoutRadius(20);
        goods1Frame.setRoundLayoutRadius(20);
        goods2Frame.setRoundLayoutRadius(20);
        goods3Frame.setRoundLayoutRadius(20);
        goodsOldPrice1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 中划线
        goodsOldPrice2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 中划线
        goodsOldPrice3.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 中划线
        // The three goods tiles share the screen width minus 42 dp. For example, on a 1080 px wide
        // screen where dp2px(context, 42) returns 126, each tile gets (1080 - 126) / 3 = 318 px,
        // and integer division drops any remainder.
        int width = (DisplayUtils.getDisplayMetrics(context).widthPixels - DisplayUtils.dp2px(context, 42)) / 3;
        // The cast to RelativeLayout.LayoutParams holds only while each goods frame sits directly
        // inside a RelativeLayout in the inflated layout.
        RelativeLayout.LayoutParams layoutParams = (LayoutParams) goods1Frame.getLayoutParams();
        layoutParams.width = width;
        goods1Frame.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams layoutParams2 = (LayoutParams) goods2Frame.getLayoutParams();
        layoutParams2.width = width;
        goods2Frame.setLayoutParams(layoutParams2);
        RelativeLayout.LayoutParams layoutParams3 = (LayoutParams) goods3Frame.getLayoutParams();
        layoutParams3.width = width;
        goods3Frame.setLayoutParams(layoutParams3);

        // Asks the pager to keep up to five pages on each side of the current one alive.
        banners.setOffscreenPageLimit(5);
        // The adapter starts with an empty list. Banners appear only after setData fills fragments
        // and notifies the adapter.
        fragments = new ArrayList<>();
        pagerAdapter = new BaseFragmentAdapter(fragmentManager, fragments);
        banners.setAdapter(pagerAdapter);
        banners.addOnPageChangeListener(new BaseLinkPageChangeListener(banners, null) {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                super.onPageScrolled(i, v, i1);
            }

            @Override
            public void onPageSelected(int i) {
                super.onPageSelected(i);
                // Selecting a page, whether by swipe or by the timer, restarts the three-second
                // countdown, so the next automatic advance comes a full interval after the last
                // change. With one child view or none, the timer is left as it is.
                if (banners.getChildCount() > 1) {
                    startAutoScroll();
                }
                // Exactly one dot turns red. With three dots and page 1 selected, the dots read
                // gray, red, gray.
                for (int j = 0; j < indicatorFrame.getChildCount(); j++) {
                    ((ImageView) indicatorFrame.getChildAt(j)).setImageResource(j == i ? R.drawable.red_dot : R.drawable.gray_dot);
                }
                // Assumes setData has already stored hotPoints with at least i + 1 entries, one
                // per adapter page.
                currentHotPoint = hotPoints.get(i);
            }
        });
        // Opens whichever banner is current, so a tap before any page change opens the first
        // banner set by setData.
        banners.setOnSingleTouchListener(() -> {
            HotPointRouter.openHotPoint((ActivityNavigator) context, currentHotPoint);
        });

        vipGoodsFrameTitle.setOnClickListener(v -> {
            ((ActivityNavigator) context).jumpActivity(VipGoodsListActivity.class, false);
        });

    }

    /**
     * Fills every section from one bean and may be called again. Sections with missing data are
     * hidden, or, for banners and entry buttons, left as they were. bean.user must be non-null
     * because its fields are read unconditionally.
     */
    public void setData(UpgradeVipPageBean bean) {

        // 用户资料
        imageLoader.displayImage(headPic, bean.user.headimg);
        name.setText(bean.user.nickname);
        imageLoader.displayImage(levelPic, bean.user.level_icon);
        type.setText(bean.user.level_txt);

        // banner
        if (bean.advs != null && !bean.advs.isEmpty()) {
            hotPoints = bean.advs;
            fragments.clear();
            indicatorFrame.removeAllViews();
            // Reset to the first banner so that a tap before any page change opens banner 0.
            currentHotPoint = bean.advs.get(0);
            for (HotPointBean hotPointBean : bean.advs) {
                fragments.add(HomePageBanner4FirstTabFragment.newInstance(hotPointBean));
                ImageView imageView = new ImageView(getContext());
                imageView.setImageResource(R.drawable.gray_dot);
                // Each dot is wrap_content with 5 dp margins on both sides, so neighbouring dots
                // sit 10 dp apart.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.leftMargin = DisplayUtils.dp2px(getContext(), 5);
                layoutParams.rightMargin = DisplayUtils.dp2px(getContext(), 5);
                indicatorFrame.addView(imageView, layoutParams);
            }
            ((ImageView) indicatorFrame.getChildAt(0)).setImageResource(R.drawable.red_dot);
            // The adapter sees the rebuilt fragment list only after this notify.
            pagerAdapter.notifyDataSetChanged();
            // Auto-scroll and the indicator are used only with two or more banners. A single
            // banner shows no dots and starts no timer here.
            if (bean.advs.size() > 1) {
                startAutoScroll();
                indicatorFrame.setVisibility(View.VISIBLE);
            } else {
                indicatorFrame.setVisibility(View.GONE);
            }
        }

        // 入口按钮
        if (bean.nav_btn != null) {
            // Each entry button gets a listener only if the list has an entry for its index.
            // Otherwise any listener from an earlier call stays.
            if (bean.nav_btn.size() > 0) {
                // 入口按钮1
                picOneFrame.setOnClickListener(view -> {
                    // The lambda captures bean, so the HotPointBean is read from bean.nav_btn at
                    // tap time.
                    HotPointRouter.openHotPoint((ActivityNavigator) context, bean.nav_btn.get(0));
                });
            }
            if (bean.nav_btn.size() > 1) {
                // 入口按钮2
                picTwoFrame.setOnClickListener(view -> {
                    HotPointRouter.openHotPoint((ActivityNavigator) context, bean.nav_btn.get(1));
                });
            }
        }

        // All four rows are hidden first, so a shorter list than in the previous call leaves no
        // stale rows showing.
        rightOneFrame.setVisibility(View.GONE);
        rightTwoFrame.setVisibility(View.GONE);
        rightThreeFrame.setVisibility(View.GONE);
        rightFourFrame.setVisibility(View.GONE);

        if (bean.vip_equity != null && !bean.vip_equity.isEmpty()) {
            for (int i = 0; i < bean.vip_equity.size(); i++) {
                UpgradeVipPageBean.VipEquity vipEquity = bean.vip_equity.get(i);
                // Only the first four equities have rows, and later entries are read but not
                // shown. For example, six equities fill rows one to four.
                if (i < 4) {
                    switch (i) {
                        case 0:
                            rightOneFrame.setVisibility(View.VISIBLE);
                            imageLoader.displayImage(pic1, vipEquity.img);
                            title1.setText(vipEquity.title);
                            desc1.setText(vipEquity.describe);
                            break;
                        case 1:
                            rightTwoFrame.setVisibility(View.VISIBLE);
                            imageLoader.displayImage(pic2, vipEquity.img);
                            title2.setText(vipEquity.title);
                            desc2.setText(vipEquity.describe);
                            break;
                        case 2:
                            rightThreeFrame.setVisibility(View.VISIBLE);
                            imageLoader.displayImage(pic3, vipEquity.img);
                            title3.setText(vipEquity.title);
                            desc3.setText(vipEquity.describe);
                            break;
                        case 3:
                            rightFourFrame.setVisibility(View.VISIBLE);
                            imageLoader.displayImage(pic4, vipEquity.img);
                            title4.setText(vipEquity.title);
                            desc4.setText(vipEquity.describe);
                            break;
                    }
                }
            }
        } else {
            rightsFrame.setVisibility(View.GONE);
        }

        // The listener is reset on every call so it uses the latest bean. A non-empty
        // vip_equity_url is passed as url; otherwise vip_equity_rich is passed as content.
        rightsFrame.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("title", "VIP权益");
            if (!TextUtils.isEmpty(bean.vip_equity_url)) {
                bundle.putString("url", bean.vip_equity_url);
            } else {
                bundle.putString("content", bean.vip_equity_rich);
            }
            bundle.putBoolean("showLiveMsg", true);
            ((ActivityNavigator) context).jumpActivity(WebViewActivity.class, bundle, false);
        });

        // The whole goods section is hidden when the list is null or empty. Otherwise all three
        // tiles are hidden, then one is shown again per goods item, up to three.
        if (bean.vip_goods == null || bean.vip_goods.size() <= 0) {
            vipGoodsFrameTitle.setVisibility(View.GONE);
            vipGoodsFrame.setVisibility(View.GONE);
        } else {
            vipGoodsFrameTitle.setVisibility(View.VISIBLE);
            vipGoodsFrame.setVisibility(View.VISIBLE);
            goods1Frame.setVisibility(View.GONE);
            goods2Frame.setVisibility(View.GONE);
            goods3Frame.setVisibility(View.GONE);
            for (int i = 0; i < bean.vip_goods.size(); i++) {
                GoodsBean goodsBean = bean.vip_goods.get(i);
                if (i == 0) {
                    goods1Frame.setVisibility(View.VISIBLE);
                    imageLoader.displayImage(goodsPic1, goodsBean.goods_logo);
                    imageLoader.displayImage(goodsLogo1, goodsBean.type_logo);
                    goodsName1.setText(goodsBean.goods_title);
                    // Prices show the yuan sign followed by the raw value, so coupon_price 19.9
                    // becomes ￥19.9. The discount label wraps vip_discount in its fixed text the
                    // same way.
                    goodsPrice1.setText("￥" + goodsBean.coupon_price);
                    goodsOldPrice1.setText("￥" + goodsBean.market_price);
                    discount1.setText("会员专享" + goodsBean.vip_discount + "折");
                    // Each tile's listener captures its own goodsBean, and the next setData call
                    // replaces it with the new item.
                    goods1Frame.setOnClickListener(view -> {
                        openGoods(goodsBean);
                    });
                } else if (i == 1) {
                    goods2Frame.setVisibility(View.VISIBLE);
                    imageLoader.displayImage(goodsPic2, goodsBean.goods_logo);
                    imageLoader.displayImage(goodsLogo2, goodsBean.type_logo);
                    goodsName2.setText(goodsBean.goods_title);
                    goodsPrice2.setText("￥" + goodsBean.coupon_price);
                    goodsOldPrice2.setText("￥" + goodsBean.market_price);
                    discount2.setText("会员专享" + goodsBean.vip_discount + "折");
                    goods2Frame.setOnClickListener(view -> {
                        openGoods(goodsBean);
                    });
                } else if (i == 2) {
                    goods3Frame.setVisibility(View.VISIBLE);
                    imageLoader.displayImage(goodsPic3, goodsBean.goods_logo);
                    imageLoader.displayImage(goodsLogo3, goodsBean.type_logo);
                    goodsName3.setText(goodsBean.goods_title);
                    goodsPrice3.setText("￥" + goodsBean.coupon_price);
                    goodsOldPrice3.setText("￥" + goodsBean.market_price);
                    discount3.setText("会员专享" + goodsBean.vip_discount + "折");
                    goods3Frame.setOnClickListener(view -> {
                        openGoods(goodsBean);
                    });
                }
            }
        }

    }

    /**
     * Wraps a goods item in a new HotPointBean so it takes the same HotPointRouter path as
     * banners. A non-empty local_goods_url gives link_type "14" with local_url_path; otherwise
     * link_type is "1" with href set to goods_url. The short title becomes the title.
     */
    private void openGoods(GoodsBean goodsBean) {
        HotPointBean hotPointBean = new HotPointBean();
        hotPointBean.title = goodsBean.goods_short_title;
        if (!TextUtils.isEmpty(goodsBean.local_goods_url)) {
            hotPointBean.link_type = "14";
            hotPointBean.local_url_path = goodsBean.local_goods_url;
        } else {
            hotPointBean.link_type = "1";
            hotPointBean.href = goodsBean.goods_url;
        }
        HotPointRouter.openHotPoint((ActivityNavigator) context, hotPointBean);
    }

    /**
     * The one live auto-scroll timer, null until the first startAutoScroll call.
     */
    private CountDownTimer autoScrollTimer;

    /**
     * Called from setData, onPageSelected and onFinish. The cancel at the top keeps only one timer
     * running, however many of these calls fire.
     */
    private void startAutoScroll() {
        if (autoScrollTimer != null) {
            autoScrollTimer.cancel();
        }
        // The tick interval equals the 3000 ms total, so onTick does no work and onFinish fires
        // once after three seconds.
        autoScrollTimer = new CountDownTimer(3000, 3000) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                AppLogger.logError("AAAA", "CountDownTimer.onFinish()");
                // Advances one page and wraps to 0 at the end, judged by the pager's child-view
                // count rather than the adapter's item count. With three children and page 2
                // current, it goes to page 0.
                banners.setCurrentItem(banners.getCurrentItem() < banners.getChildCount() - 1 ? banners.getCurrentItem() + 1 : 0, true);
                // Re-arming here turns the one-shot timer into a loop. If setCurrentItem already
                // restarted it through onPageSelected, this cancels that timer and starts a fresh
                // one.
                startAutoScroll();
            }
        };
        autoScrollTimer.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the loop once the view is detached, so onFinish no longer moves the pager.
        if (autoScrollTimer != null) {
            autoScrollTimer.cancel();
        }
    }
}
