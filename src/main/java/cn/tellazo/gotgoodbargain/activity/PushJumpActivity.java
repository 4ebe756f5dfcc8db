package cn.tellazo.gotgoodbargain.activity;

import android.os.Bundle;

import cn.tellazo.base.activity.BaseAppCompatActivity;
import cn.tellazo.gotgoodbargain.HotPointRouter;
import cn.tellazo.gotgoodbargain.model.HotPointBean;

/**
 * Opened from a push notification: routes to the screen named by the HotPointBean in the
 * "hotpic" extra and closes itself. It has no layout, and it starts the target itself, so it
 * works whether or not the main screen is running.
 */
public class PushJumpActivity extends BaseAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getSerializableExtra gives null when the "hotpic" extra is absent.
        HotPointBean hotPointBean = (HotPointBean) getIntent().getSerializableExtra("hotpic");
        if (hotPointBean != null) {
            HotPointRouter.openHotPoint(this, hotPointBean);
        }
        // Finish in every case, so a missing extra still leaves no blank screen behind.
        finish();
    }
}
