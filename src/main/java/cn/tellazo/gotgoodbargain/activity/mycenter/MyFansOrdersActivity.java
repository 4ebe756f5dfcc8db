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
import cn.tellazo.gotgoodbargain.fragment.MyTeamMemberOrderListFragment;

import com.norvelix.android.base.adapter.BaseFragmentAdapter;
import com.norvelix.android.base.fragment.BaseFragment;
import com.norvelix.android.base.view.BaseViewPager;

import java.util.ArrayList;

/**
 * The orders of one team member, opened from a row of my team list. The list is a
 * MyTeamMemberOrderListFragment for that fan's uid, with every order type.
 */
public class MyFansOrdersActivity extends NetBaseAppCompatActivity {

    @BindView(R.id.tv_titleBarText)
    TextView title;
    @BindView(R.id.viewPager)
    BaseViewPager viewPager;

    private BaseFragmentAdapter pagerAdapter;
    private ArrayList<BaseFragment> fragments;
    private FragmentManager fragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_fans_orders);
        // Binding must follow setContentView, since it searches the layout that was just set.
        ButterKnife.bind(this);
        setAndroidNativeLightStatusBar(this, true);
        setStatusBarColor(this, R.color.colorff2424);
        // The title is fixed as "粉丝订单"; the intent does not change it.
        title.setText("粉丝订单");

        // The team list row puts the fan's uid under the empty key.
        String fansUid = getIntent().getStringExtra("");

        // A missing uid is passed on as an empty string, so the fragment never gets null.
        fragments = new ArrayList<>();
        fragmentManager = getSupportFragmentManager();
        // An empty order type asks for the orders of every type.
        fragments.add(MyTeamMemberOrderListFragment.newInstance(fansUid == null ? "" : fansUid, ""));
        // There is a single page; the pager only hosts the fragment.
        pagerAdapter = new BaseFragmentAdapter(fragmentManager, fragments);
        viewPager.setAdapter(pagerAdapter);
    }

    @OnClick({R.id.iv_back})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }
}
