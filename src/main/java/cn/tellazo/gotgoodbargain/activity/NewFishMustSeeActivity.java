/*
 * Lists the articles of one category, using the launching intent's "id" extra as the category and
 * its "title" extra as the heading. onCreate leaves at once if the id is empty. Otherwise it
 * attaches a SchoolRecommendAdapter to the shared dataList, builds a LoadMoreController and
 * fetches page 1. loadPage posts page, size and cate to the business school list endpoint, parses
 * the body as a JSON array of articles and hands the rows to the controller. onComplete reports
 * the page as failed when no success arrived.
 */
package cn.tellazo.gotgoodbargain.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tellazo.base.activity.NetBaseAppCompatActivity;
import cn.tellazo.base.network.HttpUtils;
import cn.tellazo.base.network.JsonResponseHandler;
import cn.tellazo.base.util.ToastUtil;
import cn.tellazo.gotgoodbargain.AppConfig;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.adapter.ItemViewType;
import cn.tellazo.gotgoodbargain.adapter.SchoolRecommendAdapter;
import cn.tellazo.gotgoodbargain.model.SchoolPageBean;

import com.norvelix.android.base.widget.xrecyclerview.AutoLoadMore.AutoLoadMoreRecyclerView;
import com.norvelix.android.base.widget.xrecyclerview.LoadMoreController;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewFishMustSeeActivity extends NetBaseAppCompatActivity {

    @BindView(R.id.listView) AutoLoadMoreRecyclerView listView;
    @BindView(R.id.tv_titleBarText) TextView tv_titleBarText;

    /**
     * Shared with the adapter and the controller; holds (view type, article) pairs.
     */
    private List<Pair<ItemViewType, Object>> dataList = new ArrayList<>();
    private SchoolRecommendAdapter adapter;
    /**
     * Sent as the size of each requested page; the controller is given pageSize*100 (1000) rather
     * than this value.
     */
    private int pageSize = 10;
    private boolean loaded = false;
    private String categoryId;
    private String title;
    private LoadMoreController<AutoLoadMoreRecyclerView, Pair<ItemViewType, Object>> loadMoreHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_fish_must_see);
        ButterKnife.bind(this);
        setAndroidNativeLightStatusBar(this, true);
        setStatusBarColor(this, R.color.colorff2424);
        categoryId = getIntent().getStringExtra("id");
        title = getIntent().getStringExtra("title");
        // The title is set before the id check, so it appears even on a screen that is about to
        // close.
        tv_titleBarText.setText(title);
        // A missing or empty id shows a toast, closes the screen and returns before the adapter,
        // the controller or any request is created.
        if (TextUtils.isEmpty(categoryId)) {
            ToastUtil.showToast("参数丢失");
            onBackPressed();
            return;
        }
        adapter = new SchoolRecommendAdapter(this, dataList);
        listView.setAdapter(adapter);

        // loads the page requested by the controller
        loadMoreHelper = new LoadMoreController<>(listView, adapter, page -> loadPage(page), pageSize*100, dataList);
        loadPage(1);


    }

    @OnClick(R.id.iv_back)
    public void click(View view){
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;

            default:
                break;
        }
    }

    private void loadPage(final int page) {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("size", String.valueOf(pageSize));
        params.put("cate", categoryId);
        HttpUtils.post(this, AppConfig.businessSchoolListUrl, new JsonResponseHandler() {
            @Override public void onStart() {
                // Reset at the start of each request so that an earlier success cannot hide a
                // later failure.
                loaded = false;
            }

            @Override public void onSuccessData(String data) {
                loaded = true;
                final List<Pair<ItemViewType, Object>> dataList = new ArrayList<>();
                // A TypeToken is needed because the body is a bare JSON array, and Gson cannot
                // learn the element type from ArrayList.class alone.
                Type listType = new TypeToken<ArrayList<SchoolPageBean.Artical>>() {
                }.getType();
                final ArrayList<SchoolPageBean.Artical> artical = new Gson().fromJson(data, listType);
                // A null result, such as from an empty body, gives an empty row list that is still
                // reported as a success for this page.
                if (artical != null) {
                    for (Object item : artical) {
                        dataList.add(new Pair<>(ItemViewType.SchoolRecommendItemView, item));
                    }
                }
                loadMoreHelper.onLoadSuccess(page, dataList);
            }

            @Override public void onComplete() {
                listView.setVisibility(View.VISIBLE);
                // No success callback ran for this request, so the controller marks this page as
                // failed.
                if (!loaded) {
                    loadMoreHelper.onLoadFailure(page);
                }
            }
        }, params);
    }
}
