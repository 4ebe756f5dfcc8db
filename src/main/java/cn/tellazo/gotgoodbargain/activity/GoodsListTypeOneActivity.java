/*
 * Shows a goods-listing screen whose endpoint is chosen from the "type" intent extra, then builds
 * the screen from one page-data request. onCreate picks apiPath and calls loadData. loadData
 * parses the response into pageData and hands it to refreshPage. refreshPage fills the optional
 * banner, turns each category into a HotPointBean, creates one GoodsListTypeOneFragment per
 * category in the view pager, and binds a MagicIndicator tab strip to that pager. The pager setup
 * and the tab adapter both read the hotPoints list, so they share the same count and order.
 */
package cn.tellazo.gotgoodbargain.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tellazo.base.activity.NetBaseAppCompatActivity;
import cn.tellazo.base.network.DialogResponseCallback;
import cn.tellazo.base.network.HttpUtils;
import cn.tellazo.base.util.UniversalImageLoader;
import cn.tellazo.base.util.DisplayUtils;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.AppConfig;
import cn.tellazo.gotgoodbargain.fragment.GoodsListTypeOneFragment;
import cn.tellazo.gotgoodbargain.model.CategoryBean;
import cn.tellazo.gotgoodbargain.model.GoodsListTypeOnePageDataBean;
import cn.tellazo.gotgoodbargain.model.HotPointBean;

import com.norvelix.android.base.adapter.BaseFragmentAdapter;
import com.norvelix.android.base.fragment.BaseFragment;
import com.norvelix.android.base.view.BaseViewPager;
import com.google.gson.Gson;
import com.stx.xhb.xbanner.XBanner;

import java.util.ArrayList;
import java.util.HashMap;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.b.b.d.b_2;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class GoodsListTypeOneActivity extends NetBaseAppCompatActivity {

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewPager)
    BaseViewPager viewPager;
    @BindView(R.id.xbanner)
    XBanner xbanner;

    /**
     * Pager pages in tab order; refreshPage appends one fragment per category.
     */
    private ArrayList<BaseFragment> fragments;
    private FragmentManager fragmentManager;
    private String apiPath;
    /**
     * Parsed response of the last loadData call; it is null until the response arrives, and
     * refreshPage does nothing while it is null.
     */
    private GoodsListTypeOnePageDataBean pageData;
    private UniversalImageLoader imageLoader;
    /**
     * Category tabs rebuilt on each refreshPage; entry i matches pager page i and tab title i.
     */
    private ArrayList<HotPointBean> hotPoints;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_list_type_one);
        ButterKnife.bind(this);
        setAndroidNativeLightStatusBar(this, true);
        setStatusBarColor(this, android.R.color.white);

        // Only "tb", "jd" and "pdd" assign apiPath; the same path is later passed to every
        // category fragment.
        String type = getIntent().getStringExtra("type");
        switch (type) {
            case "tb":
                apiPath = AppConfig.tbUrl;
                break;
            case "jd":
                apiPath = AppConfig.jdIndexUrl;
                break;
            case "pdd":
                apiPath = AppConfig.pddIndexUrl;
                break;
        }
        fragments = new ArrayList<>();
        fragmentManager = getSupportFragmentManager();
        imageLoader = new UniversalImageLoader();
        // Runs after the fields above are created, because the response handler uses fragments,
        // fragmentManager and imageLoader.
        loadData();
    }

    @OnClick({R.id.iv_back, R.id.searchFrame})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.searchFrame:
                jumpActivity(SearchActivity.class, false);
                break;
        }
    }

    private void loadData() {
        // Sent empty; the endpoint is selected only by apiPath.
        HashMap<String, String> params = new HashMap<>();
        // The overridden showToast receives the response text as message, keeps the base handling
        // through super, then parses message as the page JSON before rebuilding the screen.
        HttpUtils.post(this, apiPath, new DialogResponseCallback(this) {
            @Override
            public void showToast(String message) {
                super.showToast(message);
                pageData = new Gson().fromJson(message, GoodsListTypeOnePageDataBean.class);
                refreshPage();
            }
        }, params);
    }

    private void refreshPage() {
        if (pageData != null) {

            // The banner is shown only for a non-null, non-empty advs list; otherwise it is set to
            // GONE so no empty slot takes space.
            if (pageData.advs != null && !pageData.advs.isEmpty()) {
                xbanner.setVisibility(View.VISIBLE);
                xbanner.a(pageData.advs, null);
                // The loader callback maps each banner position to the advs entry at that position
                // and loads its img into the item view, so image order follows advs order.
                xbanner.setmAdapter((banner, view, position) -> {
                    imageLoader.displayImage((ImageView) view, pageData.advs.get(position).img);
                });
            } else {
                xbanner.setVisibility(View.GONE);
            }

            // Each category becomes a HotPointBean carrying its id, title and img; a cate list of
            // three entries gives three beans, three fragments and three tabs. A null cate leaves
            // hotPoints empty, which gives an empty pager and tab strip.
            hotPoints = new ArrayList<>();
            String[] names = new String[0];
            if (pageData.cate != null) {
                int i = 0;
                names = new String[pageData.cate.size()];
                for (CategoryBean item : pageData.cate) {
                    HotPointBean tmp = new HotPointBean();
                    tmp.id = item.id;
                    tmp.name = item.cate_title;
                    tmp.img = item.img;
                    hotPoints.add(tmp);
                    names[i++] = item.cate_title;
                }
            }

            for (HotPointBean item : hotPoints) {
                // Every fragment gets the same apiPath plus its own category id, so the pages
                // differ only by category.
                fragments.add(GoodsListTypeOneFragment.newInstance(apiPath, item.id));
            }

            // The adapter serves the fragments list in order, so page i is the fragment built from
            // hotPoints entry i.
            BaseFragmentAdapter adapter = new BaseFragmentAdapter(fragmentManager, fragments);
            viewPager.setAdapter(adapter);
            viewPager.setCanScroll(true);

            CommonNavigator commonNavigator = new CommonNavigator(this);
            commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    // hotPoints is always assigned before this adapter is created, so the count
                    // equals the category count.
                    return hotPoints == null ? 0 : hotPoints.size();
                }

                @Override
                public IPagerTitleView getTitleView(Context context, int index) {
                    b_2 titleView = new b_2(context);
                    // Unselected titles use grey (168,168,168) and the current one red-orange
                    // (235,68,42), both fully opaque.
                    titleView.setNormalColor(Color.argb(255, 168, 168, 168));
                    titleView.setSelectedColor(Color.argb(255, 235, 68, 42));
                    titleView.setText(hotPoints.get(index).name);

                    // index is captured per tab, so tapping title 2 moves the pager to page 2.
                    titleView.setOnClickListener(view -> viewPager.setCurrentItem(index));
                    return titleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    LinePagerIndicator indicator = new LinePagerIndicator(context);
                    indicator.setMode(2);
                    // Line width is 20 passed through DisplayUtils.dip2px for this context.
                    indicator.setLineWidth(DisplayUtils.dip2px(context, 20.0F));
                    indicator.setColors(Color.YELLOW);
                    return indicator;
                }
            });
            magicIndicator.setNavigator(commonNavigator);
            // Links pager swipes and page changes to the tab strip so the highlighted tab follows
            // the current page.
            ViewPagerHelper.bind(magicIndicator, viewPager);

        }
    }
}
