/*
 * Shows paged posts for one content type, chosen by the "type" argument, with a button that
 * scrolls back to the top. lazyLoad builds a SendCircleAdapter and a LoadMoreController over the
 * shared items list, then requests page 1. Each loadPage call posts the page, the size and a
 * category code, plus a min_id cursor taken from the previous response, and hands the parsed rows
 * to the controller. minId is the state carried between requests, and it is reset whenever page 1
 * is requested.
 */
package cn.tellazo.gotgoodbargain.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tellazo.base.network.HttpUtils;
import cn.tellazo.base.network.JsonResponseHandler;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.adapter.ItemViewType;
import cn.tellazo.gotgoodbargain.adapter.SendCircleAdapter;
import cn.tellazo.gotgoodbargain.AppConfig;
import cn.tellazo.gotgoodbargain.model.SendCircleEverydaySingleGoodsBean;
import cn.tellazo.gotgoodbargain.model.SendCirclePageBean;

import com.norvelix.android.base.fragment.BaseLazyLoadFragment;
import com.norvelix.android.base.widget.xrecyclerview.AutoLoadMore.AutoLoadMoreRecyclerView;
import com.norvelix.android.base.widget.xrecyclerview.LoadMoreController;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SendCircleGoodsListFragment extends BaseLazyLoadFragment {


    /**
     * Shared by the adapter and the controller. onSuccessData builds a separate local list with
     * the same name for each page.
     */
    private List<Pair<ItemViewType, Object>> items = new ArrayList<>();
    private LoadMoreController<AutoLoadMoreRecyclerView, Pair<ItemViewType, Object>> loadMoreHelper;
    /**
     * Five posts per request; this is also the page size given to the controller.
     */
    private int pageSize = 5;
    private boolean loaded = false;
    private String contentType;
    /**
     * Sent as min_id. loadPage sets it to "1" for page 1, and onSuccessData replaces it with the
     * response's min_id, so each later page depends on the one loaded before it.
     */
    private String minId = "";

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            contentType = getArguments().getString("type");
        }
    }

    @Override
    public View initView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_auto_load_more_recyclerview_list, container, false);
        ButterKnife.bind(this, v);

        // The go-top button is always shown in this list.
        goTopBtn.setVisibility(View.VISIBLE);

        return v;
    }

    /**
     * Keeps the list hidden until the first request completes. The lambda is how the controller
     * asks for further pages.
     */
    @Override
    public void lazyLoad() {
        listView.setVisibility(View.GONE);
        final SendCircleAdapter adapter = new SendCircleAdapter(getActivity(), items);
        listView.setAdapter(adapter);

        loadMoreHelper = new LoadMoreController<>(listView, adapter, page -> loadPage(page), pageSize, items);

        loadPage(1);
    }

    /**
     * Jumps straight to the first row with scrollToPosition, without animation.
     */
    @OnClick({R.id.goTopBtn})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.goTopBtn:
                listView.scrollToPosition(0);
                break;
        }

    }

    @BindView(R.id.listView)
    AutoLoadMoreRecyclerView listView;
    @BindView(R.id.goTopBtn)
    ImageView goTopBtn;

    /**
     * "single" maps to cate_id 1, "multi" to 2 and "propagate" to 3; any other string keeps the
     * default "1". Example: page 3 of "multi" sends page=3, size=5, cate_id=2 and the min_id from
     * the page-2 response.
     */
    private void loadPage(int page) {

        String cat_id = "1";
        String url = AppConfig.fqGoodsUrl;

        if (page == 1) {
            minId = "1";
        }

        switch (contentType) {
            case "single":
                cat_id = "1";
                break;
            case "multi":
                cat_id = "2";
                break;
            case "propagate":
                cat_id = "3";
                break;
        }

        HashMap<String, String> requestParams = new HashMap<>();

        requestParams.put("page", String.valueOf(page));
        requestParams.put("size", String.valueOf(pageSize));
        requestParams.put("cate_id", cat_id);
        // min_id is left out only when the last response gave an empty or null min_id.
        if (!TextUtils.isEmpty(minId)) {
            requestParams.put("min_id", minId);
        }

        HttpUtils.post(getContext(), url,
                new JsonResponseHandler() {
                    @Override
                    public void onStart() {
                        loaded = false;
                    }

                    @Override
                    public void onSuccessData(String success) {

                        loaded = true;
                        ArrayList<Pair<ItemViewType, Object>> items = new ArrayList<>();
                        SendCirclePageBean resultBean = new Gson().fromJson(success, SendCirclePageBean.class);
                        if (resultBean != null && resultBean.list != null) {
                            // The cursor changes only when the response has a list. Otherwise the
                            // old cursor is kept and an empty page is reported.
                            minId = resultBean.min_id;
                            for (SendCircleEverydaySingleGoodsBean item : resultBean.list) {
                                items.add(new Pair<ItemViewType, Object>(ItemViewType.SendCircleEverydaySingleItemView, item));
                                // In "single" mode each goods row is followed by one comment row
                                // per copy_comment entry. For example, 5 goods with 2 comments
                                // each give 15 rows.
                                if (contentType.equals("single")) {
                                    for (String comment : item.copy_comment) {
                                        items.add(new Pair<ItemViewType, Object>(ItemViewType.SendCircleEverydaySingleCommentItemView, comment));
                                    }
                                }
                            }
                        }

                        loadMoreHelper.onLoadSuccess(page, items);
                    }

                    // A request that finishes without onSuccessData leaves loaded false, and the
                    // controller is told that the page failed.
                    @Override
                    public void onComplete() {
                        listView.setVisibility(View.VISIBLE);
                        if (!loaded) {
                            loadMoreHelper.onLoadFailure(page);
                        }
                    }
                }, requestParams

        );
    }

    /**
     * The type is stored under "type". loadPage recognises "single", "multi" and "propagate".
     */
    public static SendCircleGoodsListFragment newInstance(final String type) {
        SendCircleGoodsListFragment fragment = new SendCircleGoodsListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

}
