/*
 * Shows a single goods list with a banner and a sort/layout toolbar; the list endpoint is chosen
 * from the "type" intent extra. onCreate creates one JustGoodsListTypeTwoFragment with apiPath and
 * filterParams, places it as the only pager page, and calls loadData, which fetches page data only
 * to fill the banner. Tab clicks update sortOrder and gridMode, then refreshList writes the order
 * into filterParams and asks that same fragment to reload. The fragment, the filterParams map,
 * sortOrder and gridMode are shared across all tab handlers, so every reload sees the latest tab
 * choice.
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
import cn.tellazo.base.network.DialogResponseCallback;
import cn.tellazo.base.network.HttpUtils;
import cn.tellazo.base.util.UniversalImageLoader;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.AppConfig;
import cn.tellazo.gotgoodbargain.fragment.JustGoodsListTypeTwoFragment;
import cn.tellazo.gotgoodbargain.model.GoodsListTypeOnePageDataBean;

import com.norvelix.android.base.adapter.BaseFragmentAdapter;
import com.norvelix.android.base.fragment.BaseFragment;
import com.norvelix.android.base.view.BaseViewPager;
import com.google.gson.Gson;
import com.stx.xhb.xbanner.XBanner;

import java.util.ArrayList;
import java.util.HashMap;

public class GoodsListTypeTwoActivity extends NetBaseAppCompatActivity {


    @BindView(R.id.xbanner)
    XBanner xbanner;
    @BindView(R.id.viewPager)
    BaseViewPager viewPager;

    private String type;
    /**
     * The only list page; refreshList calls this reference directly rather than going through the
     * pager.
     */
    private JustGoodsListTypeTwoFragment goodsFragment;

    private ArrayList<BaseFragment> fragments;
    private FragmentManager fragmentManager;
    private BaseFragmentAdapter pagerAdapter;
    private UniversalImageLoader imageLoader;
    private String apiPath;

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
    @BindView(R.id.styleIcon)
    ImageView styleIcon;
    @BindView(R.id.styleTab)
    LinearLayout styleTab;

    /**
     * One map instance, given to the fragment at creation and again on each reload; this class
     * writes only its "order" key.
     */
    private HashMap<String, String> filterParams = new HashMap<>();
    private String sortOrder = "0"; //0不排序1到价2倒价4销量倒晰7销量顺序
    /**
     * True shows the list as a grid; the style icon flips it, and it is passed with every reload.
     */
    private boolean gridMode = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_list_type_two);
        ButterKnife.bind(this);
        setAndroidNativeLightStatusBar(this, true);
        setStatusBarColor(this, android.R.color.white);

        type = getIntent().getStringExtra("type");
        // Set before the switch, so any type other than "jhs" or "ump" keeps this path.
        apiPath = AppConfig.hqgUrl;
        switch (type) {
            case "tqg":
                apiPath = AppConfig.hqgUrl;
                break;
            case "jhs":
                apiPath = AppConfig.jhsUrl;
                break;
            case "ump":
                apiPath = AppConfig.by9k9Url;
                break;
        }

        fragments = new ArrayList<>();
        // Created with the still-empty filterParams and grid mode on, matching the initial "0"
        // sort and the selected all tab.
        goodsFragment = JustGoodsListTypeTwoFragment.newInstance(apiPath, filterParams, true);
        fragmentManager = getSupportFragmentManager();
        fragments.add(goodsFragment);
        pagerAdapter = new BaseFragmentAdapter(fragmentManager, fragments);
        viewPager.setAdapter(pagerAdapter);
        // Marks the all tab as active to match the starting sortOrder "0".
        allTab.setSelected(true);
        imageLoader = new UniversalImageLoader();
        // Loads banner data only; the list itself is loaded by the fragment.
        loadData();
    }

    @OnClick({R.id.allTab, R.id.saleNumTab, R.id.afterCouponPriceTab
            , R.id.styleIcon, R.id.iv_back, R.id.searchFrame})
    public void click(View view) {
        switch (view.getId()) {
            // Clears every sort tab and arrow, then resets the sort to "0".
            case R.id.allTab:
                allTab.setSelected(true);
                saleNumTab.setSelected(false);
                afterCouponPriceTab.setSelected(false);
                saleNumUpIcon.setSelected(false);
                saleNumDownIcon.setSelected(false);
                afterCouponUpIcon.setSelected(false);
                afterCouponDownIcon.setSelected(false);
                sortOrder = "0"; //0不排序1到价2倒价4销量倒晰7销量顺序
                refreshList();
                break;
            // Every tab and arrow is cleared first; then exactly one arrow is set from the
            // previous order.
            case R.id.saleNumTab:
                allTab.setSelected(false);
                saleNumTab.setSelected(true);
                afterCouponPriceTab.setSelected(false);
                saleNumUpIcon.setSelected(false);
                saleNumDownIcon.setSelected(false);
                afterCouponUpIcon.setSelected(false);
                afterCouponDownIcon.setSelected(false);
                // The sales tab toggles: any order other than "7" becomes "7" with the up arrow,
                // and "7" becomes "4" with the down arrow, so repeated taps starting from "0" give
                // 7, 4, 7.
                if (!sortOrder.equals("7")) {
                    saleNumDownIcon.setSelected(false);
                    saleNumUpIcon.setSelected(true);
                    sortOrder = "7";
                } else {
                    saleNumDownIcon.setSelected(true);
                    saleNumUpIcon.setSelected(false);
                    sortOrder = "4"; //0不排序1到价2倒价4销量倒晰7销量顺序
                }
                refreshList();
                break;
            case R.id.afterCouponPriceTab:
                allTab.setSelected(false);
                saleNumTab.setSelected(false);
                afterCouponPriceTab.setSelected(true);
                saleNumUpIcon.setSelected(false);
                saleNumDownIcon.setSelected(false);
                afterCouponUpIcon.setSelected(false);
                afterCouponDownIcon.setSelected(false);
                // The price tab toggles the same way: any order other than "1" becomes "1" with
                // the up arrow, and "1" becomes "2" with the down arrow; switching over from sales
                // order "7" yields "1".
                if (!sortOrder.equals("1")) {
                    afterCouponDownIcon.setSelected(false);
                    afterCouponUpIcon.setSelected(true);
                    sortOrder = "1"; //0不排序1到价2倒价4销量倒晰7销量顺序
                } else {
                    afterCouponDownIcon.setSelected(true);
                    afterCouponUpIcon.setSelected(false);
                    sortOrder = "2"; //0不排序1到价2倒价4销量倒晰7销量顺序
                }
                refreshList();
                break;
            case R.id.styleIcon:
                // A selected icon means list layout: the first tap selects it and sets gridMode to
                // false, and the next tap restores the grid.
                styleIcon.setSelected(!styleIcon.isSelected());
                gridMode = !styleIcon.isSelected();
                refreshList();
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.searchFrame:
                jumpActivity(SearchActivity.class, false);
                break;
        }
    }

    private void loadData() {
        // Posts with null params; message is parsed as the page JSON, and only its banner data is
        // used.
        HttpUtils.post(this, apiPath, new DialogResponseCallback(this) {
            @Override
            public void showToast(String message) {
                super.showToast(message);
                GoodsListTypeOnePageDataBean pageDataBean = new Gson().fromJson(message, GoodsListTypeOnePageDataBean.class);
                showBanner(pageDataBean);
            }
        }, null);
    }

    private void showBanner(GoodsListTypeOnePageDataBean pageDataBean) {
        // The banner is shown whenever the payload and its advs list are non-null; each banner
        // position loads the img of the advs entry at that position.
        if (pageDataBean != null && pageDataBean.advs != null) {
            xbanner.setVisibility(View.VISIBLE);
            xbanner.a(pageDataBean.advs, null);
            xbanner.setmAdapter((banner, view, position) -> {
                imageLoader.displayImage((ImageView) view, pageDataBean.advs.get(position).img);
            });
        } else {
            xbanner.setVisibility(View.GONE);
        }
    }

    private void refreshList() {
        // The order is written just before the reload so the fragment always receives the current
        // sortOrder together with gridMode.
        filterParams.put("order", sortOrder);
        goodsFragment.setParamsAndReload(filterParams, gridMode);
    }
}
