/*
 * Lets the user enter an account and payee name, then passes them to PhoneCheckActivity for phone
 * verification. onCreate reads the intent extras: one flag for being opened from withdrawal, one
 * for modifying an existing binding, and optional values to prefill the two inputs. submitBinding
 * validates both inputs. In modify mode it jumps straight to the phone check; otherwise it first
 * posts the account to the server check and jumps only after that succeeds. The extras forwarded
 * differ between the two paths.
 */
package cn.tellazo.gotgoodbargain.activity.mycenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tellazo.base.activity.NetBaseAppCompatActivity;
import cn.tellazo.base.network.DialogResponseCallback;
import cn.tellazo.base.network.HttpUtils;
import cn.tellazo.base.util.AppLogger;
import cn.tellazo.gotgoodbargain.AppConfig;
import cn.tellazo.gotgoodbargain.GotGoodBargainApplication;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.activity.login.PhoneCheckActivity;

import java.util.HashMap;

public class BindZFBActivity extends NetBaseAppCompatActivity {
    @BindView(R.id.tv_titleBarText)
    TextView title;
    @BindView(R.id.inputZFBAccount)
    EditText inputZFBAccount;
    @BindView(R.id.inputName)
    EditText inputName;

    /**
     * Both flags default to false when the extra is absent, which selects the server-checked
     * binding path in submitBinding.
     */
    private boolean fromWithdraw = false;
    private boolean modifyZFB = false;
    private String account;
    private String username;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_bind_zfb);
        ButterKnife.bind(this);
        title.setText("支付宝账号绑定");
        fromWithdraw = getIntent().getBooleanExtra("isFromWithdraw", false);
        modifyZFB = getIntent().getBooleanExtra("isModifyZFB", false);
        account = getIntent().getStringExtra("account");
        username = getIntent().getStringExtra("username");
        setAndroidNativeLightStatusBar(this, true);
        setStatusBarColor(this, R.color.colorff2424);
        GotGoodBargainApplication.addActivity(this);

        // Only non-empty extras are copied in, so a missing value leaves the input as the layout
        // defines it.
        if (!TextUtils.isEmpty(account)) {
            inputZFBAccount.setText(account);
        }
        if (!TextUtils.isEmpty(username)) {
            inputName.setText(username);
        }
        AppLogger.logError("aa", "isFromWithdraw = " + fromWithdraw);
    }

    @OnClick({R.id.iv_back, R.id.bindBtn})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;

            case R.id.bindBtn:
                submitBinding();
                break;
            default:
                break;
        }
    }

    private void submitBinding() {
        // These locals shadow the prefill fields; the trimmed inputs, not the extras, are
        // validated and forwarded, so a space-only entry counts as empty.
        String account = inputZFBAccount.getText().toString().trim();
        String username = inputName.getText().toString().trim();

        // Validation stops at the first empty input and moves focus to it.
        if (TextUtils.isEmpty(account)) {
            show("请输入支付宝账号");
            inputZFBAccount.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(username)) {
            show("请填写收款人姓名");
            inputName.requestFocus();
            return;
        }

        // Modify mode skips the server account check and forwards only the modify flag, the user's
        // phone and the two inputs.
        if (modifyZFB) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isModifyZFB", true);
            bundle.putString("phone", GotGoodBargainApplication.getUserPhone());
            bundle.putString("account", account);
            bundle.putString("username", username);
            jumpActivity(PhoneCheckActivity.class, bundle, true);
        } else {
            //检查支付宝的合法性
            HashMap<String, String> map = new HashMap<>();
            map.put("account", account);
            // The callback captures the local account and username, which are effectively final,
            // so later edits to the inputs don't change what gets forwarded.
            HttpUtils.post(this, AppConfig.cashAccountCheckUrl, new DialogResponseCallback(this) {
                @Override
                public void onSuccessData(String response) {
                    super.onSuccessData(response);
                    // This path adds isFromBindingZFB and the withdraw flag; modifyZFB is always
                    // false in this branch but is still sent explicitly.
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isFromBindingZFB", true);
                    bundle.putBoolean("isFromWithdraw", BindZFBActivity.this.fromWithdraw);
                    bundle.putBoolean("isModifyZFB", BindZFBActivity.this.modifyZFB);
                    bundle.putString("phone", GotGoodBargainApplication.getUserPhone());
                    bundle.putString("account", account);
                    bundle.putString("username", username);
                    BindZFBActivity.this.jumpActivity(PhoneCheckActivity.class, bundle, true);


                }
            }, map);
        }
    }
}
