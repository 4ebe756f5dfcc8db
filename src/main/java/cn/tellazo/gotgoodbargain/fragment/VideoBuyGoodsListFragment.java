/*
 * Shows a paged list of video goods for one category, loading pages over HTTP and stopping
 * playback when the playing row scrolls out of view. lazyLoad wires one shared dataList into the
 * adapter and a LoadMoreController, then asks for page 1; later pages are requested through the
 * controller's onPageLoad callback, which calls loadPage. Each response sets min_id for the next
 * request and leaves its items in videoItems, which onComplete turns into typed rows for the
 * controller. Each page request, and each scroll that leaves the playing row off screen, stops all
 * videos.
 */
package cn.tellazo.gotgoodbargain.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.tellazo.base.network.HttpUtils;
import cn.tellazo.base.network.JsonResponseHandler;
import cn.tellazo.base.util.AppLogger;
import cn.tellazo.gotgoodbargain.AppConfig;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.adapter.HomeGoodsAdapter;
import cn.tellazo.gotgoodbargain.adapter.ItemViewType;
import cn.tellazo.gotgoodbargain.model.VideoBuyPageBean;

import com.norvelix.android.base.fragment.BaseLazyLoadFragment;
import com.norvelix.android.base.widget.xrecyclerview.AutoLoadMore.AutoLoadMoreRecyclerView;
import com.norvelix.android.base.widget.xrecyclerview.LoadMoreController;
import com.google.gson.Gson;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class VideoBuyGoodsListFragment extends BaseLazyLoadFragment {

    @BindView(R.id.listView)
    AutoLoadMoreRecyclerView listView;
    private View rootView;

    /**
     * Built in lazyLoad with the same adapter and dataList the list view uses; loadPage reports
     * each page's success or failure to it.
     */
    private LoadMoreController<AutoLoadMoreRecyclerView, Pair<ItemViewType, Object>> loadMoreHelper;
    private List<Pair<ItemViewType, Object>> dataList = new ArrayList<>();
    private HomeGoodsAdapter adapter;

    private int pageSize = 20;
    private String cateId;
    /**
     * Starts at "1" and is replaced by each parsed response's min_id, which the next request sends
     * back; nothing resets it, so a later request for page 1 also carries the last value.
     */
    private String minId = "1";

    /**
     * Set by onSuccessData or onError and read in onComplete, which relies on one of them running
     * before onComplete.
     */
    private boolean requestSuccess = false;
    /**
     * Items of the last parsed response; onComplete reads them after onSuccessData has stored
     * them.
     */
    private ArrayList<VideoBuyPageBean.VideoBuyItemBean> videoItems;


    public static VideoBuyGoodsListFragment newInstance(String cate_id) {
        VideoBuyGoodsListFragment fragment = new VideoBuyGoodsListFragment();
        Bundle args = new Bundle();
        // The key "id" must match the one onCreate reads; without arguments cateId stays null.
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
        rootView = inflater.inflate(R.layout.fragment_video_buy_goods_list, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void lazyLoad() {

        // Needs listView, which is bound in initView.
        adapter = new HomeGoodsAdapter(getActivity(), dataList);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Both positions stay 0 when the layout manager is none of the three checked
                // types, so then only position 0 counts as visible.
                int firstVisiableItmePosition = 0;
                int lastVisiableItemPosition = 0;

                RecyclerView.LayoutManager layoutManager = listView.getLayoutManager();
                boolean isLinearLayout = layoutManager instanceof LinearLayoutManager;
                if (isLinearLayout) {
                    firstVisiableItmePosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                } else if (layoutManager instanceof GridLayoutManager) {
                    firstVisiableItmePosition = ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
                } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                    StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                    // For a staggered grid only the first span's entry is kept; with two spans
                    // reporting [4, 5], the first visible position becomes 4.
                    int[] lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
                    staggeredGridLayoutManager.findFirstVisibleItemPositions(lastPositions);
                    firstVisiableItmePosition = lastPositions[0];
                }

                if (isLinearLayout) {
                    lastVisiableItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                } else if (layoutManager instanceof GridLayoutManager) {
                    lastVisiableItemPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                    // As above, only the first span's entry is used, so [8, 9] gives 8 as the last
                    // visible position.
                    StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                    int[] lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
                    staggeredGridLayoutManager.findLastVisibleItemPositions(lastPositions);
                    lastVisiableItemPosition = lastPositions[0];
                }


                //大于等于0说明有播放
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    //当前播放的位置
                    int position = GSYVideoManager.instance().getPlayPosition();
                    //对应的播放列表TAG
                    AppLogger.logError("aa", "playing position = " + position);
                    AppLogger.logError("a","firstVisiableItmePosition = " + firstVisiableItmePosition);
                    AppLogger.logError("a","lastVisiableItemPosition = " + lastVisiableItemPosition);
                    AppLogger.logError("a","tag = " + GSYVideoManager.instance().getPlayTag());
                    //播放项滑出可见区域时释放视频
                    if (position < firstVisiableItmePosition || position > lastVisiableItemPosition) {
                        GSYVideoManager.releaseAllVideos();
                        // Each pair's second value is cast to VideoBuyItemBean; the pairs built in
                        // onComplete each wrap one.
                        Iterator<Pair<ItemViewType, Object>> iterator = adapter.getData().iterator();
                        while (iterator.hasNext()) {
                            Pair<ItemViewType, Object> pair = iterator.next();
                            ((VideoBuyPageBean.VideoBuyItemBean) pair.second).isPlaying = false;
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
        loadMoreHelper = new LoadMoreController<>(listView, adapter, new LoadMoreController.PageLoadListener() {
            @Override
            public void onPageLoad(int page) {
                loadPage(page);
            }
        }, pageSize, dataList);

        // The first request goes out as soon as the list is wired.
        loadPage(1);
    }

    private void loadPage(final int page) {
        // Stops any playing video before each request, whatever the page.
        GSYVideoManager.releaseAllVideos();
        HashMap<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("size", String.valueOf(pageSize));
        // May be null when the fragment was created without arguments.
        map.put("cate_id", cateId);
        map.put("min_id", minId);
        HttpUtils.post(getContext(), AppConfig.hdkVideoBuyUrl, new JsonResponseHandler() {
            @Override
            public void onSuccessData(String data) {
                super.onSuccessData(data);

                // Set before parsing, so a response that parses to null still counts as a success
                // in onComplete.
                requestSuccess = true;
                VideoBuyPageBean pageBean = new Gson().fromJson(data, VideoBuyPageBean.class);
                // A null bean leaves minId and videoItems unchanged, so onComplete would re-add
                // the previous page's items, or add none for the first page.
                if (pageBean != null) {
                    minId = pageBean.min_id;
                    videoItems = pageBean.list;
                }
            }

            @Override
            public void onError(String errCode, String msg) {
                super.onError(errCode, msg);
                requestSuccess = false;
            }

            @Override
            public void onComplete() {
                if (requestSuccess) {

                    List<Pair<ItemViewType, Object>> pageData = new ArrayList<>();
                    // videoItems is null, for example, when the response has no list; the page
                    // is then empty.
                    if (videoItems != null) {
                        for (VideoBuyPageBean.VideoBuyItemBean item : videoItems) {
                            pageData.add(new Pair<ItemViewType, Object>(ItemViewType.VideoBuyGoodsItemView, item));
                        }
                    }
                    // Passes the page number with its rows; an empty list goes through when
                    // videoItems is null.
                    loadMoreHelper.onLoadSuccess(page, pageData);
                    if (page == 1) {
                        // Only the first page scrolls the list back to its top.
                        listView.scrollTo(0, 0);
                    }
                } else {
                    // On failure no rows are built; the controller receives only the page number.
                    loadMoreHelper.onLoadFailure(page);
                }
            }
        }, map);

    }
}
