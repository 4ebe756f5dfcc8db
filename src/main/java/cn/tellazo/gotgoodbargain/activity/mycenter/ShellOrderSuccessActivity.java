/*
 * Result screen shown after receipt is confirmed or after an order is appraised, with a short list
 * of recommended goods. The intent's "id", "type" and "img" extras decide the texts and where the
 * buttons lead: an empty type means receipt was confirmed, and "appraise" means an appraisal was
 * made. loadRecommendGoods fetches one page of four bargain goods. It converts them to twin-cell
 * beans and appends them to the items list the adapter renders. Each navigation button opens its
 * target and then closes this screen.
 */
package cn.tellazo.gotgoodbargain.activity.mycenter;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tellazo.base.activity.NetBaseAppCompatActivity;
import cn.tellazo.base.network.DialogResponseCallback;
import cn.tellazo.base.network.HttpUtils;
import cn.tellazo.gotgoodbargain.AppConfig;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.adapter.HomeGoodsAdapter;
import cn.tellazo.gotgoodbargain.adapter.ItemViewType;
import cn.tellazo.gotgoodbargain.model.CupPriceMainPageGoodsListBean;
import cn.tellazo.gotgoodbargain.model.TwinCellsBean;
import cn.tellazo.gotgoodbargain.model.TwinCellsListBean;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 确认收货成功/评价成功
 */
public class ShellOrderSuccessActivity extends NetBaseAppCompatActivity {
    @BindView(R.id.tv_titleBarText) TextView title;
    @BindView(R.id.tip) TextView tip;
    @BindView(R.id.appraiseBtn) TextView appraiseBtn;
    @BindView(R.id.listView) RecyclerView listView;

    /**
     * Passed on as "id" to the order detail and appraise screens, and as "orderId" to the
     * appraisal list.
     */
    private String orderId;
    /**
     * Null or empty means receipt was confirmed; "appraise" means an appraisal was made; other
     * values change neither the texts nor the title.
     */
    private String actionType;
    private HomeGoodsAdapter adapter;
    private List<Pair<ItemViewType, Object>> items = new ArrayList<>();
    /**
     * Only forwarded as "img" to the appraise screen.
     */
    private String imageUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shell_order_success);
        ButterKnife.bind(this);

        orderId = getIntent().getStringExtra("id");
        actionType = getIntent().getStringExtra("type");
        imageUrl = getIntent().getStringExtra("img");

        // For example, a null type sets the title to confirm receipt. A type of "appraise"
        // relabels the title, the tip and the button. Any other type leaves all three as they are
        // in the layout.
        if (!TextUtils.isEmpty(actionType)) {
            if (actionType.equals("appraise")) {
                /* 评价成功 */
                title.setText("评价");
                tip.setText("评价成功");
                appraiseBtn.setText("查看评价");
            }
        }
        else
            title.setText("确认收货");

        /* init recommend list */
        adapter = new HomeGoodsAdapter(this, items);
        // A vertical linear layout; each row holds one twin-cell bean.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(layoutManager);
        listView.setAdapter(adapter);

        /* load recommend data */
        loadRecommendGoods();
    }

    /**
     * Always requests page 1 with size 4 and bargain set to 1, so the list gets at most one batch.
     */
    private void loadRecommendGoods() {
        HashMap<String, String> formMap = new HashMap<>();
        formMap.put("bargain", "1");
        formMap.put("page", "1");
        formMap.put("size", "4");
        HttpUtils.post(this, AppConfig.bkStoreGoodsUrl, new DialogResponseCallback(this) {
            @Override
            public void onSuccess(String response) {
                // Nothing is shown when the parsed bean or its list is null; the adapter stays
                // empty.
                CupPriceMainPageGoodsListBean cupPriceMainPageGoodsListBean = new Gson().fromJson(response, CupPriceMainPageGoodsListBean.class);
                if (null != cupPriceMainPageGoodsListBean && null != cupPriceMainPageGoodsListBean.list) {
                    // The flat goods list is regrouped into twin-cell beans before rows are built.
                    ArrayList<TwinCellsBean> twinCellsList = new TwinCellsListBean<TwinCellsBean>().changeToTwinCellsList(cupPriceMainPageGoodsListBean.list);
                    if (null != twinCellsList) {
                        for (TwinCellsBean item: twinCellsList) {
                            // Each twin-cell bean becomes one row of the two-goods view type.
                            Pair<ItemViewType, Object> pair = new Pair<>(ItemViewType.CommonGoodsTwoNewItemView, item);
                            items.add(pair);
                        }

                        // A full refresh is needed because rows are appended straight into the
                        // list the adapter holds.
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }, formMap);
    }

    @OnClick({R.id.iv_back, R.id.seeOrderBtn, R.id.appraiseBtn})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;

            case R.id.seeOrderBtn:
                Bundle bundle = new Bundle();
                bundle.putString("id", orderId);
                // The detail screen opens first, then this screen is closed on the next line.
                jumpActivity(OrderDetailActivity.class, bundle, true);
                onBackPressed();
                break;

            case R.id.appraiseBtn:
                // With "appraise" the button opens the appraisal list. With an empty type it opens
                // the appraise screen with the id and image. Any other type opens nothing, but the
                // screen still closes.
                if (!TextUtils.isEmpty(actionType)) {
                    if (actionType.equals("appraise")) {
                        /* 查看评价 */
                        bundle = new Bundle();
                        // The appraisal list takes the id under "orderId", unlike the other two
                        // targets, which use "id".
                        bundle.putString("orderId", orderId);
                        jumpActivity(AppraiseListActivity.class, bundle, true);
                    }
                }
                else {
                    /* 去评价 */
                    bundle = new Bundle();
                    bundle.putString("id", orderId);
                    bundle.putString("img", imageUrl);
                    jumpActivity(AppraiseActivity.class, bundle, true);
                }

                /* 关闭自己 */
                onBackPressed();
                // Every path through this case closes the screen, whether or not a new screen was
                // opened.
                break;
        }
    }
}
