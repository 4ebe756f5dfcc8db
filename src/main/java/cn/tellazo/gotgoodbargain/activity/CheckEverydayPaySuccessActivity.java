/*
 * Shows the result page after a daily check-in payment, with a light status bar, a red status bar
 * colour and a fixed title. The back icon and the page button both close it.
 */
package cn.tellazo.gotgoodbargain.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tellazo.base.activity.BaseAppCompatActivity;
import cn.tellazo.gotgoodbargain.R;

public class CheckEverydayPaySuccessActivity extends BaseAppCompatActivity {

    @BindView(R.id.tv_titleBarText)
    TextView tv_titleBarText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_everyday_pay_success);
        ButterKnife.bind(this);
        setAndroidNativeLightStatusBar(this,true);
        setStatusBarColor(this,R.color.colorff2424);
        tv_titleBarText.setText("结果页");
    }

    @OnClick({R.id.iv_back,R.id.btn})
    public void click(View v){
        switch (v.getId()){
            case R.id.iv_back:
            // The back icon and the button share this branch, so either one just returns to the
            // previous screen.
            case R.id.btn:
                onBackPressed();
                break;
        }
    }
}
