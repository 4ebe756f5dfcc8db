/*
 * Shows balance records as three swipeable pages under a tab strip. onCreate hides the title bar
 * line, shows the right button and builds one fragment per entry of tabTypes in a
 * BaseFragmentAdapter on the view pager. It then gives the MagicIndicator a CommonNavigator whose
 * titles come from tabTitles and whose line indicator has a fixed width. ViewPagerHelper keeps the
 * strip and the pager in step, and click handles the back and explanation buttons.
 */
package cn.tellazo.gotgoodbargain.activity.mycenter;

import android.content.Context;
import android.graphics.Color;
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
import cn.tellazo.base.util.DisplayUtils;
import cn.tellazo.gotgoodbargain.AppConfig;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.activity.WebViewActivity;
import cn.tellazo.gotgoodbargain.fragment.BalanceRecordListFragment;

import com.norvelix.android.base.adapter.BaseFragmentAdapter;
import com.norvelix.android.base.fragment.BaseFragment;
import com.norvelix.android.base.view.BaseViewPager;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * Balance records (收支明细) in three tabs, all, income and expense; each tab is a
 * BalanceRecordListFragment whose "type" goes to the record query. The title bar's right button
 * opens the earnings explanation page.
 */
public class BalanceRecordListActivity extends NetBaseAppCompatActivity {

    @BindView(R.id.tv_titleBarText)
    TextView title;
    @BindView(R.id.titleBarLine)
    TextView titleBarLine;
    @BindView(R.id.closeBtn)
    LinearLayout closeBtn;
    @BindView(R.id.titleBarRightPic)
    ImageView titleBarRightPic;
    @BindView(R.id.indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewPager)
    BaseViewPager viewPager;

    private ArrayList<BaseFragment> fragments;
    private FragmentManager fragmentManager;
    private BaseFragmentAdapter pagerAdapter;

    /**
     * Tab i shows the records of type tabTypes[i]; money_type "1" in a record is income.
     */
    private String[] tabTitles = new String[]{"全部", "收入", "支出"};
    /**
     * Must stay as long as tabTitles and in the same order: the strip counts tabTitles while the
     * pager's fragments come from tabTypes, so index i pairs the title tabTitles[i] with the
     * fragment for tabTypes[i].
     */
    private String[] tabTypes = new String[]{"0", "1", "2"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance_record_list);
        ButterKnife.bind(this);
        setAndroidNativeLightStatusBar(this, true);
        setStatusBarColor(this, R.color.colorff2424);
        title.setText("收支明细");
        titleBarLine.setVisibility(View.GONE);
        closeBtn.setVisibility(View.VISIBLE);

        fragments = new ArrayList<>();
        fragmentManager = getSupportFragmentManager();
        // Added in tab order, so pager page 0 holds the "0" fragment, page 1 the "1" fragment and
        // page 2 the "2" fragment.
        for (String type : tabTypes) {
            fragments.add(BalanceRecordListFragment.newInstance(type));
        }
        pagerAdapter = new BaseFragmentAdapter(fragmentManager, fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCanScroll(true);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Three titles, so getTitleView is asked for indexes 0 to 2.
                return tabTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                // Unselected titles are grey; ColorTransitionPagerTitleView blends between this
                // and the red selected colour as a page scrolls in or out.
                titleView.setNormalColor(Color.argb(255, 153, 153, 153));
                titleView.setSelectedColor(Color.argb(255, 230, 65, 65));
                titleView.setText(tabTitles[index]);
                // Tapping a title moves the pager to that page; index 2, for example, shows the
                // third tab's records.
                titleView.setOnClickListener(v -> viewPager.setCurrentItem(index));
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the width set next, 20 dp converted to pixels,
                // rather than at the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(DisplayUtils.dpToPx(context, 20.0F));
                indicator.setColors(Color.argb(255, 230, 199, 38));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Called after setNavigator so the navigator receives the pager's scroll and selection
        // events and moves the line and colours with swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @OnClick({R.id.iv_back, R.id.closeBtn})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.closeBtn:
                // The same explanation page as the earnings report's title bar button.
                Bundle bundle = new Bundle();
                bundle.putString("title", "收益说明");
                // Plain concatenation adds no separator, so richIndexUrl must already end where a
                // query parameter can follow.
                bundle.putString("url", AppConfig.richIndexUrl + "type=sysm");
                jumpActivity(WebViewActivity.class, bundle, false);
                break;
            default:
                break;
        }
    }
}
