/*
 * Shows one category's goods as a paged list that loads more pages as the user scrolls.
 * newInstance stores the category id in the arguments and onCreate reads it back. lazyLoad builds
 * the adapter and a LoadMoreController over the shared dataList, then requests page 1. The
 * controller requests later pages through loadPage. Each response is turned into typed rows and
 * handed to the controller, or the page is reported as failed.
 */
package cn.tellazo.gotgoodbargain.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.tellazo.base.network.HttpUtils;
import cn.tellazo.base.network.JsonResponseHandler;
import cn.tellazo.gotgoodbargain.AppConfig;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.adapter.HomeGoodsAdapter;
import cn.tellazo.gotgoodbargain.adapter.ItemViewType;
import cn.tellazo.gotgoodbargain.model.ShellWuYuPageDataBean;

import com.norvelix.android.base.fragment.BaseLazyLoadFragment;
import com.norvelix.android.base.widget.xrecyclerview.AutoLoadMore.AutoLoadMoreRecyclerView;
import com.norvelix.android.base.widget.xrecyclerview.LoadMoreController;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShellWuYuGoodsListFragment extends BaseLazyLoadFragment {
    @BindView(R.id.container)
    RelativeLayout container;
    @BindView(R.id.listView)
    AutoLoadMoreRecyclerView listView;

    private View rootView;
    private HomeGoodsAdapter adapter;
    /**
     * The adapter and the controller get this same list instance, and the fragment itself never
     * adds to it, so rows arrive only through loadMoreHelper.onLoadSuccess.
     */
    private List<Pair<ItemViewType, Object>> dataList
            = new ArrayList<>();
    private LoadMoreController<AutoLoadMoreRecyclerView, Pair<ItemViewType, Object>> loadMoreHelper;
    /**
     * One value serves as the "size" request parameter and as the page size given to the
     * controller, so changing it changes both.
     */
    private int pageSize = 50;
    /**
     * Despite the name, this marks that the current request succeeded: onStart clears it,
     * onSuccessData sets it, and onComplete reads it to choose between success and failure.
     */
    private boolean loading = false;
    private String cateId;
    /**
     * Only read in loadPage; while it is null or empty the request sends "1" as min_id.
     */
    private String minId;

    public ShellWuYuGoodsListFragment() {
    }

    /**
     * The id goes into the arguments under "cate_id" so it is still there when the fragment is
     * recreated; onCreate reads the same key.
     */
    public static ShellWuYuGoodsListFragment newInstance(String cateId ) {
        ShellWuYuGoodsListFragment fragment = new ShellWuYuGoodsListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("cate_id", cateId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, such as after the empty constructor alone, cateId stays null and is
        // sent that way as category_id.
        if (getArguments() != null) {
            cateId = getArguments().getString("cate_id");
        }
    }

    @Override
    public View initView(LayoutInflater inflater,
                         ViewGroup container,
                         Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_auto_load_more_recyclerview_list,
                container, false);
        ButterKnife.bind(this, rootView);
        this.container.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorF6F6F6));
        return rootView;
    }

    @Override
    public void lazyLoad() {

        // Kept hidden until the first request finishes; onComplete makes it visible.
        listView.setVisibility(View.GONE);
        //initial goods adapter
        adapter = new HomeGoodsAdapter(getActivity(), dataList);
        listView.setAdapter(adapter);

        //add loading helper
        loadMoreHelper = new LoadMoreController<>(listView
                , adapter
                , this::loadPage
                , pageSize
                , dataList);
        // Only the first page is requested here; every later page number comes from the
        // controller.
        loadPage(1);
    }

    private void loadPage(final int page) {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("size", String.valueOf(pageSize));
        // The fixed "3" goes under cate_id, while this fragment's own category id is sent as
        // category_id.
        params.put("cate_id", "3");
        params.put("category_id", cateId);
        // TextUtils.isEmpty covers both null and "", so either sends the default "1".
        if (!TextUtils.isEmpty(minId)) {
            params.put("min_id", minId);
        } else {
            params.put("min_id", "1");
        }
        HttpUtils.post(this.getContext(), AppConfig.fqGoodsAliasUrl,
                new JsonResponseHandler() {
                    @Override
                    public void onStart() {
                        // Clearing the flag at the start keeps a success from an earlier page from
                        // hiding a failure of this one.
                        loading = false;
                    }

                    @Override
                    public void onSuccessData(String responseJson) {
                        loading = true;
                        // Each parsed entry is paired with ShellWuYuListTypeItemView, the view
                        // type the adapter receives. A null bean or null list yields an empty
                        // batch, which is still reported as a success.
                        ArrayList<Pair<ItemViewType, Object>> goodsList = new ArrayList<>();
                        ShellWuYuPageDataBean listResultBean = new Gson().fromJson
                                (responseJson, ShellWuYuPageDataBean.class);
                        if (listResultBean != null && listResultBean.list != null) {
                            for (ShellWuYuPageDataBean.WuYuBean goods : listResultBean.list) {
                                goodsList.add(new Pair<>(
                                        ItemViewType.ShellWuYuListTypeItemView,
                                        goods));
                            }
                        }
                        // The page number is passed back so the controller can match this batch to
                        // the page it asked for.
                        loadMoreHelper.onLoadSuccess(page, goodsList);
                    }

                    @Override
                    public void onComplete() {
                        // Runs once the request ends. If onSuccessData did not run, the flag is
                        // still false and the page is reported to the controller as failed.
                        listView.setVisibility(View.VISIBLE);
                        if (!loading)
                            loadMoreHelper.onLoadFailure(page);
                    }

                },
                params);
    }
}
