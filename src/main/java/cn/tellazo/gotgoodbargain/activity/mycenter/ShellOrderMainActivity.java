/*
 * Shows a list of orders split across five swipeable tabs. A ViewPager holds one
 * ShellOrderListFragment per tab, and a MagicIndicator draws the tab titles with an underline that
 * follows the pager. The fragments list and the titles array are matched by index, so title i and
 * page i must stay in the same order. The caller can choose the opening tab with the "position"
 * int extra.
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
import cn.tellazo.base.util.DisplayUtils;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.fragment.ShellOrderListFragment;
import cn.tellazo.gotgoodbargain.model.HotPointBean;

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

public class ShellOrderMainActivity extends NetBaseAppCompatActivity {

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;

    @BindView(R.id.viewPager)
    BaseViewPager viewPager;

    @BindView(R.id.tv_titleBarText)
    TextView title;


    private BaseFragmentAdapter pagerAdapter;
    private FragmentManager fragmentManager;
    private ArrayList<BaseFragment> fragments;

    private ArrayList<HotPointBean> hotPoints;
    /**
     * Five tab labels, one per fragment added in onCreate, in the same order. getCount returns
     * this length, so adding a tab needs both a label here and a fragment.
     */
    private String[] titles = {"全部", "待支付", "待发货", "待收货", "待评价"};
    /**
     * Index of the tab shown first. It is read from the intent in onCreate and applied only after
     * the indicator is wired.
     */
    private int startPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shell_order_main);
        // Must run after setContentView so the bound fields exist before title and the pager are
        // used below.
        ButterKnife.bind(this);
        title.setText("自营订单");
        // A missing extra gives 0, the first tab.
        startPosition = getIntent().getIntExtra("position", 0);

        // Asks for dark status-bar icons, to suit the coloured status bar set on the next line.
        setAndroidNativeLightStatusBar(this, true);
        setStatusBarColor(this, R.color.colorff2424);

        fragments = new ArrayList<>();
        fragmentManager = getSupportFragmentManager();
        // Each fragment gets a distinct argument string, with an empty one for the first tab. The
        // add order here is the tab order.
        fragments.add(ShellOrderListFragment.newInstance(""));
        fragments.add(ShellOrderListFragment.newInstance("1"));
        fragments.add(ShellOrderListFragment.newInstance("2"));
        fragments.add(ShellOrderListFragment.newInstance("3"));
        fragments.add(ShellOrderListFragment.newInstance("4"));
        pagerAdapter = new BaseFragmentAdapter(fragmentManager, fragments);
        viewPager.setAdapter(pagerAdapter);
        // Lets the user swipe between pages as well as tap titles.
        viewPager.setCanScroll(true);

        final CommonNavigator commonNavigator = new CommonNavigator(this);

        // The adapter builds one title view per entry in titles, plus a single shared underline
        // indicator.
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                // Unselected titles are grey (153,153,153) and the selected one is red
                // (230,65,65). ColorTransitionPagerTitleView blends between the two colours while
                // a swipe is in progress.
                simplePagerTitleView.setNormalColor(Color.argb(255, 153, 153, 153));
                simplePagerTitleView.setSelectedColor(Color.argb(255, 230, 65, 65));
                simplePagerTitleView.setText(titles[index]);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is the captured final parameter, so each title jumps to its own
                        // page.
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }


            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed width set below, 20dp converted to
                // pixels, whatever the title width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(DisplayUtils.dip2px(context, 20.0F));
                indicator.setColors(Color.parseColor("#F54635"));
                return indicator;
            }
        });

        magicIndicator.setNavigator(commonNavigator);
        // Links pager scroll and page-change events to the indicator so the underline and colours
        // follow swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);

        // Runs after the bind so the indicator also moves to the requested tab. For example,
        // "position" = 2 opens the third tab.
        viewPager.setCurrentItem(startPosition);
    }

    @OnClick({R.id.iv_back})
    public void click(View view) {
        // iv_back is the only view registered for this handler.
        if (view.getId() == R.id.iv_back) {
            onBackPressed();
        }
    }

}
