/*
 * Builds the flash-sale screen: a row of time-slot tabs above a swipeable pager with one goods
 * list per slot. lazyLoad posts for the slot list, and only a non-null result reaches setupTabs.
 * setupTabs turns each slot into a HotPointBean and a PanicBuyingGoodsListFragment keyed by the
 * slot's id, so tab i and page i always describe the same slot. It then wires a CommonNavigator
 * tab strip to the pager and opens the slot whose text marks it as currently selling. The tab
 * count, tab labels and page list are all read from the hotPoints field that setupTabs fills.
 */
package cn.tellazo.gotgoodbargain.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.tellazo.base.network.DialogResponseCallback;
import cn.tellazo.base.network.HttpUtils;
import cn.tellazo.base.interfaces.ActivityHost;
import cn.tellazo.base.util.ToastUtil;
import cn.tellazo.gotgoodbargain.AppConfig;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.model.HotPointBean;
import cn.tellazo.gotgoodbargain.model.OnTimeBuyTypeBean;

import com.norvelix.android.base.adapter.BaseFragmentAdapter;
import com.norvelix.android.base.fragment.BaseFragment;
import com.norvelix.android.base.fragment.BaseLazyLoadFragment;
import com.norvelix.android.base.view.BaseViewPager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class PanicBuyingPageFragment extends BaseLazyLoadFragment {

    private View rootView;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;

    @BindView(R.id.viewPager)
    BaseViewPager viewPager;

    public static PanicBuyingPageFragment newInstance() {
        return new PanicBuyingPageFragment();
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_panic_buying_page, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void lazyLoad() {
        // The tabs and pages depend on the slot list, so nothing is built until this request
        // succeeds.
        loadTimeSlots();
    }

    private void loadTimeSlots() {
        // The host activity is cast to ActivityHost, so an activity that does not implement it
        // fails here with a ClassCastException. No extra parameters are posted.
        HttpUtils.post(getActivity(), AppConfig.fastBuyCateUrl, new DialogResponseCallback((ActivityHost) getActivity()) {
            @Override
            public void onSuccessData(String response) {
                super.onSuccessData(response);
                Type type = new TypeToken<ArrayList<OnTimeBuyTypeBean>>() {
                }.getType();
                ArrayList<OnTimeBuyTypeBean> timeBuyTypeBeans = new Gson().fromJson(response, type);
                // Gson gives null for an empty body; in that case a toast is shown and the pager
                // is left without tabs or pages.
                if (timeBuyTypeBeans != null) {
                    setupTabs(timeBuyTypeBeans);
                } else {
                    ToastUtil.showToast("获取时间段信息失败");
                }
            }
        }, null);
    }

    private ArrayList<HotPointBean> hotPoints;
    private String[] titles = null;
    private BaseFragmentAdapter pagerAdapter;
    private ArrayList<BaseFragment> fragments;

    /**
     * Walks the slots in server order, so list position, tab position and page position agree for
     * every slot.
     */
    private void setupTabs(ArrayList<OnTimeBuyTypeBean> times) {
        hotPoints = new ArrayList();
        titles = new String[times.size()];
        int index = 0;
        int defaultOffset = 0;
        for (OnTimeBuyTypeBean time : times) {
            HotPointBean point = new HotPointBean();
            titles[index] = time.time;
            point.id = time.id;
            // The tab label has two lines: the slot time on top and the slot text below it.
            point.name = time.time + "\n" + time.text;
            hotPoints.add(point);
            // The last slot whose text equals either literal becomes the start tab. For example,
            // with three slots where only the second matches, defaultOffset is 1; with no match it
            // stays 0 and the first tab opens.
            if (time.text.equals("正在快抢中") || time.text.equals("正在开抢")) {
                defaultOffset = index;
            }
            index++;
        }
        fragments = new ArrayList<>();
        // The pages are nested inside this fragment, so they are managed by its child fragment
        // manager rather than the activity's.
        childFragmentManager = getChildFragmentManager();

        for (HotPointBean time : hotPoints) {
            // Each page receives its slot's id, which that page sends as cate_id.
            fragments.add(PanicBuyingGoodsListFragment.newInstance(time.id));
        }

        pagerAdapter = new BaseFragmentAdapter(childFragmentManager, fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCanScroll(true);

        CommonNavigator commonNavigator = new CommonNavigator(getActivity());

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 0 while hotPoints is still unset.
                return hotPoints == null ? 0 : hotPoints.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                CommonPagerTitleView titleView = new CommonPagerTitleView(getActivity());
                titleView.setContentView(R.layout.on_time_sale_activity_tab_cell);
                final LinearLayout item = titleView.findViewById(R.id.item);
                TextView itemView = titleView.findViewById(R.id.name);
                itemView.setText(hotPoints.get(position).name);
                titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        // No indicator is drawn, so the selected tab is marked only by this
                        // background colour; onDeselected turns it back to transparent.
                        item.setBackgroundColor(getResources().getColor(R.color.colorFFC726));
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        item.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }
                });
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is captured per tab, so each click opens the page at the same
                        // index.
                        viewPager.setCurrentItem(position);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null means no indicator line is drawn under the tabs.
                return null;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding makes the tab strip follow page changes. The start page is set after binding so
        // that the matching tab is highlighted as well.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        viewPager.setCurrentItem(defaultOffset);
    }

    /**
     * Assigned in setupTabs and handed to the pager adapter that holds the slot pages.
     */
    FragmentManager childFragmentManager;
}
