/*
 * Shows a fan list split into category tabs, where each tab is a MyTeamListFragment and the tab
 * strip scrolls with the pager. onCreate binds the views, sets the title, hides the title divider,
 * prepares the fragment list and manager, then asks the server for the categories. When the
 * request succeeds, the JSON is parsed into cateGroup and setupViewPager builds the pages and the
 * tab titles from one shared list, so tab i always matches page i. The back button and the guide
 * button both go through click, and the guide button opens a web page.
 */
package cn.tellazo.gotgoodbargain.activity.mycenter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tellazo.base.activity.NetBaseAppCompatActivity;
import cn.tellazo.base.network.DialogResponseCallback;
import cn.tellazo.base.network.HttpUtils;
import cn.tellazo.base.util.DisplayUtils;
import cn.tellazo.gotgoodbargain.AppConfig;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.activity.WebViewActivity;
import cn.tellazo.gotgoodbargain.fragment.MyTeamListFragment;
import cn.tellazo.gotgoodbargain.model.MyTeamCateGroupBean;

import com.norvelix.android.base.adapter.BaseFragmentAdapter;
import com.norvelix.android.base.fragment.BaseFragment;
import com.norvelix.android.base.view.BaseViewPager;
import com.google.gson.Gson;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class MyTeamActivity extends NetBaseAppCompatActivity {

    @BindView(R.id.tv_titleBarText)
    TextView title;

    @BindView(R.id.titleBarLine)
    TextView titleBarLine;

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;

    @BindView(R.id.viewPager)
    BaseViewPager viewPager;

    /**
     * Stays null until the category request succeeds; while it is null, setupViewPager builds
     * nothing and the pager has no adapter.
     */
    private MyTeamCateGroupBean cateGroup;

    private BaseFragmentAdapter pagerAdapter;
    /**
     * Filled only in setupViewPager, in the same order as cateList, so a fragment's index matches
     * its tab's index.
     */
    private ArrayList<BaseFragment> fragments;
    private FragmentManager fragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_team);
        ButterKnife.bind(this);

        title.setText("我的粉丝");
        titleBarLine.setVisibility(View.GONE);

        fragments = new ArrayList<>();
        fragmentManager = getSupportFragmentManager();
        // Pages are built only after the response arrives, so the pager is empty until then.
        loadCateGroups();
    }

    private void loadCateGroups() {
        // Passes null in the position where NewGuideActivity passes its parameter map.
        HttpUtils.post(this, AppConfig.teamCateUrl, new DialogResponseCallback(this) {
            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                // Gson leaves a category absent from the JSON as null, which is why each category
                // is checked before use.
                cateGroup = new Gson().fromJson(json, MyTeamCateGroupBean.class);
                setupViewPager();
            }
        }, null);
    }

    private void setupViewPager() {
        if (cateGroup != null) {

            // Categories are added in a fixed order: all, directly, indirect. A missing one is
            // skipped, so if only all and indirect arrive, tab 0 is all and tab 1 is indirect.
            final ArrayList<MyTeamCateGroupBean.MyTeamCateBean> cateList = new ArrayList<>();

            if (cateGroup.all != null) {
                cateList.add(cateGroup.all);
            }

            if (cateGroup.directly != null) {
                cateList.add(cateGroup.directly);
            }

            if (cateGroup.indirect != null) {
                cateList.add(cateGroup.indirect);
            }

            // viewPager
            for (MyTeamCateGroupBean.MyTeamCateBean teamCate : cateList) {
                // Each page gets only its category's cate_id to load its own list.
                fragments.add(MyTeamListFragment.newInstance(teamCate.cate_id));
            }
            pagerAdapter = new BaseFragmentAdapter(fragmentManager, fragments);
            viewPager.setAdapter(pagerAdapter);
            viewPager.setCanScroll(true);

            // indicator
            CommonNavigator commonNavigator = new CommonNavigator(this);
            commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    // Counts the same list the fragments were built from, so the tab count equals
                    // the page count.
                    return cateList == null ? 0 : cateList.size();
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int index) {
                    net.lucode.hackware.magicindicator.b.b.d.b_2 simplePagerTitleView = new net.lucode.hackware.magicindicator.b.b.d.b_2(context);
                    simplePagerTitleView.setNormalColor(Color.argb(0xFF, 0x99, 0x99, 0x99));
                    simplePagerTitleView.setSelectedColor(Color.parseColor("#F54635"));
                    // The title text comes from the category at the same index as the fragment,
                    // and clicking it moves the pager to that index.
                    simplePagerTitleView.setText(cateList.get(index).txt);
                    simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            viewPager.setCurrentItem(index);
                        }
                    });
                    return simplePagerTitleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    LinePagerIndicator indicator = new LinePagerIndicator(context);
                    indicator.setMode(2);
                    // Converts a 24dp line width to pixels for this context's screen density.
                    indicator.setLineWidth(DisplayUtils.dp2px(context, 24.0F));
                    indicator.setColors(Color.argb(0xFF, 0xFF, 0xC7, 0x26));
                    return indicator;
                }
            });

            magicIndicator.setNavigator(commonNavigator);
            // Binding links the indicator to the pager, so the selected tab follows swipes as well
            // as tab clicks.
            ViewPagerHelper.bind(magicIndicator, viewPager);
            // Starts on tab 0, which is the all category whenever the server sent it.
            viewPager.setCurrentItem(0, false);
        }
    }

    /**
     * Both ids are routed here by the view binding; the switch picks the action by view id.
     */
    @OnClick({R.id.iv_back, R.id.guideBtn})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                this.onBackPressed();
                break;

            case R.id.guideBtn:
                Bundle b = new Bundle();
                b.putString("title", "涨粉指南");
                // Appends type=bfzn directly after richIndexUrl; no separator is added here.
                b.putString("url", AppConfig.richIndexUrl + "type=bfzn");
                jumpActivity(WebViewActivity.class, b, false);
                break;
        }
    }

}
