/*
 * Shows a paged list of earnings records for one period chosen by the "type" extra. onCreate sets
 * the title from that type and puts FirstPageAdapter2 over the items list. It also creates a
 * LoadMoreController that calls loadPage for later pages, while page 1 is requested directly. Each
 * loadPage request writes the parsed records and a loaded flag into fields. onComplete then reads
 * them and either hands the page's rows to the controller or reports a failure for that page.
 */
package cn.tellazo.gotgoodbargain.activity.mycenter;

import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tellazo.base.activity.NetBaseAppCompatActivity;
import cn.tellazo.base.network.HttpUtils;
import cn.tellazo.base.network.JsonResponseHandler;
import cn.tellazo.gotgoodbargain.AppConfig;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.adapter.FirstPageAdapter2;
import cn.tellazo.gotgoodbargain.adapter.ItemViewType;
import cn.tellazo.gotgoodbargain.model.EarnRecordBean;

import com.norvelix.android.base.widget.xrecyclerview.AutoLoadMore.AutoLoadMoreRecyclerView;
import com.norvelix.android.base.widget.xrecyclerview.LoadMoreController;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EarnRecordListActivity extends NetBaseAppCompatActivity {
    @BindView(R.id.tv_titleBarText)
    TextView title;
    @BindView(R.id.listView)
    AutoLoadMoreRecyclerView listView;
    @BindView(R.id.emptyView)
    LinearLayout emptyView;

    /**
     * The same list instance is given to both the adapter and the controller, so both work on the
     * same rows.
     */
    private List<Pair<ItemViewType, Object>> items = new ArrayList<>();
    private FirstPageAdapter2 adapter;
    private LoadMoreController<AutoLoadMoreRecyclerView, Pair<ItemViewType, Object>> loadMoreHelper;
    /**
     * Sent to the server as size and also given to the controller, so the two must agree.
     */
    private int pageSize = 20;
    private String type;
    /**
     * Last parsed page, written in onSuccessData and read in onComplete.
     */
    private ArrayList<EarnRecordBean> records;
    /**
     * Set true only after a successful parse; onComplete branches on it to choose between success
     * and failure for the page.
     */
    private boolean loaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earn_record_list);
        ButterKnife.bind(this);
        type = getIntent().getStringExtra("type");
        // Types 1, 2 and 3 select today's, yesterday's and last month's titles; any other value
        // leaves the title unset.
        switch (type) {
            case "1":
                title.setText("今日收益");
                break;

            case "2":
                title.setText("昨日收益");
                break;

            case "3":
                title.setText("上月收益");
                break;
            default:
                break;
        }

        adapter = new FirstPageAdapter2(this, items, false);
        listView.setAdapter(adapter);

        // The controller asks for page n through this lambda, which simply calls loadPage(n).
        loadMoreHelper = new LoadMoreController<>(listView, adapter, page -> loadPage(page), pageSize, items);

        loadPage(1);
    }

    private void loadPage(int page) {
        HashMap<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("size", String.valueOf(pageSize));
        map.put("type", type);
        // Reset before each request so a true left from an earlier page can't make a failed one
        // look successful.
        loaded = false;
        HttpUtils.post(this, AppConfig.moneyListUrl, new JsonResponseHandler() {
            @Override
            public void onSuccessData(String response) {
                super.onSuccessData(response);
                // The response body is parsed as a JSON array of EarnRecordBean.
                Type listType = new TypeToken<ArrayList<EarnRecordBean>>() {
                }.getType();
                EarnRecordListActivity.this.records = new Gson().fromJson(response, listType);
                EarnRecordListActivity.this.loaded = true;
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                EarnRecordListActivity.this.loaded = false;
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // onComplete decides the outcome from loaded. For example, a successful page 2
                // with 20 records becomes 20 EarnRecordItemView rows passed as onLoadSuccess(2,
                // list).
                if (EarnRecordListActivity.this.loaded) {
                    // The empty view is attached only after the first page succeeds, not before
                    // any response arrives.
                    if (page == 1) {
                        listView.setEmptyView(emptyView);
                    }
                    List<Pair<ItemViewType, Object>> list = new ArrayList<>();
                    for (EarnRecordBean item : EarnRecordListActivity.this.records) {
                        // Each record gets this screen's type copied in before it is wrapped as a
                        // row.
                        item.type = EarnRecordListActivity.this.type;
                        list.add(new Pair<>(ItemViewType.EarnRecordItemView, item));
                    }
                    loadMoreHelper.onLoadSuccess(page, list);
                } else {
                    loadMoreHelper.onLoadFailure(page);
                }
            }
        }, map);
    }

    @OnClick({R.id.iv_back})
    public void clicked(View view) {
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
