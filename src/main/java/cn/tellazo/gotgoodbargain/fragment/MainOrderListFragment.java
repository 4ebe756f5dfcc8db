/*
 * Hosts a four-tab order screen in which each tab is an OrderListFragment built from the same type
 * and cate arguments plus a per-tab status value. The tabs and pager are built in lazyLoad rather
 * than in initView, so the child pages are created when this fragment is first loaded. A
 * MagicIndicator CommonNavigator draws the tab strip from tabTitles and is bound to the
 * BaseViewPager, so swipes and tab taps move together. A help button opens an order-questions web
 * page in WebViewActivity.
 */
package cn.tellazo.gotgoodbargain.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tellazo.base.interfaces.ActivityNavigator;
import cn.tellazo.base.util.DisplayUtils;
import cn.tellazo.gotgoodbargain.AppConfig;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.activity.WebViewActivity;
import cn.tellazo.gotgoodbargain.model.HotPointBean;

import com.norvelix.android.base.adapter.BaseFragmentAdapter;
import com.norvelix.android.base.fragment.BaseFragment;
import com.norvelix.android.base.fragment.BaseLazyLoadFragment;
import com.norvelix.android.base.view.BaseViewPager;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.b.b.d.b_2;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class MainOrderListFragment extends BaseLazyLoadFragment {
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;

    @BindView(R.id.viewPager)
    BaseViewPager viewPager;

    /**
     * Title i labels page i of the pages built in setupTabsAndPager, and getCount uses this
     * array's length. The array and the pages list must therefore stay the same size and order.
     */
    private String[] tabTitles = new String[]{"      全部      "
            , "    已付款    "
            , "    已结算    "
            , "    已失效    "};

    private BaseFragmentAdapter pagerAdapter;

    /**
     * The child manager ties the pages to this fragment's lifecycle rather than to the activity's.
     */
    private FragmentManager childFragmentManager;

    private ArrayList<HotPointBean> hotPoints;

    /**
     * Both are read in onCreate. If an argument is absent, its field stays null and is passed
     * through unchanged to every OrderListFragment.
     */
    private String type;
    private String cate;

    private ArrayList<BaseFragment> pages;

    public MainOrderListFragment() {
        // Required empty public constructor
    }

    /**
     * @param type 订单类型
     * @param cate 订单类别
     * @return A new instance of fragment MainOrderListFragment.
     */
    public static MainOrderListFragment newInstance(String type, String cate) {
        MainOrderListFragment fragment = new MainOrderListFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("cate", cate);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            cate = getArguments().getString("cate");
            type = getArguments().getString("type");
        }
    }

    private View rootView;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container,
                                  Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_main_order_list, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void lazyLoad() {
        // Each call rebuilds the pages list, the adapter and the navigator from scratch.
        setupTabsAndPager();
    }



    @OnClick({R.id.introBtn})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.introBtn:
                Bundle bundle = new Bundle();
                bundle.putString("title", "订单问题");
                // The query part is appended directly, so AppConfig.WEB_PAGE_URL must already end
                // where a parameter can follow.
                bundle.putString("url", AppConfig.WEB_PAGE_URL +"type=ddwt");
                ((ActivityNavigator) getActivity()).jumpActivity(WebViewActivity.class, bundle, false);
                break;
        }

    }

    private void setupTabsAndPager() {
        pages = new ArrayList<>();
        childFragmentManager = getChildFragmentManager();
        // 每个标签对应一页
        pages.add(OrderListFragment.newInstance(type, cate, "0"));
        pages.add(OrderListFragment.newInstance(type, cate, "12"));
        pages.add(OrderListFragment.newInstance(type, cate, "3"));
        pages.add(OrderListFragment.newInstance(type, cate, "13"));
        pagerAdapter = new BaseFragmentAdapter(childFragmentManager, pages);
        viewPager.setAdapter(this.pagerAdapter);
        viewPager.setCanScroll(true);
        //  indicator
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // There are four titles and four pages, so every index the navigator asks for
                // exists in both.
                return tabTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                b_2 titleView = new b_2(context);
                titleView.setNormalColor(Color.argb(255,153,153,153));
                titleView.setSelectedColor(Color.argb(255,230,65,65));

                // index is the tab position, and the click listener below uses the same index to
                // switch the pager page.
                titleView.setText(tabTitles[index]);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // The line width is converted from 20 dp to pixels for the current screen density.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setLineWidth(DisplayUtils.dp2px(context,20f));
                indicator.setColors(0xffffff00);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // must after setNavigator
        ViewPagerHelper.bind(magicIndicator, viewPager);


    }
}
