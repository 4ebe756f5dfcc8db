/*
 * Loads a category list from the server and turns each category into one tab and one
 * ShellWuYuGoodsListFragment page. initView binds the views and prepares the empty fragments list
 * and the child manager. lazyLoad posts the request, and on success the parsed result goes to
 * showCategories. That method converts the categories into hotPoints, appends one page per entry,
 * sets the pager adapter, and builds a navigator whose count and labels also come from hotPoints.
 * Tab i and page i therefore describe the same category.
 */
package cn.tellazo.gotgoodbargain.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.tellazo.base.activity.NetBaseAppCompatActivity;
import cn.tellazo.base.network.DialogResponseCallback;
import cn.tellazo.base.network.HttpUtils;
import cn.tellazo.base.util.DisplayUtils;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.AppConfig;
import cn.tellazo.gotgoodbargain.model.HotPointBean;
import cn.tellazo.gotgoodbargain.model.ShellWuYuPageDataBean;

import com.norvelix.android.base.adapter.BaseFragmentAdapter;
import com.norvelix.android.base.fragment.BaseFragment;
import com.norvelix.android.base.fragment.BaseLazyLoadFragment;
import com.norvelix.android.base.view.BaseViewPager;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class ShellWuYuFragment extends BaseLazyLoadFragment {
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewPager)
    BaseViewPager viewPager;

    private View rootView;
    private String categoryId;
    private FragmentManager childFragmentManager;
    private ArrayList<HotPointBean> hotPoints;
    private ArrayList<BaseFragment> fragments;

    public ShellWuYuFragment() {
    }

    /**
     * The id is stored under "id" and read back into categoryId in onCreate.
     */
    public static ShellWuYuFragment newInstance(String id) {
        ShellWuYuFragment fragment = new ShellWuYuFragment();
        Bundle args = new Bundle();
        args.putString("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            categoryId = getArguments().getString("id");
        }
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_shell_wuyu, container, false);
        ButterKnife.bind(this, rootView);

        // Both are prepared here, so they exist before the category response arrives and
        // showCategories can append to the list.
        fragments = new ArrayList<>();
        childFragmentManager = getChildFragmentManager();

        return rootView;
    }

    @Override
    public void lazyLoad() {
        loadCategories();
    }

    private void loadCategories() {
        HashMap<String, String> params = new HashMap<>();
        // Both request parameters are fixed values.
        params.put("cate_id", "3");
        params.put("min_id", "1");

        // The cast requires the host to be a NetBaseAppCompatActivity. It is the base callback's
        // own onSuccessData that runs first.
        HttpUtils.post(getActivity(), AppConfig.fqGoodsListUrl, new DialogResponseCallback((NetBaseAppCompatActivity) (getActivity())) {
            @Override
            public void onSuccessData(String s) {
                super.onSuccessData(s);
                ShellWuYuPageDataBean pageDataBean = new Gson().fromJson(s, ShellWuYuPageDataBean.class);
                showCategories(pageDataBean);
            }
        }, params);
    }

    private void showCategories(ShellWuYuPageDataBean pageDataBean) {
        // A null parse result builds nothing, so the pager and the strip stay empty.
        if (pageDataBean != null) {
            // hotPoints is replaced on each call. A null cate list leaves it empty, which gives
            // zero tabs and zero pages.
            hotPoints = new ArrayList<>();
            int index = 0;
            if (pageDataBean.cate != null) {
                String[] titles = new String[pageDataBean.cate.size()];

                for (ShellWuYuPageDataBean.CategoryBean cateBean : pageDataBean.cate) {
                    HotPointBean hotPointBean = new HotPointBean();
                    hotPointBean.id = cateBean.category_id;
                    hotPointBean.name = cateBean.name;
                    hotPoints.add(hotPointBean);

                    titles[index] = cateBean.name;
                    index++;
                }
            }

            // Pages are added in hotPoints order. For example, three categories become pages 0 to
            // 2 with ids in the same order as their tab titles.
            for (HotPointBean hotPointBean : hotPoints) {
                fragments.add(ShellWuYuGoodsListFragment.newInstance(hotPointBean.id));
            }
            BaseFragmentAdapter fragmentAdapter = new BaseFragmentAdapter(childFragmentManager, fragments);
            viewPager.setAdapter(fragmentAdapter);
            viewPager.setCanScroll(true);

            CommonNavigator commonNavigator = new CommonNavigator(getContext());
            commonNavigator.setAdapter(new CommonNavigatorAdapter() {

                @Override
                public int getCount() {
                    // The null check keeps getCount at 0 if the navigator asks before hotPoints
                    // exists.
                    return hotPoints == null ? 0 : hotPoints.size();
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    LinePagerIndicator indicator = new LinePagerIndicator(context);
                    indicator.setMode(2);
                    // 20dp is converted to pixels for the current screen density before being set
                    // as the line width.
                    indicator.setLineWidth(DisplayUtils.dip2px(context, 20.0F));
                    // The indicator line is always drawn in this one fixed ARGB colour.
                    indicator.setColors(0xFFFFFF00);
                    return indicator;
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int index) {
                    ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                    titleView.setNormalColor(Color.argb(0xFF, 0xA8, 0xA8, 0xA8));
                    // ColorTransitionPagerTitleView blends between the normal grey and this
                    // selected colour as a page is swiped.
                    titleView.setSelectedColor(Color.argb(0xFF, 0xEB, 0x44, 0x2A));
                    titleView.setText(hotPoints.get(index).name);
                    titleView.setOnClickListener((o) -> {
                        // index is captured per tab, so each tap jumps to its own page.
                        viewPager.setCurrentItem(index);
                    });
                    return titleView;
                }
            });
            magicIndicator.setNavigator(commonNavigator);

            // This links the strip to the pager after both have been configured above.
            ViewPagerHelper.bind(magicIndicator, viewPager);
        }
    }
}
