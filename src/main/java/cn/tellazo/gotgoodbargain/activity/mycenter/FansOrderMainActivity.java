/*
 * Shows fans order lists, taking its title and the sort, level, time and category values from the
 * launching intent. Level, time and category go into one query map that is handed to every
 * JustFansOrderListFragment created here. Category "2" builds three tabbed fragments with codes
 * "1" to "3", driven by a navigator bound to the pager. Any other category builds a single
 * fragment and hides the indicator. The search button passes the typed keyword to whichever
 * fragment the pager currently shows.
 */
package cn.tellazo.gotgoodbargain.activity.mycenter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tellazo.base.activity.NetBaseAppCompatActivity;
import cn.tellazo.base.util.AppLogger;
import cn.tellazo.base.util.DisplayUtils;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.fragment.JustFansOrderListFragment;

import com.norvelix.android.base.adapter.BaseFragmentAdapter;
import com.norvelix.android.base.fragment.BaseFragment;
import com.norvelix.android.base.view.BaseViewPager;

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

public class FansOrderMainActivity extends NetBaseAppCompatActivity {
    @BindView(R.id.tv_titleBarText)
    TextView title;

    @BindView(R.id.viewPager)
    BaseViewPager viewPager;
    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.input)
    EditText input;
    @BindView(R.id.searchBtn)
    TextView searchBtn;

    private BaseFragmentAdapter pagerAdapter;
    private ArrayList<BaseFragment> fragments;
    private FragmentManager fragmentManager;
    /**
     * True only when the category is "2". It chooses between the tabbed layout and the single-list
     * layout.
     */
    private boolean isDirectFans = false;
    private String pageTitle = "";

    /**
     * onCreate overwrites these defaults with intent extras, which are null when absent, then
     * restores the same defaults for null or empty values.
     */
    private String sortType = "1";
    private String levelType = "0";
    private String timeType = "0";
    private String cateType = "1";

    /**
     * One label per direct-fan tab. The order must match the codes "1", "2" and "3" of the
     * fragments built in onCreate, and getCount relies on one title per fragment.
     */
    private String[] tabTitles = new String[]{"注册时间", "推荐人数", "出单数"};

    /**
     * This single map instance holds level, time and cate_id and is the same object passed to each
     * fragment.
     */
    private HashMap<String,String> queryParams = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fans_order_main);
        ButterKnife.bind(this);
        setAndroidNativeLightStatusBar(this, true);
        setStatusBarColor(this, R.color.colorff2424);

        pageTitle = getIntent().getStringExtra("title");
        title.setText(pageTitle);

        sortType = getIntent().getStringExtra("sort");
        levelType = getIntent().getStringExtra("level");
        timeType = getIntent().getStringExtra("time");
        cateType = getIntent().getStringExtra("cate");

        // TextUtils.isEmpty covers both a missing (null) extra and an empty one. For example, with
        // no "cate" extra, cateType becomes "1", isDirectFans is false and only one list is built.
        sortType = TextUtils.isEmpty(sortType) ? "1" : sortType;
        levelType = TextUtils.isEmpty(levelType) ? "0" : levelType;
        timeType = TextUtils.isEmpty(timeType) ? "0" : timeType;
        cateType = TextUtils.isEmpty(cateType) ? "1" : cateType;
        isDirectFans = cateType.equals("2");
        queryParams.put("level", levelType);
        queryParams.put("time", timeType);
        queryParams.put("cate_id", cateType);
        indicator.setVisibility(isDirectFans ? View.VISIBLE : View.GONE);

        fragments = new ArrayList<>();
        fragmentManager = getSupportFragmentManager();
        viewPager.setCanScroll(true);
        pagerAdapter = new BaseFragmentAdapter(fragmentManager, fragments);

        AppLogger.logError("TTT","isDirectFans = " + isDirectFans);
        if (isDirectFans) {
            //直属粉丝,显示tab切换
            fragments.add(JustFansOrderListFragment.newInstance(queryParams,isDirectFans,"1"));
            fragments.add(JustFansOrderListFragment.newInstance(queryParams,isDirectFans,"2"));
            fragments.add(JustFansOrderListFragment.newInstance(queryParams,isDirectFans,"3"));

            viewPager.setAdapter(pagerAdapter);
            CommonNavigator commonNavigator = new CommonNavigator(this);
            commonNavigator.setAdapter(new CommonNavigatorAdapter() {

                @Override
                public int getCount() {
                    // With the current titles this is 3, matching the three fragments added above.
                    return tabTitles == null ? 0 : tabTitles.length;
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int index) {
                    b_2 titleView = new b_2(context);
                    titleView.setNormalColor(Color.argb(255, 153, 153, 153));
                    titleView.setSelectedColor(Color.argb(255, 230, 65, 65));
                    titleView.setText(tabTitles[index]);
                    // Tapping a title moves the pager to the page at the same index, which the
                    // lambda captures from the final parameter.
                    titleView.setOnClickListener(v -> {
                        viewPager.setCurrentItem(index);
                    });
                    return titleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    LinePagerIndicator indicator = new LinePagerIndicator(context);
                    indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                    // Fixed 20 dp line width, converted to pixels for the screen density.
                    indicator.setLineWidth(DisplayUtils.dp2px(context, 20.0F));
                    indicator.setColors(Color.argb(255, 230, 199, 38));
                    return indicator;
                }
            });
            indicator.setNavigator(commonNavigator);
            // Binding makes the indicator follow the pager's scrolling and selection.
            ViewPagerHelper.bind(indicator, viewPager);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Clearing the box on every tab change keeps a keyword typed on one tab from
                    // being searched on another.
                    input.setText("");
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        } else {
            //只显示当前tab
            fragments.add(JustFansOrderListFragment.newInstance(queryParams,isDirectFans,"1"));
            viewPager.setAdapter(pagerAdapter);
        }
    }


    @OnClick({R.id.iv_back, R.id.searchBtn})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.searchBtn:
                // The current page index picks the fragment: 0 to 2 with tabs, and only 0 with the
                // single list. The keyword is passed even when empty, and then the box is cleared.
                String key = input.getText().toString();
                ((JustFansOrderListFragment)fragments.get(viewPager.getCurrentItem()))
                        .putParam("keyword",key);
                input.setText("");
                break;
        }
    }
}
