/*
 * Shows a tabbed page of short-video goods. On create it posts one request, and the category list
 * in the reply drives both the pager's fragments and the indicator's titles. loadCategories parses
 * the reply and hands over to setupTabs, which makes one DouQuanGoodsListFragment per category id,
 * attaches the pager adapter and binds a MagicIndicator navigator to the pager. The navigator
 * adapter reads cates each time it asks for a count or a title, so cates has to stay the same list
 * after the tabs are built.
 */
package cn.tellazo.gotgoodbargain.activity;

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
import cn.tellazo.base.util.ToastUtil;
import cn.tellazo.gotgoodbargain.AppConfig;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.fragment.DouQuanGoodsListFragment;
import cn.tellazo.gotgoodbargain.model.CategoryBean;
import cn.tellazo.gotgoodbargain.model.DouQuanPageBean;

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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * The short-video goods ("抖券") opened from the home page block: one tab per category that the
 * goods query returns, each a two-column goods list of that category.
 */
public class DouQuanListActivity extends NetBaseAppCompatActivity {

    @BindView(R.id.tv_titleBarText)
    TextView title;
    @BindView(R.id.titleBarLine)
    TextView line;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewPager)
    BaseViewPager viewPager;

    /**
     * The pager's pages, one per entry of cates and in the same order. Only setupTabs fills it.
     */
    private ArrayList<BaseFragment> fragments;
    private FragmentManager fragmentManager;
    private BaseFragmentAdapter fragmentAdapter;
    /**
     * Null until the request succeeds. It is never null once setupTabs runs, because a missing
     * cate field becomes an empty list.
     */
    private ArrayList<CategoryBean> cates;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dou_quan_list);
        ButterKnife.bind(this);
        setAndroidNativeLightStatusBar(this, true);
        setStatusBarColor(this, R.color.colorff2424);
        title.setText("抖券");
        line.setVisibility(View.GONE);

        // Created before the request so that setupTabs can append to it whenever the reply
        // arrives.
        fragments = new ArrayList<>();
        fragmentManager = getSupportFragmentManager();

        // The tabs appear only after the reply. Until then the pager has no adapter and the
        // indicator has no navigator.
        loadCategories();
    }

    /**
     * The goods query answers with the categories beside its first page; on a null parse result
     * the user is told and the screen closes.
     */
    private void loadCategories() {
        HttpUtils.post(this, AppConfig.douyinGoodsAltUrl, new DialogResponseCallback(this) {
            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                DouQuanPageBean pageBean = new Gson().fromJson(json, DouQuanPageBean.class);
                if (pageBean != null) {
                    // A reply with no categories still counts as success. The list becomes empty,
                    // setupTabs builds zero fragments and zero titles, and the screen stays open
                    // with nothing in it.
                    cates = pageBean.cate != null ? pageBean.cate : new ArrayList<>();
                    setupTabs();
                } else {
                    ToastUtil.showToast("获取数据失败");
                    onBackPressed();
                }
            }
        }, null);
    }

    /**
     * Fragments and titles are both indexed by the position in cates.
     */
    private void setupTabs() {
        // This appends rather than replaces, so it relies on running once per screen; a second
        // call would double the fragments. Order is kept, so page i always shows category i.
        for (CategoryBean cate : cates) {
            fragments.add(DouQuanGoodsListFragment.newInstance(cate.id));
        }
        // The adapter gets the same list object that the loop just filled.
        fragmentAdapter = new BaseFragmentAdapter(fragmentManager, fragments);
        viewPager.setAdapter(fragmentAdapter);
        viewPager.setCanScroll(true);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // The count and the titles come from cates, which matches the fragment count. For
                // example, three categories give three titles over pages 0 to 2.
                return cates.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(Color.argb(255, 153, 153, 153));
                titleView.setSelectedColor(Color.argb(255, 230, 65, 65));
                titleView.setText(cates.get(index).cate_title);
                // index is final, so each title jumps to its own page. Tapping the second title
                // calls setCurrentItem(1).
                titleView.setOnClickListener(view -> viewPager.setCurrentItem(index));
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed width set next, 20dp converted to
                // pixels, instead of matching the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(DisplayUtils.dpToPx(context, 20.0F));
                indicator.setColors(Color.argb(255, 230, 199, 38));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Keeps the indicator in step when the user swipes the pager. The title listeners above
        // only move the pager, not the indicator.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @OnClick(R.id.iv_back)
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }
}
