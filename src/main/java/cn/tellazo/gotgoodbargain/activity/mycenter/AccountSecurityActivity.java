/*
 * Shows the account security screen and reloads the user index on every resume, labelling the
 * tbBinded row from whether the returned user has a non-empty tbk_relation_id. The phone, login
 * password and payment password rows all open PhoneCheckActivity with the user's phone and a
 * different boolean flag for each flow. The tbAuth row requests an authorization URL only while
 * its label differs from the bound text, so the label from the last load decides that branch. The
 * activity is passed to addActivity in onCreate and to removeActivity on back.
 */
package cn.tellazo.gotgoodbargain.activity.mycenter;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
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
import cn.tellazo.gotgoodbargain.activity.WebViewActivity;
import cn.tellazo.gotgoodbargain.activity.login.PhoneCheckActivity;
import cn.tellazo.gotgoodbargain.model.MyCenterPageBean;

import com.google.gson.Gson;

/**
 * 账户安全
 *
 */
public class AccountSecurityActivity extends NetBaseAppCompatActivity {
    @BindView(R.id.tv_titleBarText)
    TextView title;
    @BindView(R.id.titleBarLine)
    TextView line;
    @BindView(R.id.tbBinded)
    TextView tbBinded;
    /**
     * Last parsed user index response, replaced on every successful response, possibly with null.
     */
    private MyCenterPageBean myCenterPage;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_security);
        ButterKnife.bind(this);
        setAndroidNativeLightStatusBar(this, true);
        setStatusBarColor(this, R.color.colorff2424);
        title.setText("\u8d26\u6237\u5b89\u5168");
        title.setTextColor(ContextCompat.getColor(this,android.R.color.white));
        line.setVisibility(View.GONE);
        GotGoodBargainApplication.addActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloading here rather than in onCreate refreshes the label after returning from the web
        // authorization screen or the phone check screens.
        loadAccountInfo();
    }

    private void loadAccountInfo(){
        HttpUtils.post(this, AppConfig.userIndexUrl, new DialogResponseCallback(this) {
            @Override
            public void onSuccessData(String data) {
                super.onSuccessData(data);
                Gson gson = new Gson();
                myCenterPage = gson.fromJson(data, MyCenterPageBean.class);
                // Gson gives null for an empty body, and a response can lack the user object; in
                // either case the label keeps its previous text.
                if(myCenterPage != null && myCenterPage.user != null){

                    if(!TextUtils.isEmpty(myCenterPage.user.tbk_relation_id)) {
                        tbBinded.setText("\u5df2\u7ed1\u5b9a");
                    }
                    else{
                        tbBinded.setText("\u672a\u7ed1\u5b9a");
                    }
                }
            }
        }, null);

    }
    @OnClick({R.id.iv_back, R.id.phone, R.id.pwd, R.id.payPwd,R.id.tbAuth})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.phone://手机号
                Bundle modifyPhoneBundle = new Bundle();
                modifyPhoneBundle.putBoolean("isModifyPhone", true);
                modifyPhoneBundle.putString("phone", GotGoodBargainApplication.getUserPhone());
                jumpActivity(PhoneCheckActivity.class,modifyPhoneBundle,true);
                break;
            case R.id.pwd://登录密码
                Bundle setLoginPwdBundle = new Bundle();
                setLoginPwdBundle.putBoolean("isResetPwd", true);
                setLoginPwdBundle.putString("phone", GotGoodBargainApplication.getUserPhone());
                jumpActivity(PhoneCheckActivity.class,setLoginPwdBundle,true);
                break;

            case R.id.payPwd://支付密码
                Bundle setWithdrawPwdBundle = new Bundle();
                setWithdrawPwdBundle.putBoolean("isSettingWithdrawPwd", true);
                setWithdrawPwdBundle.putString("phone", GotGoodBargainApplication.getUserPhone());
                jumpActivity(PhoneCheckActivity.class,setWithdrawPwdBundle,true);
                break;
            case R.id.tbAuth:
                // Because this compares against the bound text, a label that was never set, for
                // example after a failed load, still leads to an authorization request.
                if(!tbBinded.getText().toString().equals("\u5df2\u7ed1\u5b9a")){
                    bindTaobao();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs first, so the activity is already finishing when it is handed
        // to removeActivity.
        super.onBackPressed();
        GotGoodBargainApplication.removeActivity(this);
    }
    private void bindTaobao() {
        HttpUtils.post(this, AppConfig.tbOauthUrl, new DialogResponseCallback(this) {
            @Override
            public void onSuccessData(String data) {
                super.onSuccessData(data);
                // The response body itself is used as the page URL, and an empty body opens
                // nothing.
                if(!TextUtils.isEmpty(data)){
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "\u7ed1\u5b9a\u6dd8\u5b9d\u8d26\u53f7");
                    bundle.putString("url", data);
                    jumpActivity(WebViewActivity.class,bundle,true);
                }
            }
        }, null);
    }
}
