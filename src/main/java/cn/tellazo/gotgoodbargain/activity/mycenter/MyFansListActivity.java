package cn.tellazo.gotgoodbargain.activity.mycenter;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tellazo.base.activity.NetBaseAppCompatActivity;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.fragment.JustFansOrderListFragment;

import com.norvelix.android.base.adapter.BaseFragmentAdapter;
import com.norvelix.android.base.fragment.BaseFragment;
import com.norvelix.android.base.view.BaseViewPager;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The fans of one fan ("下级粉丝"), opened from a direct fan's row: the intent carries that fan's
 * "id" (uid) and the "title". The list is the fans list of the fans order screen, filtered by the
 * uid; its rows open nothing further.
 */
public class MyFansListActivity extends NetBaseAppCompatActivity {

    @BindView(R.id.tv_titleBarText)
    TextView title;
    @BindView(R.id.viewPager)
    BaseViewPager viewPager;

    private BaseFragmentAdapter pagerAdapter;
    private ArrayList<BaseFragment> fragments;
    private FragmentManager fragmentManager;
    private HashMap<String, String> queryParams = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_fans_list);
        // Binding must follow setContentView, since it looks up views in the content that was just
        // set.
        ButterKnife.bind(this);
        setAndroidNativeLightStatusBar(this, true);
        setStatusBarColor(this, R.color.colorff2424);

        String pageTitle = getIntent().getStringExtra("title");
        // A missing or empty title falls back to "下级粉丝".
        title.setText(TextUtils.isEmpty(pageTitle) ? "下级粉丝" : pageTitle);
        String uid = getIntent().getStringExtra("id");
        // A missing id is sent as an empty uid rather than null, so the map never holds a null
        // value.
        queryParams.put("uid", uid == null ? "" : uid);

        // There is only one page; the pager just hosts the fragment.
        fragments = new ArrayList<>();
        fragmentManager = getSupportFragmentManager();
        // Not the direct-fans mode, so the rows show no order count and are not tappable.
        fragments.add(JustFansOrderListFragment.newInstance(queryParams, false, "1"));
        pagerAdapter = new BaseFragmentAdapter(fragmentManager, fragments);
        viewPager.setAdapter(pagerAdapter);
    }

    /**
     * Only the back arrow is bound, and it closes the screen through onBackPressed.
     */
    @OnClick({R.id.iv_back})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }
}
