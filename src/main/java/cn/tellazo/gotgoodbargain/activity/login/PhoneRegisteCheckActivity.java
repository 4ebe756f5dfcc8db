/*
 * Takes a phone number for password recovery and asks the server about it. An error reply opens
 * PhoneCheckActivity in its forgotten-password mode with the number filled in; a success reply
 * gets only the callback's default handling.
 */
package cn.tellazo.gotgoodbargain.activity.login;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tellazo.base.activity.NetBaseAppCompatActivity;
import cn.tellazo.base.network.DialogResponseCallback;
import cn.tellazo.base.network.HttpUtils;
import cn.tellazo.gotgoodbargain.AppConfig;
import cn.tellazo.gotgoodbargain.GotGoodBargainApplication;
import cn.tellazo.gotgoodbargain.R;

import java.util.HashMap;

/**
 * 找回密码，输入手机号
 */
public class PhoneRegisteCheckActivity extends NetBaseAppCompatActivity {
    @BindView(R.id.titleBarFrame)
    LinearLayout titleBarFrame;
    @BindView(R.id.tv_titleBarText)
    TextView titleBarText;
    @BindView(R.id.et_phone)
    EditText phone;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(this, R.color.colorff2424);
        setAndroidNativeLightStatusBar(this, true);
        setContentView(R.layout.activity_phone_registe_check);
        ButterKnife.bind(this);
        titleBarText.setText("找回密码");
        titleBarText.setTextColor(ContextCompat.getColor(this, android.R.color.white));
        // Registers with the application's activity list so that finishAllActivities can close
        // this screen.
        GotGoodBargainApplication.addActivity(this);
    }

    @OnClick({R.id.tv_nextStep, R.id.iv_back})
    void click(View view) {
        switch (view.getId()) {
            case R.id.tv_nextStep:
                submitPhone();
                break;
            case R.id.iv_back:
                // Removed from the application's list before leaving, so a later
                // finishAllActivities does not touch it.
                GotGoodBargainApplication.removeActivity(this);
                onBackPressed();
                break;
        }
    }

    private void submitPhone() {
        String phoneText = phone.getText().toString();
        // Checks only that the text is exactly 11 characters, unlike PhoneCheckActivity, which
        // also requires a leading "1".
        if (!TextUtils.isEmpty(phoneText) && phoneText.length() == 11) {
            HashMap<String,String> params = new HashMap<>();
            params.put("phone", phoneText);
            HttpUtils.post(this, AppConfig.checkPhoneUrl, new DialogResponseCallback(this) {
                @Override
                public void onSuccess(String response) {//该手机号未注册
                    super.onSuccess(response);
                }

                @Override
                public void onError(String code, String msg) {//手机号已注册
                    // Every error reply, whatever its code, leads here: isFromForgetPwd locks the
                    // phone field on the next screen and selects the "yq_resetpwd" send type.
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isFromForgetPwd", true);
                    bundle.putString("phone", phoneText);
                    jumpActivity(PhoneCheckActivity.class, bundle, false);
                }
            }, params);
        } else {
            show("手机号码位数不对");
        }
    }
}
