/*
 * Shows a hot-sale ranking split into category tabs, with two buttons that switch one shared
 * sale_type request value. onCreate marks the first button selected and calls loadData, which
 * fetches category data from AppConfig.hotSellingUrl. buildTabs then makes one
 * HotSaleGoodsListFragment per category, all given the same requestParams map, and binds a tab
 * strip to the pager. A button tap writes sale_type into that map, and refreshFragments hands the
 * map to every fragment, so all category pages follow the chosen period.
 */
package cn.tellazo.gotgoodbargain.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tellazo.base.activity.NetBaseAppCompatActivity;
import cn.tellazo.base.network.DialogResponseCallback;
import cn.tellazo.base.network.HttpUtils;
import cn.tellazo.base.util.DisplayUtils;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.AppConfig;
import cn.tellazo.gotgoodbargain.fragment.HotSaleGoodsListFragment;
import cn.tellazo.gotgoodbargain.model.CategoryBean;
import cn.tellazo.gotgoodbargain.model.GoodsListTypeOnePageDataBean;
import cn.tellazo.gotgoodbargain.model.HotPointBean;

import com.norvelix.android.base.adapter.BaseFragmentAdapter;
import com.norvelix.android.base.fragment.BaseFragment;
import com.norvelix.android.base.view.BaseViewPager;
import com.google.gson.Gson;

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

public class HotSaleRankingActivity extends NetBaseAppCompatActivity {

    @BindView(R.id.tv_titleBarText)
    TextView title;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewPager)
    BaseViewPager viewPager;

    @BindView(R.id.twoHourBtn)
    TextView twoHourBtn;
    @BindView(R.id.todayBtn)
    TextView todayBtn;

    private ArrayList<BaseFragment> fragments;
    private FragmentManager fragmentManager;
    /**
     * Request values shared by all fragments; the map starts empty, so sale_type is put only when
     * one of the buttons is tapped.
     */
    private HashMap<String, String> requestParams;
    /**
     * Category tabs in pager order; buildTabs sets this list and the tab adapter reads it.
     */
    private ArrayList<HotPointBean> hotPoints;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_sale_ranking);
        setAndroidNativeLightStatusBar(this, true);
        setStatusBarColor(this, R.color.colorff2424);
        // Binding must run before title and the buttons are used below.
        ButterKnife.bind(this);
        title.setText("热销榜单");

        // The screen starts with the first button selected.
        twoHourBtn.setSelected(true);
        fragments = new ArrayList<>();
        fragmentManager = getSupportFragmentManager();
        requestParams = new HashMap<>();
        loadData();
    }

    @OnClick({R.id.iv_back, R.id.twoHourBtn, R.id.todayBtn})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.twoHourBtn:
                // Value "1" for the first button and "2" for the second; the map is updated before
                // refreshFragments so every fragment receives the new value.
                requestParams.put("sale_type", "1");
                refreshFragments();
                // The tapped button gets white text and the other gets color333333, with their
                // selected states swapped to match.
                twoHourBtn.setTextColor(ContextCompat.getColor(this, android.R.color.white));
                todayBtn.setTextColor(ContextCompat.getColor(this, R.color.color333333));
                twoHourBtn.setSelected(true);
                todayBtn.setSelected(false);
                break;
            case R.id.todayBtn:
                requestParams.put("sale_type", "2");
                refreshFragments();
                twoHourBtn.setTextColor(ContextCompat.getColor(this, R.color.color333333));
                todayBtn.setTextColor(ContextCompat.getColor(this, android.R.color.white));
                twoHourBtn.setSelected(false);
                todayBtn.setSelected(true);
                break;
        }
    }

    private void loadData() {
        // Posts with null params; the response message is parsed as page JSON and passed to
        // buildTabs.
        HttpUtils.post(this, AppConfig.hotSellingUrl, new DialogResponseCallback(this) {
            @Override
            public void showToast(String message) {
                super.showToast(message);
                GoodsListTypeOnePageDataBean pageData = new Gson().fromJson(message, GoodsListTypeOnePageDataBean.class);
                buildTabs(pageData);
            }
        }, null);
    }

    private void buildTabs(GoodsListTypeOnePageDataBean pageData) {
        if (pageData != null) {
            // Same category mapping as the listing screens: each cate entry becomes one
            // HotPointBean, one fragment and one tab, so four categories give four pages. A null
            // cate leaves the pager and tab strip empty, and a null pageData skips all of this.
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
                // Each fragment gets its category id plus the same requestParams instance.
                fragments.add(HotSaleGoodsListFragment.newInstance(item.id, requestParams));
            }

            // Pages are served in the order of fragments, matching tab order in hotPoints.
            BaseFragmentAdapter adapter = new BaseFragmentAdapter(fragmentManager, fragments);
            viewPager.setAdapter(adapter);
            viewPager.setCanScroll(true);

            CommonNavigator commonNavigator = new CommonNavigator(this);
            commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    // The tab count equals the size of hotPoints, which matches the number of
                    // fragments added above.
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
                    // Tapping the tab at index moves the pager to the same page.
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
            // Keeps the highlighted tab in step with pager swipes.
            ViewPagerHelper.bind(magicIndicator, viewPager);

        }
    }

    /**
     * Hands the current requestParams to each fragment. The cast holds because buildTabs adds only
     * HotSaleGoodsListFragment instances; before data has loaded the list is empty and the loop
     * does nothing.
     */
    private void refreshFragments() {

        for (BaseFragment baseFragment : fragments) {
            HotSaleGoodsListFragment item = (HotSaleGoodsListFragment) baseFragment;
            item.setParams(requestParams);
        }
    }
}
