/*
 * Pages big-brand items for one category, using a cursor: each response's min_id is stored and
 * sent with the next request, and the first request sends "1". Parsed items are wrapped as
 * BigBrandItemView pairs and passed to the LoadMoreController inside onSuccessData. onComplete
 * reveals the list and the go-top button, and reports a failure when onSuccessData did not run.
 * Tapping the go-top button scrolls back to the first row.
 */
package cn.tellazo.gotgoodbargain.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tellazo.base.network.HttpUtils;
import cn.tellazo.base.network.JsonResponseHandler;
import cn.tellazo.gotgoodbargain.AppConfig;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.adapter.HomeGoodsAdapter;
import cn.tellazo.gotgoodbargain.adapter.ItemViewType;
import cn.tellazo.gotgoodbargain.model.BigBrandsPageBean;

import com.norvelix.android.base.fragment.BaseLazyLoadFragment;
import com.norvelix.android.base.widget.xrecyclerview.AutoLoadMore.AutoLoadMoreRecyclerView;
import com.norvelix.android.base.widget.xrecyclerview.LoadMoreController;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BigBrandListFragment extends BaseLazyLoadFragment {

    @BindView(R.id.listView)
    AutoLoadMoreRecyclerView listView;
    @BindView(R.id.container)
    RelativeLayout container;
    @BindView(R.id.goTopBtn)
    ImageView goTopBtn;
    private View rootView;
    private String cateId;
    private HomeGoodsAdapter adapter;
    private LoadMoreController<AutoLoadMoreRecyclerView, Pair<ItemViewType, Object>> loadMoreHelper;
    private List<Pair<ItemViewType, Object>> items = new ArrayList<>();
    /**
     * The controller is given 10, but each request asks for twice that, 20 items.
     */
    private int pageSize = 10;
    private boolean loaded = false;
    /**
     * The cursor is never reset inside this class, so it keeps advancing for as long as the
     * fragment instance lives.
     */
    private String minId;

    public static BigBrandListFragment newInstance(String param1) {
        BigBrandListFragment fragment = new BigBrandListFragment();
        Bundle args = new Bundle();
        args.putString("cate_id", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            cateId = getArguments().getString("cate_id");
        }
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_auto_load_more_recyclerview_list, container, false);
        ButterKnife.bind(this, rootView);
        this.container.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.colorF6F6F6));
        return rootView;
    }

    @Override
    public void lazyLoad() {
        listView.setVisibility(View.GONE);
        adapter = new HomeGoodsAdapter(getActivity(), items);
        listView.setAdapter(adapter);
        loadMoreHelper = new LoadMoreController<>(listView, adapter, new LoadMoreController.PageLoadListener() {
            @Override
            public void onPageLoad(final int page) {
                loadPage(page);
            }
        }, pageSize, items);
        loadPage(1);
    }

    private void loadPage(final int page) {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        // For example, with pageSize 10 the server is asked for 20 items per page while the
        // controller pages by 10.
        params.put("size", String.valueOf(pageSize * 2));
        params.put("cate_id", cateId);
        // Before any response has been received, minId is empty, so the server gets "1" as the
        // starting cursor.
        if (!TextUtils.isEmpty(minId)) {
            params.put("min_id", minId);
        } else {
            params.put("min_id", "1");
        }
        HttpUtils.post(getContext(), AppConfig.bigBrandListUrl, new JsonResponseHandler() {
            @Override
            public void onStart() {
                loaded = false;
            }

            @Override
            public void onSuccessData(String data) {
                loaded = true;
                ArrayList<Pair<ItemViewType, Object>> newItems = new ArrayList<>();
                BigBrandsPageBean bean = new Gson().fromJson(data, BigBrandsPageBean.class);
                if (bean != null && bean.list != null) {
                    // The cursor only moves when the response has a list; otherwise the next
                    // request reuses the old min_id.
                    minId = bean.min_id;
                    for (BigBrandsPageBean.BigBrandItemBean bigBrandItemBean : bean.list) {
                        newItems.add(new Pair<>(ItemViewType.BigBrandItemView, bigBrandItemBean));
                    }
                }
                // Success is reported here rather than in onComplete, so an empty or unparsable
                // list still reaches the controller as an empty page.
                loadMoreHelper.onLoadSuccess(page, newItems);
            }

            @Override
            public void onComplete() {
                listView.setVisibility(View.VISIBLE);
                // The go-top button stays hidden until the first response arrives, whether it
                // succeeded or failed.
                goTopBtn.setVisibility(View.VISIBLE);
                if (!loaded) {
                    loadMoreHelper.onLoadFailure(page);
                }
            }
        }, params);
    }

    @OnClick(R.id.goTopBtn)
    public void click(View view) {
        if (view.getId() == R.id.goTopBtn) {
            // Jumps straight to row 0 without smooth scrolling.
            listView.scrollToPosition(0);
        }
    }

}
