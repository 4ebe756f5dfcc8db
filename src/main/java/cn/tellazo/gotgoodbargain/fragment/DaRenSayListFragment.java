/*
 * Shows one category of talent posts as a paged list that loads more as it scrolls. lazyLoad
 * builds the adapter and a LoadMoreController over the shared dataList, then requests page 1, and
 * the controller calls loadPage for each later page. Each loadPage posts to
 * AppConfig.hdkTalentCatUrl. Its three handler callbacks hand the result to one another through
 * the pageBean and loaded fields, and onComplete decides whether the controller is told of success
 * or failure.
 */
package cn.tellazo.gotgoodbargain.fragment;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.tellazo.base.network.HttpUtils;
import cn.tellazo.base.network.JsonResponseHandler;
import cn.tellazo.gotgoodbargain.AppConfig;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.adapter.ItemViewType;
import cn.tellazo.gotgoodbargain.adapter.MainMultiTypeAdapter;
import cn.tellazo.gotgoodbargain.model.DaRenSayDataBean;
import cn.tellazo.gotgoodbargain.model.DaRenSayPageBean;

import com.norvelix.android.base.fragment.BaseLazyLoadFragment;
import com.norvelix.android.base.widget.xrecyclerview.AutoLoadMore.AutoLoadMoreRecyclerView;
import com.norvelix.android.base.widget.xrecyclerview.LoadMoreController;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DaRenSayListFragment extends BaseLazyLoadFragment {
    private View rootView;
    /**
     * Read from the "type" argument in onCreate and sent as "talentcat" on every request; it stays
     * null when the fragment has no arguments.
     */
    private String type;
    @BindView(R.id.listView)
    AutoLoadMoreRecyclerView listView;
    @BindView(R.id.goTopBtn)
    ImageView goTopBtn;
    @BindView(R.id.loadingView)
    TextView loadingView;

    private MainMultiTypeAdapter adapter;
    /**
     * Built over the same list view, adapter and dataList as the screen, so the controller and the
     * adapter share one row list.
     */
    private LoadMoreController<AutoLoadMoreRecyclerView, Pair<ItemViewType,Object>> loadMoreHelper;
    private DaRenSayPageBean pageBean;
    private List<Pair<ItemViewType, Object>> dataList = new ArrayList<>();
    private int pageSize = 10;
    /**
     * Set only inside a response callback; onComplete uses it to tell whether onSuccessData ran
     * for the current request.
     */
    private boolean loaded = false;

    public DaRenSayListFragment() {
    }

    public static DaRenSayListFragment newInstance(String type){
        DaRenSayListFragment fragment = new DaRenSayListFragment();
        Bundle args = new Bundle();
        args.putString("type",type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getString("type");
        }
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_auto_load_more_recyclerview_list,container,false);
        ButterKnife.bind(this,rootView);
        goTopBtn.setVisibility(View.VISIBLE);
        return rootView;
    }

    @Override
    public void lazyLoad() {
        // Pull-to-refresh is switched off, so new rows come from load-more page requests rather
        // than from a refresh gesture.
        listView.setRefreshEnable(false);
        // The list stays hidden and the loading text stays shown until the first response
        // completes.
        listView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        adapter = new MainMultiTypeAdapter(getActivity(), dataList);
        listView.setAdapter(adapter);
        // The lambda forwards each page number the controller asks for to loadPage; the same
        // pageSize of 10 is sent as "size" in every request.
        loadMoreHelper = new LoadMoreController<>(listView, adapter, page -> loadPage(page), pageSize, dataList);
        loadPage(1);
    }

    private void loadPage(int page){
        HashMap<String,String> params = new HashMap<>();
        params.put("talentcat", type);
        params.put("page", String.valueOf(page));
        params.put("size",String.valueOf(pageSize));
        HttpUtils.post(getContext(), AppConfig.hdkTalentCatUrl, new JsonResponseHandler() {

            @Override
            public void onStart() {
                // Both fields are cleared at the start of each request, so a previous page's
                // result is never read as this page's in onComplete.
                pageBean = null;
                loaded = false;
            }

            @Override
            public void onSuccessData(String data) {
                // loaded is set before parsing, so a reply whose parse yields null still counts as
                // received and falls to the null check in onComplete.
                loaded = true;
                pageBean = new Gson().fromJson(data, DaRenSayPageBean.class);
            }

            @Override
            public void onComplete() {
                // Hidden on every outcome, so a failed first page does not leave the loading text
                // on screen.
                loadingView.setVisibility(View.GONE);
                // There are three outcomes: no successful reply, a parsed page, or a null parse.
                // Only the parsed page calls onLoadSuccess.
                if (!loaded){
                    loadMoreHelper.onLoadFailure(page);
                }else{
                    listView.setVisibility(View.VISIBLE);
                    if (pageBean!=null){
                        ArrayList<Pair<ItemViewType, Object>> list = new ArrayList<>();
                        // Each DaRenSayDataBean in clickdata becomes one DaRenSayViewItemView row,
                        // so a reply with 10 entries hands 10 rows to the controller.
                        for (DaRenSayDataBean bean : pageBean.clickdata){
                            list.add(new Pair<>(ItemViewType.DaRenSayViewItemView, bean));
                        }
                        loadMoreHelper.onLoadSuccess(page, list);
                    }else{
                        loadMoreHelper.onLoadFailure(page);
                    }
                }
            }
        }, params);
    }

    /**
     * Public so that other code can send the list back to position 0.
     */
    public void scrollToTop(){
        listView.scrollToPosition(0);
    }

}
