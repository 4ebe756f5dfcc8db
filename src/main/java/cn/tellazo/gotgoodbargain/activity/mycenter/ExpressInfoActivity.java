/*
 * Loads and shows shipping details for one order. onCreate takes the order number from the "id"
 * extra, sets up a vertical RecyclerView with ExpressPointAdapter over items, then calls loadInfo.
 * loadInfo posts the order number and, on success, parses the response into info and calls
 * showInfo. showInfo fills the two header texts and appends one row per tracking point.
 */
package cn.tellazo.gotgoodbargain.activity.mycenter;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tellazo.base.activity.NetBaseAppCompatActivity;
import cn.tellazo.base.network.DialogResponseCallback;
import cn.tellazo.base.network.HttpUtils;
import cn.tellazo.base.util.ToastUtil;
import cn.tellazo.gotgoodbargain.AppConfig;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.adapter.ExpressPointAdapter;
import cn.tellazo.gotgoodbargain.adapter.ItemViewType;
import cn.tellazo.gotgoodbargain.model.ExpressInfoBean;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ExpressInfoActivity extends NetBaseAppCompatActivity {
    @BindView(R.id.tv_titleBarText)
    TextView title;
    @BindView(R.id.expressNum)
    TextView expressNum;
    @BindView(R.id.expressCompany)
    TextView expressCompany;
    @BindView(R.id.listView)
    RecyclerView listView;

    private String orderNo;
    /**
     * Backing list shared with the adapter; showInfo appends to it and then notifies the adapter.
     */
    private List<Pair<ItemViewType, Object>> items = new ArrayList<>();
    private ExpressPointAdapter adapter;
    private ExpressInfoBean info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_express_info);
        ButterKnife.bind(this);
        orderNo = getIntent().getStringExtra("id");
        title.setText("物流详情");

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(manager);
        adapter = new ExpressPointAdapter(this, items);
        listView.setAdapter(adapter);

        loadInfo();
    }

    private void loadInfo() {
        HashMap<String, String> map = new HashMap<>();
        // The value read from the "id" extra is sent under the key order_no.
        map.put("order_no", orderNo);
        HttpUtils.post(this, AppConfig.bkStoreOrderExpressUrl, new DialogResponseCallback(this) {
            @Override
            public void onSuccessData(String response) {
                super.onSuccessData(response);
                // If parsing yields null, showInfo shows the failure toast instead of filling the
                // screen.
                ExpressInfoActivity.this.info = new Gson().fromJson(response, ExpressInfoBean.class);
                ExpressInfoActivity.this.showInfo();
            }
        }, map);
    }

    private void showInfo() {
        if (info != null) {
            expressNum.setText("订单编号：" + info.send_no);
            expressCompany.setText("配送方式：" + info.company_title);
            // A null point list leaves the header filled and the list empty, with no adapter
            // notification.
            if (info.order_express != null) {
                // Rows are appended, not replaced; loadInfo runs once from onCreate, so the list
                // starts empty.
                for (ExpressInfoBean.ExpressPointBean bean : info.order_express) {
                    Pair<ItemViewType, Object> pair = new Pair<>(ItemViewType.ExpressPointItemView, bean);
                    items.add(pair);
                }
                adapter.notifyDataSetChanged();
            }
        } else {
            // Reached only when a successful response parsed to null, because showInfo is called
            // from the success handler alone.
            ToastUtil.showToast("获取物流信息失败");
        }
    }

    @OnClick({R.id.iv_back})
    public void click(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.iv_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }
}
