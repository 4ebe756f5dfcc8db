/*
 * Shows a paged list of a user's fans, with an invite button and an empty-state view. onCreate
 * copies the argument parameters into its own map, along with the direct-fans flag and the sort
 * value. lazyLoad wires the adapter and LoadMoreController over the shared list and loads page 1.
 * loadPage adds page, size and sort to that same map, posts it to myFansListsUrl and hands the
 * parsed FansOrderBean items to the controller. putParam lets a parent add or change a filter and
 * reload from page 1.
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

import cn.tellazo.base.interfaces.ActivityNavigator;
import cn.tellazo.base.network.HttpUtils;
import cn.tellazo.base.network.JsonResponseHandler;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.adapter.FirstPageAdapter2;
import cn.tellazo.gotgoodbargain.adapter.ItemViewType;
import cn.tellazo.gotgoodbargain.AppConfig;
import cn.tellazo.gotgoodbargain.model.FansOrderBean;

import com.norvelix.android.base.fragment.BaseLazyLoadFragment;
import com.norvelix.android.base.widget.xrecyclerview.AutoLoadMore.AutoLoadMoreRecyclerView;
import com.norvelix.android.base.widget.xrecyclerview.LoadMoreController;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class JustFansOrderListFragment extends BaseLazyLoadFragment {

    @BindView(R.id.listView)
    AutoLoadMoreRecyclerView listView;
    @BindView(R.id.loadingView)
    TextView loadingView;
    @BindView(R.id.invateFriendBtn)
    TextView invateFriendBtn;
    @BindView(R.id.emptyPic)
    ImageView emptyPic;
    @BindView(R.id.emptyTip)
    TextView emptyTip;
    @BindView(R.id.emptyView)
    LinearLayout emptyView;

    private View rootView;
    /**
     * Lives for the whole fragment, so filters added by putParam persist across requests. Each
     * loadPage call overwrites the page, size and sort keys.
     */
    private HashMap<String, String> params = new HashMap<>();
    private FirstPageAdapter2 adapter;
    private List<Pair<ItemViewType, Object>> list = new ArrayList<Pair<ItemViewType, Object>>();
    private int pageSize = 20;
    private boolean loadSuccess = false;
    /**
     * Handed to FirstPageAdapter2 by value when it is constructed, so changing this field later
     * does not reach the adapter.
     */
    private boolean directFans = false;

    private LoadMoreController<AutoLoadMoreRecyclerView, Pair<ItemViewType, Object>> autoLoader;
    private String sort;

    public static JustFansOrderListFragment newInstance(HashMap<String, String> params, boolean directFants, String sort) {
        JustFansOrderListFragment fragment = new JustFansOrderListFragment();
        Bundle args = new Bundle();
        args.putSerializable("params", params);
        args.putBoolean("isDirectFans", directFants);
        args.putString("sort", sort);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // putAll needs a non-null map under "params"; its entries are merged into the existing
            // field map rather than replacing it.
            params.putAll((HashMap<String, String>) getArguments().getSerializable("params"));
            directFans = getArguments().getBoolean("isDirectFans");
            sort = getArguments().getString("sort");
        }
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_auto_load_more_recyclerview_list, container, false);
        ButterKnife.bind(this, rootView);
        invateFriendBtn.setVisibility(View.VISIBLE);
        listView.setLoadingView(loadingView);

        // The empty-state picture and text are prepared here, but the empty view is attached to
        // the list only in onComplete, after a successful first page.
        emptyPic.setImageResource(R.mipmap.pic_placeholder_search);
        emptyTip.setText("暂无粉丝哦～");
        return rootView;
    }

    @Override
    public void lazyLoad() {
        listView.setVisibility(View.GONE);

        adapter = new FirstPageAdapter2(getActivity(), list, directFans);
        listView.setAdapter(adapter);

        autoLoader = new LoadMoreController<>(listView, adapter, new LoadMoreController.PageLoadListener() {
            @Override
            public void onPageLoad(int page) {
                JustFansOrderListFragment.this.loadPage(page);
            }
        }, pageSize, list);

        loadPage(1);
    }

    // on click "invate friend button"
    @OnClick({R.id.invateFriendBtn})
    public void click(View v) {
        if (v.getId() == R.id.invateFriendBtn) {
            ((ActivityNavigator) getActivity()).show("jump to my code page");
        }
    }

    public void putParam(String key, String value) {
        params.put(key, value);
        // Each change restarts paging at page 1, and the new value is kept for later pages.
        loadPage(1);
    }

    private void loadPage(final int page) {

        // For example, page 3 sends page=3, size=20 and the sort value given at creation.
        params.put("page", String.valueOf(page));
        params.put("size", String.valueOf(pageSize));
        params.put("sort", sort);

        HttpUtils.post(getContext(), AppConfig.myFansListsUrl, new JsonResponseHandler() {

            @Override
            public void onStart() {
                loadSuccess = false;
            }

            @Override
            public void onSuccessData(String response) {
                loadSuccess = true;
                // This local list shadows the field; it holds only the new page and is handed to
                // the controller.
                List<Pair<ItemViewType, Object>> list = new ArrayList<>();

                // The response is a bare JSON array of fans, so it is parsed with a TypeToken that
                // keeps the element type.
                Type type = new TypeToken<ArrayList<FansOrderBean>>() {
                }.getType();
                ArrayList<FansOrderBean> data = new Gson().fromJson(response, type);
                if (data != null) {
                    for (FansOrderBean bean : data) {
                        list.add(new Pair<ItemViewType, Object>(ItemViewType.FansOrderItemView, bean));
                    }
                }

                autoLoader.onLoadSuccess(page, list);

            }

            @Override
            public void onComplete() {
                listView.setVisibility(View.VISIBLE);
                if (!loadSuccess) {
                    autoLoader.onLoadFailure(page);
                } else {
                    if (page == 1) {
                        // Attached only when page 1 succeeds, so the placeholder is not set up
                        // until a first page has loaded.
                        listView.setEmptyView(emptyView);
                    }
                }
            }

        }, params);
    }
}
