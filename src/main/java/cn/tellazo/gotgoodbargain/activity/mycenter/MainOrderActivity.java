/*
 * Shows an order list with three tabs, each backed by a `MainOrderListFragment`. The intent's
 * "type" extra picks the title ("1" gives the own-orders title, anything else the fans' one). It
 * is also passed to all three fragments, which get a second argument of "1", "2" or "3". Swiping
 * is disabled, so the page changes only through tab clicks. A click clears every tab's selected
 * state, selects one tab and moves the pager to the matching index.
 */
package cn.tellazo.gotgoodbargain.activity.mycenter;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tellazo.base.activity.NetBaseAppCompatActivity;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.fragment.MainOrderListFragment;

import com.norvelix.android.base.adapter.BaseFragmentAdapter;
import com.norvelix.android.base.fragment.BaseFragment;
import com.norvelix.android.base.view.BaseViewPager;

import java.util.ArrayList;

public class MainOrderActivity extends NetBaseAppCompatActivity {
    @BindView(R.id.tv_titleBarText)
    TextView title;
    @BindView(R.id.viewPager)
    BaseViewPager viewPager;
    @BindView(R.id.tabTaobao)
    TextView tabTaobao;
    @BindView(R.id.tabJingdong)
    TextView tabJingdong;
    @BindView(R.id.tabPinduoduo)
    TextView tabPinduoduo;

    private ArrayList<BaseFragment> fragments;
    private FragmentManager fragmentManager;
    private BaseFragmentAdapter pagerAdapter;

    private String orderType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_order);
        ButterKnife.bind(this);
        // The first tab starts selected to match the pager's initial item 0.
        tabTaobao.setSelected(true);
        setAndroidNativeLightStatusBar(this, true);
        setStatusBarColor(this, android.R.color.transparent);

        // With swiping off, the pager position can only change through tab clicks, which keeps the
        // selected tab and the visible page in step.
        viewPager.setCanScroll(false);
        orderType = getIntent().getStringExtra("type");
        // The caller must supply "type": `getStringExtra` returns null when the extra is absent,
        // and calling `equals` on null would then throw.
        title.setText(orderType.equals("1") ? "我的订单" : "粉丝订单");

        fragments = new ArrayList<>();
        fragmentManager = getSupportFragmentManager();
        // The add order sets the pager index: "1" is index 0, "2" is index 1 and "3" is index 2,
        // matching the three tab cases in `click`.
        fragments.add(MainOrderListFragment.newInstance(orderType, "1"));
        fragments.add(MainOrderListFragment.newInstance(orderType, "2"));
        fragments.add(MainOrderListFragment.newInstance(orderType, "3"));
        pagerAdapter = new BaseFragmentAdapter(fragmentManager, fragments);

        viewPager.setAdapter(pagerAdapter);
    }

    @OnClick({R.id.iv_back, R.id.tabTaobao, R.id.tabJingdong, R.id.tabPinduoduo})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tabTaobao:
                // Clearing all tabs first leaves exactly one tab selected after each click.
                resetTabs();
                tabTaobao.setSelected(true);
                viewPager.setCurrentItem(0);
                break;
            case R.id.tabJingdong:
                resetTabs();
                tabJingdong.setSelected(true);
                viewPager.setCurrentItem(1);
                break;
            case R.id.tabPinduoduo:
                resetTabs();
                tabPinduoduo.setSelected(true);
                viewPager.setCurrentItem(2);
                break;
        }
    }

    /**
     * Clears the selected state on all three tabs.
     */
    private void resetTabs(){
        tabTaobao.setSelected(false);
        tabJingdong.setSelected(false);
        tabPinduoduo.setSelected(false);
    }
}
