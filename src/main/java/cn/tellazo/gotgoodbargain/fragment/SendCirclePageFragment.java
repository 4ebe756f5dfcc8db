/*
 * Builds a swipeable three-page screen with a matching tab strip, creating nothing until the base
 * class triggers a lazy load. initView inflates the layout and binds magicIndicator and viewPager.
 * lazyLoad then calls setupViews, which fills the pager with child fragments and attaches a
 * CommonNavigator whose tab count and labels come from titles. ViewPagerHelper.bind links the
 * strip and the pager, so swipes move the highlighted tab and tab taps move the pager.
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

import cn.tellazo.gotgoodbargain.R;

import com.norvelix.android.base.adapter.BaseFragmentAdapter;
import com.norvelix.android.base.fragment.BaseFragment;
import com.norvelix.android.base.fragment.BaseLazyLoadFragment;
import com.norvelix.android.base.view.BaseViewPager;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class SendCirclePageFragment extends BaseLazyLoadFragment {
    /**
     * Tab labels, read by position. Index i labels the i-th fragment added in setupViews. getCount
     * returns this length, so adding a page without adding a title, or the reverse, leaves the
     * strip and the pager with different counts.
     */
    private String[] titles = {"每日爆款", "多品推荐", "商学院"};

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewPager)
    BaseViewPager viewPager;

    private View rootView;
    private FragmentManager childFragmentManager;
    private ArrayList<BaseFragment> fragments;
    private BaseFragmentAdapter pagerAdapter;

    public SendCirclePageFragment() {
    }

    public static SendCirclePageFragment newInstance() {
        SendCirclePageFragment fragment = new SendCirclePageFragment();
        return fragment;
    }


    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_send_circle_page, container, false);
        // This fills magicIndicator and viewPager. It has to happen here, before lazyLoad, which
        // uses both.
        ButterKnife.bind(this, rootView);
        return rootView;
    }


    @Override
    public void lazyLoad() {
        setupViews();
    }

    private void setupViews() {
        fragments = new ArrayList<>();
        // The child fragment manager puts the nested pages under this fragment's lifecycle rather
        // than the activity's.
        childFragmentManager = getChildFragmentManager();

        // The order here must match titles. Index 0 is the "single" goods list, index 1 is the
        // "multi" list, and index 2 is a ShellWuYuFragment given "propagate" as its id argument.
        fragments.add(SendCircleGoodsListFragment.newInstance("single"));
        fragments.add(SendCircleGoodsListFragment.newInstance("multi"));
        fragments.add(ShellWuYuFragment.newInstance("propagate"));

        pagerAdapter = new BaseFragmentAdapter(childFragmentManager, fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCanScroll(true);

        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null draws no indicator under the tabs. Selection shows only through
                // each title's selected state.
                return null;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(getActivity());
                // Each tab is inflated from its own cell layout. The name TextView inside it is
                // then found and given the label for this index.
                commonPagerTitleView.setContentView(R.layout.send_circle_fragment_tab_cell);

                LinearLayout linearLayout = commonPagerTitleView.findViewById(R.id.item);
                final TextView titleView = commonPagerTitleView.findViewById(R.id.name);
                titleView.setText(titles[index]);
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        // The title is only flagged as selected here. The cell layout's
                        // state-based styling decides how that looks.
                        titleView.setSelected(true);
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        titleView.setSelected(false);
                    }

                    // Left empty, so nothing changes while a page is partly swiped.
                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }
                });
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // index is captured as final per tab. A tap jumps the pager to that page,
                        // and the bound helper then updates the strip.
                        viewPager.setCurrentItem(index);
                    }
                });
                return commonPagerTitleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);

        // This must run after setNavigator, so that pager scroll and selection events reach the
        // navigator set just above.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

}
