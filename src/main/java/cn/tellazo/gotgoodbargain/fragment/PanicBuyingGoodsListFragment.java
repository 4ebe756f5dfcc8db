/*
 * Shows the goods of one flash-sale time slot as a paged list, drawn by CommonGoodsAdapter as
 * PanicBuyGoodsItemView rows, with a button that jumps back to the top. onCreate reads back the
 * slot ID that newInstance stored under "id". lazyLoad hides the list behind a loading view,
 * builds the adapter and a LoadMoreController over the shared items list, and requests page 1.
 * Later pages come through the controller's callback into loadPage, which posts page, size and
 * cate_id. Its callbacks share the hasData flag to report either the parsed rows or a failure.
 */
package cn.tellazo.gotgoodbargain.fragment;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tellazo.base.network.HttpUtils;
import cn.tellazo.base.network.JsonResponseHandler;
import cn.tellazo.base.util.AppLogger;
import cn.tellazo.gotgoodbargain.AppConfig;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.adapter.CommonGoodsAdapter;
import cn.tellazo.gotgoodbargain.adapter.ItemViewType;
import cn.tellazo.gotgoodbargain.model.CategoryBean;
import cn.tellazo.gotgoodbargain.model.PanicBuyGoodsDetailBean;

import com.norvelix.android.base.fragment.BaseLazyLoadFragment;
import com.norvelix.android.base.widget.xrecyclerview.AutoLoadMore.AutoLoadMoreRecyclerView;
import com.norvelix.android.base.widget.xrecyclerview.LoadMoreController;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PanicBuyingGoodsListFragment extends BaseLazyLoadFragment {

    private String categoryId;
    private ArrayList<CategoryBean> categories;
    private View rootView;

    @BindView(R.id.loadingView)
    TextView loadingView;
    @BindView(R.id.emptyView)
    LinearLayout emptyView;
    @BindView(R.id.emptyPic)
    ImageView emptyPic;
    @BindView(R.id.emptyTip)
    TextView emptyTip;
    @BindView(R.id.goTopBtn)
    ImageView goTopBtn;

    @BindView(R.id.listView)
    AutoLoadMoreRecyclerView listView;

    public static PanicBuyingGoodsListFragment newInstance(String categoryId) {
        PanicBuyingGoodsListFragment fragment = new PanicBuyingGoodsListFragment();
        Bundle args = new Bundle();
        args.putString("id", categoryId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // This ID is sent as cate_id with every page request.
            categoryId = getArguments().getString("id");
            AppLogger.logError("aaa", "********** ID = " + categoryId);
        }
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_auto_load_more_recyclerview_list, container, false);
        ButterKnife.bind(this, rootView);

        emptyTip.setText("当前暂无搜索结果～");
        emptyPic.setImageResource(R.mipmap.pic_placeholder_search);

        // Made visible so that the click handler below can bring the list back to its first row.
        goTopBtn.setVisibility(View.VISIBLE);
        return rootView;
    }

    private CommonGoodsAdapter adapter;
    private LoadMoreController<AutoLoadMoreRecyclerView, Pair<ItemViewType, Object>> loadMoreHelper;
    /**
     * The same list instance is given to both the adapter and the load-more controller.
     */
    private List<Pair<ItemViewType, Object>> items = new ArrayList<>();
    private int pageSize = 20;
    private String sortKey = "sort";

    @Override
    public void lazyLoad() {
        // onComplete shows the list after the first response, whether it succeeded or failed.
        listView.setVisibility(View.GONE);
        listView.setLoadingView(loadingView);

        adapter = new CommonGoodsAdapter(getActivity(), items, true);
        listView.setAdapter(adapter);
        loadMoreHelper = new LoadMoreController<>(listView, adapter, new LoadMoreController.PageLoadListener() {
            @Override
            public void onPageLoad(final int page) {
                loadPage(page);
            }
        }, pageSize, items);
        loadPage(1);
    }

    private boolean hasData = false;

    private void loadPage(final int page) {
        // A fresh map is built per request. cate_id is the slot ID from the arguments, and it
        // stays null if the fragment was created without an arguments bundle.
        HashMap<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("size", String.valueOf(pageSize));
        params.put("cate_id", categoryId);

        HttpUtils.post(getContext(), AppConfig.fastBuyGoodsLinkUrl, new JsonResponseHandler() {
            @Override
            public void onStart() {
                // Cleared at the start of each request so that onComplete judges this request
                // alone, not one for an earlier page.
                hasData = false;
            }

            @Override
            public void onSuccessData(String bean) {
                hasData = true;
                List<Pair<ItemViewType, Object>> newItems = new ArrayList<>();
                Type type = new TypeToken<ArrayList<PanicBuyGoodsDetailBean>>() {
                }.getType();
                // Gson returns null for an empty body, and the null check below turns that into an
                // empty page passed to onLoadSuccess.
                ArrayList<PanicBuyGoodsDetailBean> goodsDetailBeans = new Gson().fromJson(bean, type);
                if (goodsDetailBeans != null) {
                    for (PanicBuyGoodsDetailBean item : goodsDetailBeans) {
                        newItems.add(new Pair<ItemViewType, Object>(ItemViewType.PanicBuyGoodsItemView,
                                item));
                    }
                }
                loadMoreHelper.onLoadSuccess(page, newItems);
            }

            @Override
            public void onComplete() {
                listView.setVisibility(View.VISIBLE);
                // The empty view is attached after the first page's response whether that response
                // succeeded or failed.
                if (page == 1) {
                    listView.setEmptyView(emptyView);
                }
                // Success was already reported in onSuccessData, so only a request that never got
                // there is passed to onLoadFailure with its page number.
                if (!hasData) {
                    loadMoreHelper.onLoadFailure(page);
                }
            }

        }, params);
    }

    @OnClick({R.id.goTopBtn})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.goTopBtn:
                // Moves straight to the first row without a scroll animation.
                listView.scrollToPosition(0);
                break;
            default:
                break;
        }
    }
}
