/*
 * Finishes right after setting its layout, so launching it only returns to the screen beneath it.
 */
package cn.tellazo.gotgoodbargain.activity;

import android.os.Bundle;

import cn.tellazo.base.activity.NetBaseAppCompatActivity;
import cn.tellazo.gotgoodbargain.R;

public class TaobaoBackActivity extends NetBaseAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_taobao_back);
        finish();
    }

}
