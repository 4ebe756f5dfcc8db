/*
 * Shows one filtered goods list for a category taken from the "id", "title" and "keyword" extras,
 * with a tab bar that changes the sort order and display style. A single JustGoodsListFragment is
 * built from AppConfig.cateGoodsUrl and queryParams, and it is the only page in the view pager.
 * Each click updates the selection state, order, the "onlyCoupon" flag or listMode.
 * reloadGoodsList then writes order into queryParams and passes the map, with listMode, to the
 * fragment's updateParams.
 */
package cn.tellazo.gotgoodbargain.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tellazo.base.activity.NetBaseAppCompatActivity;
import cn.tellazo.gotgoodbargain.AppConfig;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.fragment.JustGoodsListFragment;

import com.norvelix.android.base.adapter.BaseFragmentAdapter;
import com.norvelix.android.base.fragment.BaseFragment;
import com.norvelix.android.base.view.BaseViewPager;

import java.util.ArrayList;
import java.util.HashMap;

public class SubTypeActivity extends NetBaseAppCompatActivity {

    @BindView(R.id.tv_titleBarText)
    TextView title;
    @BindView(R.id.topGap)
    TextView topGap;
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
    @BindView(R.id.couponTab)
    LinearLayout couponTab;
    @BindView(R.id.couponTabTitle)
    TextView couponTabTitle;
    @BindView(R.id.couponToggle)
    ImageView couponToggle;
    @BindView(R.id.styleTab)
    LinearLayout styleTab;
    @BindView(R.id.styleIcon)
    ImageView styleIcon;

    @BindView(R.id.viewPager)
    BaseViewPager viewPager;

    /**
     * Starts with cate_id and cate_title; clicks add "order" and "onlyCoupon". The map is given to
     * newInstance and again on every updateParams call.
     */
    private HashMap<String, String> queryParams = new HashMap<>();
    private String categoryId, titleText, keyword;
    /**
     * Sort code sent as "order"; it starts at "0", the same value the all tab sets.
     */
    private String order = "0";
    /**
     * Display style passed to the fragment; it becomes false whenever the style icon is selected.
     */
    private boolean listMode = true;

    private BaseFragmentAdapter pagerAdapter;

    private ArrayList<BaseFragment> fragments;
    private FragmentManager fragmentManager;
    private JustGoodsListFragment goodsFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_type);
        ButterKnife.bind(this);
        categoryId = getIntent().getStringExtra("id");
        titleText = getIntent().getStringExtra("title");
        keyword = getIntent().getStringExtra("keyword");

        queryParams.put("cate_id", categoryId);
        // keyword, not titleText, is sent as cate_title; either may be null if its extra is
        // absent.
        queryParams.put("cate_title", keyword);
        title.setText(titleText);

        setAndroidNativeLightStatusBar(this, true);
        setStatusBarColor(this, android.R.color.transparent);
        topGap.setVisibility(View.VISIBLE);

        //fragment 实现
        String url = AppConfig.cateGoodsUrl; //获取商品列表接口
        fragments = new ArrayList<>();
        // Only this one fragment goes into the pager, so filtering never switches pages; it always
        // updates this fragment.
        goodsFragment = JustGoodsListFragment.newInstance(url, queryParams, true);
        fragmentManager = getSupportFragmentManager();
        fragments.add(goodsFragment);
        pagerAdapter = new BaseFragmentAdapter(fragmentManager, fragments);
        viewPager.setAdapter(pagerAdapter);

        // The initial highlight matches order "0" and does not trigger a reload.
        allTab.setSelected(true);
    }

    //tab切换刷新列表
    @OnClick({R.id.iv_back, R.id.allTab, R.id.saleNumTab, R.id.afterCouponPriceTab,
            R.id.couponTab, R.id.couponToggle, R.id.styleIcon})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            // Each tab case first clears all four tabs and all four arrow icons, then selects its
            // own, so only one tab and at most one arrow are lit.
            case R.id.allTab: {
                allTab.setSelected(true);
                saleNumTab.setSelected(false);
                afterCouponPriceTab.setSelected(false);
                couponTab.setSelected(false);
                saleNumUpIcon.setSelected(false);
                saleNumDownIcon.setSelected(false);
                afterCouponUpIcon.setSelected(false);
                afterCouponDownIcon.setSelected(false);
                order = "0";

                reloadGoodsList();
            }
            break;
            case R.id.saleNumTab:{
                allTab.setSelected(false);
                saleNumTab.setSelected(true);
                afterCouponPriceTab.setSelected(false);
                couponTab.setSelected(false);
                saleNumUpIcon.setSelected(false);
                saleNumDownIcon.setSelected(false);
                afterCouponUpIcon.setSelected(false);
                afterCouponDownIcon.setSelected(false);
                // A click when order is not "7" lights the up arrow and sets "7"; a second click
                // in a row lights the down arrow and sets "4". Example: from "0", three clicks
                // give "7", "4", "7".
                if (!order.equals("7")) {
                    saleNumDownIcon.setSelected(false);
                    saleNumUpIcon.setSelected(true);
                    order = "7";
                } else {
                    saleNumDownIcon.setSelected(true);
                    saleNumUpIcon.setSelected(false);
                    order = "4";
                }
                reloadGoodsList();
            }
            break;
            case R.id.afterCouponPriceTab:{
                allTab.setSelected(false);
                saleNumTab.setSelected(false);
                afterCouponPriceTab.setSelected(true);
                couponTab.setSelected(false);
                saleNumUpIcon.setSelected(false);
                saleNumDownIcon.setSelected(false);
                afterCouponUpIcon.setSelected(false);
                afterCouponDownIcon.setSelected(false);
                // Same toggle with "1" for the up arrow and "2" for the down arrow. Leaving for
                // another tab and coming back restarts at "1".
                if (!order.equals("1")) {
                    afterCouponDownIcon.setSelected(false);
                    afterCouponUpIcon.setSelected(true);
                    order = "1";
                } else {
                    afterCouponDownIcon.setSelected(true);
                    afterCouponUpIcon.setSelected(false);
                    order = "2";
                }
                reloadGoodsList();
            }
            break;
            case R.id.couponTab: {
                allTab.setSelected(false);
                saleNumTab.setSelected(false);
                afterCouponPriceTab.setSelected(false);
                couponTab.setSelected(true);
                saleNumUpIcon.setSelected(false);
                saleNumDownIcon.setSelected(false);
                afterCouponUpIcon.setSelected(false);
                afterCouponDownIcon.setSelected(false);
                // This tab has no direction, so repeated clicks resend "6".
                order = "6";
                reloadGoodsList();
            }
            break;
            case R.id.couponToggle: {
                // Independent of the sort tabs: the icon's selected state is the source of truth,
                // sent as "onlyCoupon" "1" or "0", and order keeps its current value.
                couponToggle.setSelected(!couponToggle.isSelected());
                queryParams.put("onlyCoupon", couponToggle.isSelected() ? "1" : "0");
                reloadGoodsList();
            }
            break;
            case R.id.styleIcon: {
                // Changes only the display style; the reload resends the unchanged filters with
                // the new listMode.
                styleIcon.setSelected(!styleIcon.isSelected());
                //一行两个是false
                listMode = !styleIcon.isSelected();
                reloadGoodsList();
            }
            break;
        }
    }

    private void reloadGoodsList() {
        // order is written on every reload, so the map the fragment receives always carries the
        // current sort.
        queryParams.put("order", order);
        goodsFragment.updateParams(queryParams, listMode);
    }
}
