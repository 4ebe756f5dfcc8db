/*
 * Runs the screen for withdrawing the user's balance to a payout account, with each request
 * guarded by a six-digit pay password. Each onResume loads withdraw info from cashIndexUrl, which
 * fills the account labels and the balance. On every edit, moneyWatcher checks the typed amount
 * plus its fee against that balance and sets canWithdraw. Six one-character boxes move focus
 * forward as digits arrive and back on delete. When the sixth box is filled, withdraw joins the
 * digits and posts them to checkPayPwdUrl or cashSaveUrl, depending on retryPending.
 */
package cn.tellazo.gotgoodbargain.activity.mycenter;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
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
import cn.tellazo.base.util.DialogHelper;
import cn.tellazo.base.util.AppLogger;
import cn.tellazo.base.util.DisplayUtils;
import cn.tellazo.gotgoodbargain.GotGoodBargainApplication;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.activity.WebViewActivity;
import cn.tellazo.gotgoodbargain.AppConfig;
import cn.tellazo.gotgoodbargain.model.WithdrawInfoBean;

import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.HashMap;

public class WithdrawActivity extends NetBaseAppCompatActivity {

    @BindView(R.id.tv_titleBarText)
    TextView title;

    @BindView(R.id.zfbAccount)
    TextView zfbAccount;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.inputMoney)
    EditText inputMoney;
    @BindView(R.id.hintText)
    TextView hintText;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.fax)
    TextView fax;
    @BindView(R.id.passwordInputFrame)
    LinearLayout passwordInputFrame;
    @BindView(R.id.pwd1)
    EditText pwd1;
    @BindView(R.id.pwd2)
    EditText pwd2;
    @BindView(R.id.pwd3)
    EditText pwd3;
    @BindView(R.id.pwd4)
    EditText pwd4;
    @BindView(R.id.pwd5)
    EditText pwd5;
    @BindView(R.id.pwd6)
    EditText pwd6;

    /**
     * Parsed cashIndexUrl response; null until a load succeeds and replaced on every onResume. The
     * fee calculation, allMoneyBtn and the account-change handoff all read it.
     */
    private WithdrawInfoBean withdrawInfo;

    /**
     * Available balance string from withdrawInfo.money, empty until loaded; it is parsed with
     * Double.parseDouble and Float.parseFloat, so it must hold a plain number.
     */
    private String balance = "";
    /**
     * When true, the next six-digit entry goes to checkPayPwdUrl instead of cashSaveUrl. It is set
     * when the user asks to change the account, set again when that check fails, and cleared when
     * the password frame is closed.
     */
    private boolean retryPending = false;
    /**
     * Gate for submit: moneyWatcher sets it true only when the amount is above zero and the amount
     * plus fee fits in the balance; withdraw checks it again before posting.
     */
    private boolean canWithdraw = false;
    /**
     * When false, the fee stays 0.0 and the fee label is left untouched; nothing in this class
     * changes it from true.
     */
    private boolean feeEnabled = true;

    /**
     * Reruns the whole validation on each edit of inputMoney, including edits made by allMoneyBtn.
     */
    private TextWatcher moneyWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The hint shows only while the field is empty.
            hintText.setVisibility(TextUtils.isEmpty(inputMoney.getText().toString()) ? View.VISIBLE : View.GONE);
            String text = inputMoney.getText().toString();
            if (!TextUtils.isEmpty(text)) {
                try {
                    Double d = Double.parseDouble(text);
                    Double f = 0.0;
                    String fx = "";
                    if (feeEnabled) {
                        // The fee is the amount times personal_tax_scale, rounded half-up to
                        // cents: 100 at scale 0.006 gives 0.6, and 33.33 gives 0.19998, which
                        // rounds to 0.2.
                        f = d * withdrawInfo.personal_tax_scale;
                        BigDecimal bigDecimal = new BigDecimal(f);
                        f = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                        fx = String.valueOf(f);
                    }
                    if (d > 0) {
                        // These lines set canWithdraw and reset the balance text first; the
                        // comparison below may still overwrite both.
                        canWithdraw = true;
                        money.setText("可用余额" + balance + "元");
                        money.setTextColor(getResources().getColor(R.color.color666666));
                        submit.setBackgroundResource(R.drawable.left_right_ring_red_to_orange_bg);
                        if (feeEnabled) {
                            fax.setText("需扣除手续费：" + fx + "元");
                            fax.setVisibility(View.VISIBLE);
                        }
                        Double allmoney = Double.parseDouble(balance);

                        AppLogger.logError("aaa", "allmoney  = " + allmoney + " d = " + d + "  fax = " + f);
                        // The amount and fee are checked together: with balance 100, amount 99.5
                        // and fee 0.6, the total is 100.1, so the button is greyed and the
                        // over-balance message is shown.
                        if (allmoney < d + f) {
                            AppLogger.logError("aaa", "aaaa");
                            canWithdraw = false;
                            money.setText("金额已超过可提现余额");
                            money.setTextColor(getResources().getColor(R.color.colorFFC726));
                            submit.setBackgroundResource(R.drawable.left_right_ring_transparent_black_bg);
                        } else {
                            AppLogger.logError("aaa", "bbbb");
                            canWithdraw = true;
                            money.setTextColor(getResources().getColor(R.color.color666666));
                            submit.setBackgroundResource(R.drawable.left_right_ring_red_to_orange_bg);
                        }
                    } else {
                        // 金额为0元 不可提现
                        canWithdraw = false;
                        submit.setBackgroundResource(R.drawable.left_right_ring_transparent_black_bg);
                        fax.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                }
            } else {
                // 未输入金额 不可提现
                canWithdraw = false;
                submit.setBackgroundResource(R.drawable.left_right_ring_transparent_black_bg);
            }
        }
    };

    /**
     * Once pwd1 holds a digit, pwd2 is cleared and focused, so every box keeps one digit and entry
     * runs left to right.
     */
    private TextWatcher pwd1Watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!TextUtils.isEmpty(pwd1.getText().toString())) {
                // Clearing the next box before focusing it means a retyped password overwrites the
                // old digits instead of keeping them.
                pwd2.setText("");
                pwd2.requestFocus();
            }
        }
    };

    /**
     * Same forward step as pwd1Watcher, plus a step back to pwd1 when pwd2 is emptied.
     */
    private TextWatcher pwd2Watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!TextUtils.isEmpty(pwd2.getText().toString())) {
                // setText("") fires pwd3Watcher, which sees an empty box and focuses pwd2; the
                // requestFocus after it runs last, so focus ends on pwd3.
                pwd3.setText("");
                pwd3.requestFocus();
            } else {
                pwd1.requestFocus();
            }
        }
    };

    private TextWatcher pwd3Watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!TextUtils.isEmpty(pwd3.getText().toString())) {
                pwd4.setText("");
                pwd4.requestFocus();
            } else {
                pwd2.requestFocus();
            }
        }
    };

    private TextWatcher pwd4Watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!TextUtils.isEmpty(pwd4.getText().toString())) {
                pwd5.setText("");
                pwd5.requestFocus();
            } else {
                pwd3.requestFocus();
            }
        }
    };

    private TextWatcher pwd5Watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!TextUtils.isEmpty(pwd5.getText().toString())) {
                pwd6.setText("");
                pwd6.requestFocus();
            } else {
                pwd4.requestFocus();
            }
        }
    };

    /**
     * The last box: once it is filled, all six are read and withdraw runs only if every box holds
     * a digit; a digit in pwd6 while an earlier box is empty does nothing.
     */
    private TextWatcher pwd6Watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!TextUtils.isEmpty(pwd6.getText().toString())) {
                String s1 = pwd1.getText().toString();
                String s2 = pwd2.getText().toString();
                String s3 = pwd3.getText().toString();
                String s4 = pwd4.getText().toString();
                String s5 = pwd5.getText().toString();
                String s6 = pwd6.getText().toString();
                if (!TextUtils.isEmpty(s1) && !TextUtils.isEmpty(s2) && !TextUtils.isEmpty(s3)
                        && !TextUtils.isEmpty(s4) && !TextUtils.isEmpty(s5) && !TextUtils.isEmpty(s6)) {
                    String pwd = s1 + s2 + s3 + s4 + s5 + s6;
                    withdraw(pwd);
                }
            } else {
                // Emptying pwd6, for example from clearPasswordFields, sends focus back to pwd5.
                pwd5.requestFocus();
            }
        }
    };

    /**
     * On delete key-down, clears the box that has the key and steps focus back. Returning true
     * consumes the event so the box does not handle delete again; checking only ACTION_DOWN makes
     * one press act once.
     */
    private View.OnKeyListener backspaceListener = (v, keyCode, event) -> {
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
            EditText pwd = (EditText) v;
            pwd.setText("");
            focusPreviousPwd(pwd);
            return true;
        }
        return false;
    };

    /**
     * Maps each box id to the box before it; pwd1 has no case, so a delete there clears it and
     * focus stays.
     */
    private void focusPreviousPwd(EditText pwd) {
        switch (pwd.getId()) {
            case R.id.pwd6:
                pwd5.requestFocus();
                break;
            case R.id.pwd5:
                pwd4.requestFocus();
                break;
            case R.id.pwd4:
                pwd3.requestFocus();
                break;
            case R.id.pwd3:
                pwd2.requestFocus();
                break;
            case R.id.pwd2:
                pwd1.requestFocus();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        // Binding must come before the watchers and listeners are attached, because the view
        // fields are null until then.
        ButterKnife.bind(this);
        setAndroidNativeLightStatusBar(this, true);
        setStatusBarColor(this, R.color.colorff2424);
        title.setText("立即提现");
        inputMoney.addTextChangedListener(moneyWatcher);
        pwd1.addTextChangedListener(pwd1Watcher);
        // One backspaceListener serves all six boxes and tells them apart by the view it is given.
        pwd1.setOnKeyListener(backspaceListener);
        pwd2.addTextChangedListener(pwd2Watcher);
        pwd2.setOnKeyListener(backspaceListener);
        pwd3.addTextChangedListener(pwd3Watcher);
        pwd3.setOnKeyListener(backspaceListener);
        pwd4.addTextChangedListener(pwd4Watcher);
        pwd4.setOnKeyListener(backspaceListener);
        pwd5.addTextChangedListener(pwd5Watcher);
        pwd5.setOnKeyListener(backspaceListener);
        pwd6.addTextChangedListener(pwd6Watcher);
        pwd6.setOnKeyListener(backspaceListener);
        GotGoodBargainApplication.getUserInfo();

    }

    /**
     * Balance and account are reloaded each time the screen comes to the foreground, not only when
     * it is created.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadWithdrawInfo();
    }

    /**
     * Detaches the watchers that onCreate attached.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        inputMoney.removeTextChangedListener(moneyWatcher);
        pwd1.removeTextChangedListener(pwd1Watcher);
        pwd2.removeTextChangedListener(pwd2Watcher);
        pwd3.removeTextChangedListener(pwd3Watcher);
        pwd4.removeTextChangedListener(pwd4Watcher);
        pwd5.removeTextChangedListener(pwd5Watcher);
        pwd6.removeTextChangedListener(pwd6Watcher);
    }

    @OnClick({R.id.iv_back, R.id.goZFBAccountFrame, R.id.modifyZFB, R.id.submit, R.id.allMoneyBtn, R.id.closePasswordFrameBtn, R.id.intro, R.id.nextBtn})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.goZFBAccountFrame:
            // Both account entries ask for the pay password before the account can be edited.
            case R.id.modifyZFB:
                // Changing the account asks for the pay password first; the entry goes to
                // checkPayPwdUrl, which then opens BindZFBActivity.
                retryPending = true;
                passwordInputFrame.setVisibility(View.VISIBLE);
                DisplayUtils.showSoftInput(WithdrawActivity.this, pwd1);
                break;
            // Fills in the largest amount whose amount plus fee fits the balance, balance / (1 +
            // scale). With balance 100 and scale 0.006 this gives 99.4036, rounded to 99.40; its
            // fee of 0.5964 rounds to 0.60, so the total is exactly 100.00. Setting the text fires
            // moneyWatcher, which recomputes canWithdraw.
            case R.id.allMoneyBtn:
                // Does nothing until withdraw info and balance are loaded.
                if (withdrawInfo == null || TextUtils.isEmpty(balance)) {
                    break;
                }
                // The division runs in float precision before BigDecimal rounds it to cents.
                float m = Float.parseFloat(balance) / (withdrawInfo.personal_tax_scale + 1);
                BigDecimal bigDecimal = new BigDecimal(m);
                double t = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                inputMoney.setText(String.valueOf(t));
                break;
            case R.id.submit:
                // The password frame opens only for a valid amount; retryPending is false here
                // unless an account check is still pending.
                if (canWithdraw) {
                    passwordInputFrame.setVisibility(View.VISIBLE);
                    DisplayUtils.showSoftInput(WithdrawActivity.this, pwd1);
                }
                break;
            case R.id.closePasswordFrameBtn:
                // Resetting the flag sends the next full entry to cashSaveUrl rather than the
                // password check.
                retryPending = false;
                clearPasswordFields();
                break;
            case R.id.intro:
                Bundle bundle1 = new Bundle();
                bundle1.putString("title", "提现说明");
                // Opens the withdraw explanation page in WebViewActivity, with type=txsm added to
                // the rich-text base URL.
                bundle1.putString("url", AppConfig.richIndexUrl + "type=txsm");
                jumpActivity(WebViewActivity.class, bundle1, false);
                break;
        }
    }

    /**
     * Hides the frame first; emptying each box then fires its watcher, which moves focus back
     * through the boxes.
     */
    private void clearPasswordFields() {
        passwordInputFrame.setVisibility(View.GONE);
        pwd1.setText("");
        pwd2.setText("");
        pwd3.setText("");
        pwd4.setText("");
        pwd5.setText("");
        pwd6.setText("");
    }

    /**
     * Called from pwd6Watcher with the six joined digits; retryPending chooses between the
     * account-change check and the cash request.
     */
    private void withdraw(final String pwd) {
        if (TextUtils.isEmpty(pwd)) {
            show("请输入提现密码");
            return;
        }
        if (retryPending) {
            // The flag is cleared before the post; onFailure sets it again, so the next entry
            // retries the check instead of withdrawing.
            retryPending = false;
            HashMap<String, String> map = new HashMap<>();
            map.put("pay_pwd", pwd);
            HttpUtils.post(this, AppConfig.checkPayPwdUrl, new DialogResponseCallback(this) {
                // As in loadWithdrawInfo, showToast gets the response on success. Here it closes
                // the frame and opens BindZFBActivity in modify mode, passing the real account and
                // name once info has loaded.
                @Override
                public void showToast(String msg) {
                    clearPasswordFields();
                    super.showToast(msg);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isModifyZFB", true);
                    if (withdrawInfo != null) {
                        bundle.putString("account", withdrawInfo.real_cash_account);
                        bundle.putString("username", withdrawInfo.real_cash_name);
                    }
                    jumpActivity(BindZFBActivity.class, bundle, true);
                }

                @Override
                public void onFailure(String msg, String errorMsg) {
                    super.onFailure(msg, errorMsg);
                    retryPending = true;
                }
            }, map);
        } else {
            String moneyText = inputMoney.getText().toString();
            if (TextUtils.isEmpty(moneyText)) {
                show("提现金额不能为空");
                return;
            }
            // Catches amounts that parse to zero, such as "0" or "0.00", before any request.
            if (!TextUtils.isEmpty(moneyText) && Double.valueOf(Double.parseDouble(moneyText)) == 0) {
                show("提现金额不能是0元");
                return;
            }
            // If the amount became invalid while the frame was open, nothing is sent and the typed
            // digits stay.
            if (canWithdraw) {
                HashMap<String, String> map = new HashMap<>();
                map.put("pay_pwd", pwd);
                // The amount is sent exactly as typed; the fee is not sent.
                map.put("money", moneyText);
                HttpUtils.post(this, AppConfig.cashSaveUrl, new DialogResponseCallback(this) {
                    @Override
                    public void showToast(String msg) {
                        super.showToast(msg);
                        // Only confirming the success dialog clears the password and leaves the
                        // screen.
                        DialogHelper.showWithdrawSuccess(WithdrawActivity.this, new DialogHelper.ConfirmCallback() {
                            @Override
                            public void onConfirm() {
                                clearPasswordFields();
                                onBackPressed();
                            }
                        });
                    }
                }, map);
            }
        }
    }

    /**
     * Posts with no parameters; the labels show cash_account and cash_name, while the
     * account-change handoff uses the real_ fields.
     */
    private void loadWithdrawInfo() {
        HttpUtils.post(this, AppConfig.cashIndexUrl, new DialogResponseCallback(this) {
            @Override
            public void showToast(String msg) {
                super.showToast(msg);
                withdrawInfo = new Gson().fromJson(msg, WithdrawInfoBean.class);
                if (withdrawInfo != null) {
                    zfbAccount.setText(withdrawInfo.cash_account);
                    name.setText(withdrawInfo.cash_name);
                    balance = withdrawInfo.money;
                    money.setText("可用余额" + balance + "元");
                    hintText.setText("可用余额" + balance + "元");
                } else {
                    // If Gson returns null, withdrawInfo stays null, so allMoneyBtn does nothing.
                    show("获取数据失败");
                }
            }
        }, null);
    }
}
