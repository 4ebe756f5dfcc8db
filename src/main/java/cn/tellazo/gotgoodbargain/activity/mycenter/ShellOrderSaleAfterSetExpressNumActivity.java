/*
 * Screen where the user enters a courier tracking number for an after-sale order. The order id, a
 * "type" flag and a serializable address arrive as intent extras. The address is shown on screen,
 * and the screen closes when the id or the address is missing. Submit posts the id and the entered
 * number. On success it posts a refresh event tagged "afterSaleDetail" and closes.
 */
package cn.tellazo.gotgoodbargain.activity.mycenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tellazo.base.activity.NetBaseAppCompatActivity;
import cn.tellazo.base.network.HttpUtils;
import cn.tellazo.base.network.JsonResponseHandler;
import cn.tellazo.gotgoodbargain.AppConfig;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.model.EventBusEvents;
import cn.tellazo.gotgoodbargain.model.ShellOrderSaleAfterDetailBean;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置快递单号
 */
public class ShellOrderSaleAfterSetExpressNumActivity extends NetBaseAppCompatActivity {
    @BindView(R.id.tv_titleBarText) TextView title;
    @BindView(R.id.name) TextView name;
    @BindView(R.id.phone) TextView phone;
    @BindView(R.id.address) TextView address;
    @BindView(R.id.input) TextView input;

    /**
     * Sent as "id" with the tracking number; it must be non-empty for the screen to stay open.
     */
    private String orderId;
    /**
     * Only the value "modify" changes the title; any other value, or null, keeps the default
     * title.
     */
    private String actionType;
    /**
     * Supplies the name, phone and address shown on screen.
     */
    private ShellOrderSaleAfterDetailBean.OrderAddressBean addressInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shell_order_sale_after_set_express_num);
        ButterKnife.bind(this);

        title.setText("我要寄件");

        orderId = getIntent().getStringExtra("id");
        actionType = getIntent().getStringExtra("type");
        addressInfo = (ShellOrderSaleAfterDetailBean.OrderAddressBean) getIntent().getSerializableExtra("address");

        // "modify".equals tolerates a null type, where actionType.equals would throw.
        if ("modify".equals(actionType))
            title.setText("修改单号");

        // Both extras are required; for example, a valid id with no "address" extra goes to the
        // else branch.
        if (!TextUtils.isEmpty(orderId) && null != addressInfo) {
            /* show address */
            name.setText(addressInfo.name);
            phone.setText(addressInfo.phone);
            address.setText(addressInfo.addr);
        }
        else {
            show("参数丢失");
            // The screen closes right after the missing-parameter message is shown.
            onBackPressed();
        }
    }

    @OnClick({R.id.submit, R.id.iv_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.submit:
                // Only an empty input is rejected; whitespace-only text is still submitted.
                if (!TextUtils.isEmpty(input.getText().toString()))
                    submitExpressNum();
                else
                    show("请输入单号");
                break;

            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }

    private void submitExpressNum() {
        HashMap<String, String> formMap = new HashMap<>();
        formMap.put("id", orderId);
        // The number is read again at send time, so it is the same text that was checked in click.
        formMap.put("send_no", input.getText().toString());
        HttpUtils.post(this, AppConfig.bkStoreServiceSendUrl, new JsonResponseHandler() {
            @Override
            public void onSuccessData(String response) {
                super.onSuccessData(response);

                /* refresh detail page */
                EventBus.getDefault().post(new EventBusEvents.RefreshPageEvent("afterSaleDetail"));
                // The refresh event is posted before the screen closes, so the detail page reloads
                // with the new number.
                onBackPressed();
            }
        }, formMap);
    }
}
