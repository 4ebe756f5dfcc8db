/*
 * Shows a fixed list of goods passed in through the starting Intent, with no network paging.
 * onCreate reads the title and a serialized GoodsBean list, then groups the goods into two-per-row
 * cells. Each row is tagged with the two-column item type, and the rows are handed to the
 * load-more controller as page 1. If the list extra is absent, the activity shows a toast and goes
 * back.
 */
package cn.tellazo.gotgoodbargain.activity;

import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tellazo.base.activity.NetBaseAppCompatActivity;
import cn.tellazo.base.util.ToastUtil;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.adapter.HomeGoodsAdapter;
import cn.tellazo.gotgoodbargain.adapter.ItemViewType;
import cn.tellazo.gotgoodbargain.model.GoodsBean;
import cn.tellazo.gotgoodbargain.model.TwinCellsBean;
import cn.tellazo.gotgoodbargain.model.TwinCellsListBean;

import com.norvelix.android.base.widget.xrecyclerview.AutoLoadMore.AutoLoadMoreRecyclerView;
import com.norvelix.android.base.widget.xrecyclerview.LoadMoreController;

import java.util.ArrayList;
import java.util.List;

public class SendCircleGoodsListActivity extends NetBaseAppCompatActivity {

    @BindView(R.id.tv_titleBarText)
    TextView barTitle;

    @BindView(R.id.listView)
    AutoLoadMoreRecyclerView listView;
    private HomeGoodsAdapter adapter;
    private LoadMoreController<AutoLoadMoreRecyclerView, Pair<ItemViewType, Object>> loadMoreHelper;
    /**
     * The same list instance is given to both the adapter and the load-more controller, so both
     * share one backing list of rows.
     */
    private List<Pair<ItemViewType, Object>> items = new ArrayList<>();  //清单列表
    /**
     * Passed to the controller as its page size. With loading more switched off, page 1 is the
     * only page ever delivered.
     */
    private int pageSize = 1000;

    private ArrayList<GoodsBean> goodsList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_circle_goods_list);

        ButterKnife.bind(this);
        setAndroidNativeLightStatusBar(this, true);
        setStatusBarColor(this, R.color.colorff2424);
        //标题
        barTitle.setText(getIntent().getStringExtra("title"));
        //商品列表数据
        goodsList = (ArrayList<GoodsBean>) getIntent().getSerializableExtra("goodsList");
        // The return after onBackPressed is needed because going back does not stop the rest of
        // onCreate, which would otherwise run with a null list.
        if (goodsList == null) {
            //商品列表数据不存在
            ToastUtil.showToast("商品数据丢失");
            onBackPressed();
            return;
        }
        adapter = new HomeGoodsAdapter(this, items);
        listView.setAdapter(adapter);

        listView.setRefreshEnable(false);//不要下拉刷新
        listView.setLoadMoreEnable(false);//不要加载更多

        //不加载更多，回调为空
        loadMoreHelper = new LoadMoreController<AutoLoadMoreRecyclerView, Pair<ItemViewType, Object>>(listView, adapter, pageIndex -> {
        }, pageSize, items);
        //加载一页数据
        ArrayList<Pair<ItemViewType, Object>> pairs = new ArrayList<>();//条目信息集合
        // The result may be null, and this check keeps pairs empty in that case. Page 1 is then
        // reported with no rows.
        ArrayList<TwinCellsBean> twinCellsList = new TwinCellsListBean().changeToTwinCellsList(goodsList);//把单个item的集合构造成双列的框架
        if (twinCellsList != null) {
            for (TwinCellsBean twinCellsBean : twinCellsList) {
                pairs.add(new Pair<ItemViewType, Object>(ItemViewType.CommonGoodsTwoItemView, twinCellsBean));
            }
        }
        // Index 1 marks this as the first and only page, carrying every row built above.
        loadMoreHelper.onLoadSuccess(1, pairs);
    }

    @OnClick({R.id.iv_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }
}
