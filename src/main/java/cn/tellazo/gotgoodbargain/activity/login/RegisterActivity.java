/*
 * Collects a phone number and, for new users, an invitation code, then checks them against
 * checkIvcodeOrPhoneUrl before moving on to PhoneCheckActivity. The invitation code can come from
 * the launching intent's "ivCode" extra, from typing, or from a QR scan whose result arrives in
 * onActivityResult. In the WeChat flow the user can switch between new-account and
 * existing-account modes, and isNewUser flips how the server reply is read. For new users a
 * successful reply continues. For existing users only failure code "102" continues. Both
 * continuing paths forward the same bundle of phone, code, flags and jumper.
 */
package cn.tellazo.gotgoodbargain.activity.login;

import android.Manifest;
import android.content.Intent;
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
import cn.tellazo.base.util.SpUtil;
import cn.tellazo.gotgoodbargain.AppConfig;
import cn.tellazo.gotgoodbargain.GotGoodBargainApplication;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.model.HotPointBean;

import com.google.zxing.activity.CaptureActivity;

import java.util.HashMap;

public class RegisterActivity extends NetBaseAppCompatActivity {

    @BindView(R.id.closeBtn)
    LinearLayout closeBtn;
    @BindView(R.id.titleBarFrame)
    LinearLayout titleBarFrame;
    @BindView(R.id.tv_titleBarText)
    TextView titleBarText;
    @BindView(R.id.et_code)
    EditText inputCode;
    @BindView(R.id.et_phone)
    EditText inputPhone;
    @BindView(R.id.tv_nextStep)
    TextView nextStep;
    @BindView(R.id.isNew)
    TextView isNew;
    @BindView(R.id.isOld)
    TextView isOld;
    @BindView(R.id.invateCodeFrame)
    LinearLayout invateCodeFrame;
    @BindView(R.id.regTypeFrame)
    LinearLayout regTypeFrame;


    /**
     * Read from the "isFromWechatThirdPartLogin" extra. It changes the title and button
     * background, reveals the new/existing chooser, and is forwarded to PhoneCheckActivity.
     */
    private boolean fromWechatLogin = false;
    /**
     * Starts true, so an invitation code is required unless the user taps isOldFrame. That option
     * is only visible in the WeChat flow, because regTypeFrame is shown only then.
     */
    private boolean isNewUser = true;

    /**
     * Optional navigation target from the "jumper" extra. It is passed on unchanged to the next
     * screen when it is non-null.
     */
    private HotPointBean jumper;

    private String inviteCode;

    public static final int scanRequestCode = 9716;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        fromWechatLogin = getIntent().getBooleanExtra("isFromWechatThirdPartLogin", false);
        inviteCode = getIntent().getStringExtra("ivCode");
        setStatusBarColor(this, R.color.colorff2424);//修改状态栏颜色
        setAndroidNativeLightStatusBar(this, true);

        // Binding must happen before any bound view is used. Every @BindView field stays null
        // until this call, and the lines below use them.
        ButterKnife.bind(this);

        //接收跳转参数
        jumper = (HotPointBean) getIntent().getSerializableExtra("jumper");

        closeBtn.setVisibility(View.VISIBLE);
        titleBarText.setText("手机快速注册");
        titleBarText.setTextColor(ContextCompat.getColor(this, android.R.color.white));
        // Overrides the phone-registration title set just above, so the WeChat title wins.
        if (fromWechatLogin) {
            titleBarText.setText("微信快速注册");
        }

        if (fromWechatLogin) {
            nextStep.setBackgroundResource(R.drawable.left_right_ring_red_to_orange_bg);
            regTypeFrame.setVisibility(View.VISIBLE);
        }

        //将此Activity添加到容器中
        GotGoodBargainApplication.addActivity(this);

