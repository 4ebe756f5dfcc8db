/*
 * Order-success screen that hands the user's next step back to the screen that opened it. The
 * order id comes in as the "orderId" extra. Each of the three buttons finishes with RESULT_OK and
 * an "option" extra: "goodsDetail" for back, "orderDetail" plus the order id for the detail
 * button, and "homePage" for the home button.
 */
package cn.tellazo.gotgoodbargain.activity.mycenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tellazo.base.activity.NetBaseAppCompatActivity;
import cn.tellazo.gotgoodbargain.R;

/**
 * 下单成功（h5）
 */
public class ShellOrderSuccess4H5Activity extends NetBaseAppCompatActivity {
    @BindView(R.id.tv_titleBarText) TextView title;

    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shell_order_success_for_h5);
        ButterKnife.bind(this);

        title.setText("下单成功");

        // Read here only so it can be echoed back in the "orderDetail" result.
        orderId = getIntent().getStringExtra("orderId");

        initView();
    }

    @OnClick({R.id.iv_back, R.id.seeOrderDetailBtn, R.id.goHomeBtn})
    public void click(View view) {
        // Each case builds its own result intent, so only the chosen option is returned.
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_back:
                intent = new Intent();
                intent.putExtra("option", "goodsDetail");
                // The back arrow sends a result too; it does not cancel.
                setResult(RESULT_OK, intent);
                finish();
                break;

            case R.id.seeOrderDetailBtn:
                intent = new Intent();
                intent.putExtra("option", "orderDetail");
                // Only this option carries the order id back, under the same "orderId" key it
                // arrived with.
                intent.putExtra("orderId", orderId);
                setResult(RESULT_OK, intent);
                finish();
                break;

            case R.id.goHomeBtn:
                intent = new Intent();
                intent.putExtra("option", "homePage");
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    private void initView() {

    }
}
