/*
 * Shows a brand screen with swipeable tabs: onCreate styles the title bar and sends one POST
 * request, and when the response parses into a page bean, setupTabs builds one list fragment per
 * category and wires a tab strip to the pager. The fragment loop and the navigator adapter both
 * read the shared brandPage field, so tab i, fragment i and category i always line up. A null
 * parse result shows a toast and leaves the screen.
 */
package cn.tellazo.gotgoodbargain.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.LinearLayout;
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
import cn.tellazo.gotgoodbargain.fragment.BigBrandListFragment;
import cn.tellazo.gotgoodbargain.model.BigBrandsPageBean;
import cn.tellazo.gotgoodbargain.model.CategoryBean;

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

public class BigBrandActivity extends NetBaseAppCompatActivity {

    private ArrayList<BaseFragment> fragments;
    private FragmentManager fragmentManager;
    private BaseFragmentAdapter fragmentAdapter;
    /**
     * Set only by the request callback; setupTabs and the navigator adapter read it, so neither
     * may run before a response has been parsed.
     */
    private BigBrandsPageBean brandPage;

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;

    @BindView(R.id.viewPager)
    BaseViewPager viewPager;
    @BindView(R.id.titleBarLine)
    TextView line;
    @BindView(R.id.tv_titleBarText)
    TextView title;
    @BindView(R.id.titleBarFrame)
    LinearLayout titleBarFrame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_big_brand);
        ButterKnife.bind(this);
        titleBarFrame.setBackgroundResource(R.drawable.rectangle_red_to_orange_bg);
        setAndroidNativeLightStatusBar(this, true);
        setStatusBarColor(this, R.color.colorff2424);
        title.setText("聚大牌");
        line.setVisibility(View.GONE);

        // Created before the request so setupTabs can append to it; it starts empty, so each
        // category adds exactly one page.
        fragments = new ArrayList<BaseFragment>();
        fragmentManager = getSupportFragmentManager();

        loadBrandPage();
    }

    private void loadBrandPage() {
        HttpUtils.post(this, AppConfig.BIG_BRANDS_PAGE, new DialogResponseCallback(this) {
            @Override
            public void onSuccess(String JsonResult) {
                super.onSuccess(JsonResult);

                // The raw response is mapped straight onto BigBrandsPageBean; a null result counts
                // as failure and closes the screen rather than showing no tabs.
                brandPage = new Gson().fromJson(JsonResult, BigBrandsPageBean.class);
                if (brandPage!=null) {
                    setupTabs();
                } else {
                    ToastUtil.showToast("获取数据失败");
                    onBackPressed();
                }
            }
        },null);
    }

    private void setupTabs() {

        // A null cate list is skipped, matching getCount below, which treats it as zero tabs.
        if (brandPage.cate != null) {
            for (CategoryBean cate : brandPage.cate) {
                // Each page is built from the category id alone; adding a fragment without a
                // matching cate entry would shift titles against pages.
                fragments.add(BigBrandListFragment.newInstance(cate.id));
            }
        }
        this.fragmentAdapter = new BaseFragmentAdapter(fragmentManager, fragments);
        viewPager.setAdapter(fragmentAdapter);
        viewPager.setCanScroll(true);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter(){

            @Override
            public int getCount() {
                return brandPage.cate == null ? 0 : brandPage.cate.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.argb(255,255,204,190));
                colorTransitionPagerTitleView.setSelectedColor(Color.argb(255,255,255,255));
                // The title comes from the same cate list by index, so this lookup stays within
                // the range getCount reports.
                colorTransitionPagerTitleView.setText(brandPage.cate.get(index).cate_title);
                // Tapping a title jumps the pager to that index; the lambda can capture index
                // because the parameter is final.
                colorTransitionPagerTitleView.setOnClickListener(view -> {
                    viewPager.setCurrentItem(index);
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY gives the underline a fixed width, here 20 dp converted to pixels,
                // instead of the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(DisplayUtils.dpToPx(context, 20.0F));
                indicator.setColors(Color.argb(255,230,199,38));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator; with the title click
        // listener, tabs and pages stay in sync in both directions.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @OnClick(R.id.iv_back)
    public void click(View view) {
        // Only the back icon is bound, and the switch handles just that id by returning to the
        // previous screen.
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }
}
