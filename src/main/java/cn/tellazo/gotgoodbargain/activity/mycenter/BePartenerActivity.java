/*
 * Shows a business cooperation form with two mutually exclusive tabs and submits the entered
 * details to the server. onCreate binds the views, turns the title bar's right text into a submit
 * button and starts with the support tab selected. It also takes the application-wide config once,
 * which updateEmail later uses to show the contact email for whichever tab is selected. clicked
 * dispatches back, tab switches and submit. submit checks the required fields in order, builds the
 * request and closes the screen only when the server call succeeds.
 */
package cn.tellazo.gotgoodbargain.activity.mycenter;

import android.os.Bundle;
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
import cn.tellazo.gotgoodbargain.model.AppConfigBean;

import java.util.HashMap;

public class BePartenerActivity extends NetBaseAppCompatActivity {
    @BindView(R.id.tv_titleBarText)
    TextView title;
    @BindView(R.id.titleBarRightText)
    TextView titleBarRightText;
    @BindView(R.id.companyInput)
    EditText companyInput;
    @BindView(R.id.contentInput)
    EditText contentInput;
    @BindView(R.id.nameInput)
    EditText nameInput;
    @BindView(R.id.telInput)
    EditText telInput;
    @BindView(R.id.positionInput)
    EditText positionInput;

    @BindView(R.id.supportTab)
    LinearLayout supportTab;
    @BindView(R.id.spreadTab)
    LinearLayout spreadTab;
    @BindView(R.id.email)
    TextView email;

    /**
     * Snapshot taken in onCreate; when it is null, updateEmail leaves the email text unchanged.
     */
    private AppConfigBean config;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_be_partener);
        ButterKnife.bind(this);
        setAndroidNativeLightStatusBar(this, true);
        setStatusBarColor(this, R.color.colorff2424);

        title.setText("商务合作");

        titleBarRightText.setVisibility(View.VISIBLE);
        titleBarRightText.setText("提交");

        // Support is the initial tab; updateEmail decides by this tab alone, so exactly one tab
        // should stay selected.
        supportTab.setSelected(true);

        config = GotGoodBargainApplication.appConfig;
    }

    /**
     * Chooses by the support tab's selected state: selected gives cooperate1_email, otherwise
     * cooperate2_email.
     */
    private void updateEmail() {
        if (config != null) {
            if (supportTab.isSelected()) {
                email.setText(config.cooperate1_email);
            } else {
                email.setText(config.cooperate2_email);
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.supportTab, R.id.spreadTab, R.id.titleBarRightText})
    public void clicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;

            case R.id.supportTab:
                // Both tabs are set explicitly so they stay mutually exclusive before the email is
                // refreshed.
                supportTab.setSelected(true);
                spreadTab.setSelected(false);
                updateEmail();
                break;

            case R.id.spreadTab:
                spreadTab.setSelected(true);
                supportTab.setSelected(false);
                updateEmail();
                break;

            case R.id.titleBarRightText:
                submit();
                break;
            default:
                break;
        }
    }

    private void submit() {
        String content = contentInput.getText().toString();
        String company = companyInput.getText().toString();
        String name = nameInput.getText().toString();
        String tel = telInput.getText().toString();
        String position = positionInput.getText().toString();
        supportTab.isSelected();

        // Checks stop at the first empty field and show only its prompt, in the order company,
        // name, phone, content; position is optional.
        if (TextUtils.isEmpty(company)) {
            show("请填写公司名称");
            return;
        }
        if (TextUtils.isEmpty(name)) {
            show("请填写姓名");
            return;
        }
        if (TextUtils.isEmpty(tel)) {
            show("请填写联系电话");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            show("请填写合作意向内容");
            return;
        }

        // Keys are the server's parameter names and must stay exactly as written, including
        // nikename.
        HashMap<String, String> map = new HashMap<>();
        map.put("detail", content);
        map.put("company", company);
        map.put("nikename", name);
        map.put("phone", tel);
        // Position is sent only when filled, so an empty input leaves the key out instead of
        // sending an empty value.
        if (!TextUtils.isEmpty(position)) {
            map.put("identity", position);
        }

        // Only success is overridden: the screen closes through the back action, while on failure
        // nothing here touches the form, so the entered text stays.
        HttpUtils.post(this, AppConfig.cooperateSaveUrl, new DialogResponseCallback(this) {
            @Override
            public void onSuccessData(String response) {
                super.onSuccessData(response);
                BePartenerActivity.this.onBackPressed();
            }
        }, map);
    }
}
