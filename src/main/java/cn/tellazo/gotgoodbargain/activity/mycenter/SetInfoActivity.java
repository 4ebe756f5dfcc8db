/*
 * Edits one text field of the user's profile, either the nickname or the WeChat ID, chosen by the
 * "title" intent extra. A title of "昵称" selects the nickname; any other non-empty title selects
 * the WeChat field. On submit, the text is put into the request map under "nickname" or "wx". The
 * same value is set on the object from getUserInfo. That object is saved only after the server
 * reports success, and then the screen closes.
 */
package cn.tellazo.gotgoodbargain.activity.mycenter;

import android.os.Bundle;
import android.text.InputType;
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
import cn.tellazo.gotgoodbargain.AppConfig;
import cn.tellazo.gotgoodbargain.GotGoodBargainApplication;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.model.UserInfoBean;

import java.util.HashMap;

public class SetInfoActivity extends NetBaseAppCompatActivity {
    @BindView(R.id.tv_titleBarText)
    TextView title;

    @BindView(R.id.title)
    TextView name;
    @BindView(R.id.input)
    EditText input;

    @BindView(R.id.topGap)
    TextView topGap;

    private String infoTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_info);
        // The title is both the label shown and the switch deciding which field is edited, so it
        // must be read before anything else uses it.
        infoTitle = getIntent().getStringExtra("title");
        ButterKnife.bind(this);
        setAndroidNativeLightStatusBar(this,true);
        setStatusBarColor(this,android.R.color.transparent);
        // Without a title there is nothing to edit, so the screen closes and returns before any
        // view is filled in.
        if(TextUtils.isEmpty(infoTitle)){
            onBackPressed();
            return;
        }

        topGap.setVisibility(View.VISIBLE);
        title.setText("编辑信息");

        name.setText(infoTitle);
        if(infoTitle.equals("昵称")){
            input.setInputType(InputType.TYPE_CLASS_TEXT);
        }else{
            input.setInputType(InputType.TYPE_CLASS_TEXT);
        }
    }

    @OnClick({R.id.submit,R.id.iv_back})
    public void click(View view){
        switch (view.getId()){
            case R.id.submit:
                saveInfo();
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }

    private void saveInfo() {
        String str = input.getText().toString();
        // Empty input is rejected before any request; the prompt names the field by its title.
        if(TextUtils.isEmpty(str)){
            show("请输入"+infoTitle);
            return;
        }
        // The value is written onto this object before the request is sent. saveUserInfo is called
        // on it only in the success callback.
        final UserInfoBean userInfo = GotGoodBargainApplication.getUserInfo();
        HashMap<String, String> map = new HashMap<>();
        // Any title other than the nickname one saves the "wx" field, so the caller's title string
        // alone picks the server key.
        if(infoTitle.equals("昵称")){
            map.put("nickname", str);
            userInfo.nickname = str;
        }else{
            map.put("wx", str);
            userInfo.wechat_id = str;
        }

        HttpUtils.post(this, AppConfig.userInfoSaveUrl, new DialogResponseCallback(this) {
            @Override
            public void onSuccessData(String s) {
                super.onSuccessData(s);
                // Local user info is saved and the screen is closed only after the server accepts
                // the change.
                GotGoodBargainApplication.saveUserInfo(userInfo);
                onBackPressed();
            }
        }, map);
    }
}
