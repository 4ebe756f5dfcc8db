/*
 * Fetches the invite page once in onCreate, parses the reply with Gson into pageBean, and then
 * builds one pager page per background picture. pageBean is the shared state: showCards reads it
 * to build the pages, and click reads it for the copy button. The copy button does nothing until a
 * reply has arrived.
 */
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
import cn.tellazo.base.network.DialogResponseCallback;
import cn.tellazo.base.network.HttpUtils;
import cn.tellazo.base.util.DeviceUtil;
import cn.tellazo.gotgoodbargain.AppConfig;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.fragment.MyInviteCodePicFragment;
import cn.tellazo.gotgoodbargain.model.InviteCodePageBean;

import com.norvelix.android.base.adapter.BaseFragmentAdapter;
import com.norvelix.android.base.fragment.BaseFragment;
import com.norvelix.android.base.view.BaseViewPager;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * Invite friends: the user's invite cards, one MyInviteCodePicFragment page per poster background,
 * each with the invite code and its QR code; the copy button puts the invite code on the
 * clipboard.
 */
public class MyInviteCodeActivity extends NetBaseAppCompatActivity {

    /**
     * The invite code page (code, QR code picture and poster backgrounds) for the signed-in user.
     */
    public static String inviteCodeUrl = AppConfig.apiHost + "/api/user/invite_code.html";

    @BindView(R.id.tv_titleBarText)
    TextView title;
    @BindView(R.id.viewPager)
    BaseViewPager viewPager;

    /**
     * Created empty in onCreate and filled only by showCards once the reply arrives.
     */
    private ArrayList<BaseFragment> fragments;
    private FragmentManager fragmentManager;
    private BaseFragmentAdapter pagerAdapter;
    /**
     * Null until the request succeeds; both showCards and the copy branch check it.
     */
    private InviteCodePageBean pageBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_invite_code);
        ButterKnife.bind(this);
        setAndroidNativeLightStatusBar(this, true);
        setStatusBarColor(this, R.color.colorff2424);
        title.setText("邀请好友");

        fragments = new ArrayList<>();
        fragmentManager = getSupportFragmentManager();
        // The pager has no adapter until the reply arrives, so it shows no pages while the request
        // runs.
        loadPage();
    }

    private void loadPage() {
        HttpUtils.post(this, inviteCodeUrl, new DialogResponseCallback(this) {
            @Override
            public void onSuccess(String json) {
                // The base callback's onSuccess runs before parsing, so its own handling of the
                // reply is kept.
                super.onSuccess(json);
                pageBean = new Gson().fromJson(json, InviteCodePageBean.class);
                showCards();
            }
        }, null);
    }

    private void showCards() {
        // With no bean or no picture list, the pager is left without an adapter. An empty list
        // still installs an adapter, with zero pages.
        if (pageBean == null || pageBean.imgs == null) {
            return;
        }
        for (String img : pageBean.imgs) {
            // Every page gets the same code_url and iv_code and differs only by its background.
            // For example, three pictures give three cards showing one code.
            fragments.add(MyInviteCodePicFragment.newInstance(img, pageBean.code_url, pageBean.iv_code));
        }
        pagerAdapter = new BaseFragmentAdapter(fragmentManager, fragments);
        viewPager.setAdapter(pagerAdapter);
        // Scrolling is requested only after the pages exist.
        viewPager.setCanScroll(true);
    }

    @OnClick({R.id.iv_back, R.id.copyBtn})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.copyBtn:
                // Nothing to copy until the page has loaded.
                if (pageBean != null && !TextUtils.isEmpty(pageBean.iv_code)) {
                    // Copies iv_code, the same value passed to each card, not code_url.
                    DeviceUtil.setClipboardText(this, pageBean.iv_code);
                    show("邀请码已复制");
                }
                break;
        }
    }
}
