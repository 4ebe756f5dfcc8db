/*
 * Shows the negotiation history of an after-sale order passed in the intent extra "bean". onCreate
 * reads the bean and leaves with a message if it is missing. Otherwise it shows the service
 * reason, sets up a vertical list over historyItems, adds one entry per history record, and
 * refreshes the list once.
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
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.adapter.ItemViewType;
import cn.tellazo.gotgoodbargain.adapter.NegotiationHistoryAdapter;
import cn.tellazo.gotgoodbargain.model.ShellOrderSaleAfterDetailBean;

import java.util.ArrayList;
import java.util.List;

public class NegotiationHistoryActivity extends NetBaseAppCompatActivity {
    @BindView(R.id.listView)
    RecyclerView listView;
    @BindView(R.id.backReason)
    TextView backReason;

    private NegotiationHistoryAdapter historyAdapter;
    /**
     * The adapter is given this same list, so entries added later show up after
     * notifyDataSetChanged.
     */
    private List<Pair<ItemViewType, Object>> historyItems = new ArrayList<>();

    @BindView(R.id.tv_titleBarText)
    TextView title;


    private ShellOrderSaleAfterDetailBean saleAfterDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_negotiation_history);
        ButterKnife.bind(this);
        title.setText("协商历史");

        // Null when the extra is absent; a Serializable of another type would fail the cast.
        saleAfterDetail = (ShellOrderSaleAfterDetailBean) getIntent().getSerializableExtra("bean");

        if (saleAfterDetail == null) {
            // The return is needed because onBackPressed does not stop onCreate, and without it
            // the null bean would be dereferenced below.
            show("数据丢失，请重试");
            onBackPressed();
            return;
        }

        // With no order_service, the reason label keeps its text from the layout.
        if (saleAfterDetail.order_service != null) {
            backReason.setText(saleAfterDetail.order_service.reason);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(layoutManager);
        historyAdapter = new NegotiationHistoryAdapter(this, historyItems);
        listView.setAdapter(historyAdapter);

        // Both checks keep a missing service or history from throwing; in either case the list
        // stays empty.
        if (saleAfterDetail.order_service != null && saleAfterDetail.order_service.history != null) {
            for (ShellOrderSaleAfterDetailBean.NegotiationHistoryBean bean : saleAfterDetail.order_service.history) {
                // Each record is tagged with NegotiationHistoryItemView as its view type.
                Pair<ItemViewType, Object> pair = new Pair<>(ItemViewType.NegotiationHistoryItemView, bean);
                historyItems.add(pair);
            }
        }
        // One refresh after all records are added, rather than one per record.
        historyAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.iv_back})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                this.onBackPressed();
                break;
        }
    }
}