        //判断是否有邀请码注册
        if (!TextUtils.isEmpty(inviteCode)) {
            inputCode.setText(inviteCode);

            // After the intent's code has been placed in the field, the "inviteCode" preference is
            // overwritten with null.
            SpUtil.putString("inviteCode", null);
        }

    }

    @OnClick({R.id.iv_back, R.id.iv_scan, R.id.tv_nextStep,
            R.id.closeBtn, R.id.isNewFrame, R.id.isOldFrame})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // Back removes only this activity from the application's container before leaving.
                // closeBtn instead finishes every tracked activity.
                GotGoodBargainApplication.removeActivity(this);
                onBackPressed();
                break;
            case R.id.iv_scan:
                openScanner();
                break;
            case R.id.closeBtn:
                GotGoodBargainApplication.finishAllActivities();
                break;
            case R.id.tv_nextStep:
                submitPhone();
                break;
            case R.id.isNewFrame:
                isNew.setVisibility(View.VISIBLE);
                isOld.setVisibility(View.GONE);
                invateCodeFrame.setVisibility(View.VISIBLE);
                isNewUser = true;
                break;
            case R.id.isOldFrame:
                // Existing-account mode hides the invitation frame, and submitPhone then skips the
                // invitation-code check.
                isNew.setVisibility(View.GONE);
                isOld.setVisibility(View.VISIBLE);
                invateCodeFrame.setVisibility(View.GONE);
                isNewUser = false;
                break;
            default:
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result code 161 is handled. The request code is not inspected, so any result with
        // that code is read as a scan.
        if (resultCode == 161) {
            Bundle b = data.getExtras();
            String code = b.getString("qr_scan_result");

            if (code.contains("iv_code=")) {
                // Keeps everything after the first "iv_code=" marker, which is 8 characters long.
                // For example, "x?iv_code=AB12" gives "AB12", and any later parameters stay
                // attached.
                String invitor = code.substring(code.indexOf("iv_code=")+8);

                inputCode.setText(invitor);
            } else {
                show("请扫描蓝鲸优选app中的二维码");
            }

        }

    }

    private void openScanner() {
        // The scanner is started from the callback handed to the base class's requestPermissions.
        // Its result comes back through onActivityResult.
        requestPermissions(new String[]{Manifest.permission.CAMERA}, 2987, "需要摄像头权限，请授予", granted -> {

            Intent intent = new Intent(this, CaptureActivity.class);
            startActivityForResult(intent, 10989);

        });
    }


    /**
     * 下一步
     */
    private void submitPhone() {

        // Checks run in this order: invitation code (new users only), empty phone, then phone
        // format. The first failure shows a message and stops.
        String invateCode = inputCode.getText().toString().trim();

        if (isNewUser && TextUtils.isEmpty(invateCode)) {
            show("请输入邀请码");
            return;
        }

        final String phone = inputPhone.getText().toString().trim();

        if (TextUtils.isEmpty(phone)) {
            show("请输入手机号");
            return;
        }

        // The phone must be exactly 11 digits. "1380013800" is rejected for length, and
        // "+8613800138000" is rejected by the digit check.
        if (phone.length() != 11 || !TextUtils.isDigitsOnly(phone)) {
            show("手机格式错误");
            return;
        }

        if (isNewUser) {
            HashMap<String, String> params = new HashMap<>();
            if (!TextUtils.isEmpty(invateCode)) {
                params.put("iv_code", invateCode);
            }
            params.put("phone", phone);

            // In new-user mode, a successful reply means the server accepted the code and phone,
            // so the flow continues.
            HttpUtils.post(RegisterActivity.this, AppConfig.checkIvcodeOrPhoneUrl, new DialogResponseCallback(RegisterActivity.this) {

                @Override
                public void onSuccess(String s) {
                    super.onSuccess(s);

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("phone", phone);

                    if (!TextUtils.isEmpty(invateCode)) {
                        bundle.putString("code", invateCode);
                    }

                    bundle.putBoolean("isFromWechatThirdPartLogin", fromWechatLogin);
                    bundle.putBoolean("isThirdPartLoginRegNew", isNewUser);

                    if (jumper != null) {
                        bundle.putSerializable("jumper", jumper);
                    }

                    jumpActivity(PhoneCheckActivity.class, bundle, false);
                }

                @Override
                public void onFailure(String code, String msg) {
                    // The base callback runs first. For "102", the server message is also shown,
                    // but only in the WeChat flow.
                    super.onFailure(code, msg);

                    // 手机号已注册
                    if (code.equals("102")) {
                        if(fromWechatLogin){
                            show(msg);
                        }
                    }

                }
            }, params);
        } else {
            // In existing-account mode only the phone is sent, and the server's answers are used
            // the opposite way.
            HashMap<String, String> params = new HashMap<>();
            params.put("phone", phone);

            HttpUtils.post(RegisterActivity.this, AppConfig.checkIvcodeOrPhoneUrl, new DialogResponseCallback(RegisterActivity.this) {

                @Override
                public void onSuccess(String s) {
                    super.onSuccess(s);

                    // Success here means the phone is not known, so the user stays on this screen.
                    show("该手机号未注册");
                }

                @Override
                public void onFailure(String code, String msg) {
                    // 手机号已注册
                    if (code.equals("102")) {

                        Bundle bundle = new Bundle();
                        bundle.putSerializable("phone", phone);

                        // invateCode may be empty here, because existing-account mode never
                        // requires it.
                        if (!TextUtils.isEmpty(invateCode)) {
                            bundle.putString("code", invateCode);
                        }

                        bundle.putBoolean("isFromWechatThirdPartLogin", fromWechatLogin);
                        bundle.putBoolean("isThirdPartLoginRegNew", isNewUser);

                        if (jumper != null) {
                            bundle.putSerializable("jumper", jumper);
                        }

                        jumpActivity(PhoneCheckActivity.class, bundle, false);

                    }

                }
            }, params);
        }
    }
}
