/*
 * Shows a paged list of team members for one category id. lazyLoad creates the adapter and a
 * LoadMoreController over the shared items list, then requests page 1; the controller requests
 * later pages through loadPage. Each response is parsed into the teams field during onSuccessData,
 * and the list update happens afterwards in onComplete. The loaded flag and the teams field are
 * how those two callbacks pass the result from one to the other.
 */
package cn.tellazo.gotgoodbargain.fragment;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.tellazo.base.network.HttpUtils;
import cn.tellazo.base.network.JsonResponseHandler;
import cn.tellazo.gotgoodbargain.AppConfig;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.adapter.FirstPageAdapter2;
import cn.tellazo.gotgoodbargain.adapter.ItemViewType;
import cn.tellazo.gotgoodbargain.model.MyTeamInfoBean;

import com.norvelix.android.base.fragment.BaseLazyLoadFragment;
import com.norvelix.android.base.widget.xrecyclerview.AutoLoadMore.AutoLoadMoreRecyclerView;
import com.norvelix.android.base.widget.xrecyclerview.LoadMoreController;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyTeamListFragment extends BaseLazyLoadFragment {
    private View rootView;
    private FirstPageAdapter2 adapter;
    /**
     * Defaults to an empty string, which is sent as cate_id when no arguments were supplied.
     */
    private String cateId = "";
    private List<Pair<ItemViewType, Object>> items = new ArrayList<>();
    private LoadMoreController<AutoLoadMoreRecyclerView, Pair<ItemViewType, Object>> loadMoreHelper;
    private int pageSize = 20;

    /**
     * Holds only the most recent page parsed in onSuccessData, until onComplete turns it into list
     * rows.
     */
    private ArrayList<MyTeamInfoBean> teams;

    @BindView(R.id.listView)
    AutoLoadMoreRecyclerView listView;
    @BindView(R.id.emptyView)
    LinearLayout emptyView;

    /**
     * Decides in onComplete whether the page is reported to the controller as a success or a
     * failure.
     */
    private boolean loaded = false;


    public static MyTeamListFragment newInstance(String cate_id) {
        MyTeamListFragment fragment = new MyTeamListFragment();
        Bundle args = new Bundle();
        args.putString("id", cate_id);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            cateId = getArguments().getString("id");
        }
    }


    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_my_team_list, container, false);
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void lazyLoad() {

        adapter = new FirstPageAdapter2(getActivity(), items, false);
        listView.setAdapter(adapter);

        // The controller calls this with the next page number when the list reaches its end.
        loadMoreHelper = new LoadMoreController<>(listView, adapter, new LoadMoreController.PageLoadListener() {
            @Override
            public void onPageLoad(int page) {
                loadPage(page);
            }
        }, pageSize, items);
        loadPage(1);

    }

    private void loadPage(int pageNum) {
        HashMap<String, String> params = new HashMap<>();
        params.put("size", String.valueOf(pageSize));
        params.put("page", String.valueOf(pageNum));
        params.put("cate_id", cateId);

        // Reset before the request is sent, so a failure that never reaches onSuccessData is
        // reported as a failure.
        loaded = false;
        HttpUtils.post(getContext(), AppConfig.teamListUrl, new JsonResponseHandler() {

            @Override
            public void onSuccessData(String data) {
                super.onSuccessData(data);

                Type type = new TypeToken<ArrayList<MyTeamInfoBean>>() {
                }.getType();
                // Each page overwrites the previous one. Gson yields null for empty or null data,
                // and onComplete treats that as an empty page.
                teams = new Gson().fromJson(data, type);

                loaded = true;

            }

            @Override
            public void onFailure(String code, String data) {
                super.onFailure(code, data);

                // Guards against a success callback that set the flag before a failure was
                // reported for the same request.
                loaded = false;
            }

            @Override
            public void onComplete() {
                super.onComplete();

                // All list updates happen here, after either outcome. The empty view is attached
                // only when page 1 succeeds, so a failed first load does not show the empty
                // placeholder.
                if (loaded) {
                    if (pageNum == 1) {
                        listView.setEmptyView(emptyView);
                    }

                    List<Pair<ItemViewType, Object>> objs = new ArrayList<>();
                    if (teams != null) {
                        for (MyTeamInfoBean g : teams) {
                            // Each member becomes a MyTeamItemView pair for the adapter.
                            objs.add(new Pair<>(ItemViewType.MyTeamItemView, g));
                        }
                    }

                    // A page with fewer than 20 entries, including an empty page, is handed to the
                    // controller unchanged; the controller holds the page size for any end-of-list
                    // decision.
                    loadMoreHelper.onLoadSuccess(pageNum, objs);
                } else {
                    loadMoreHelper.onLoadFailure(pageNum);
                }


            }
        }, params);

    }


}
