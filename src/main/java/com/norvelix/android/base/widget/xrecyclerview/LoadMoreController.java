/*
 * Keeps the page number for a refreshable list and turns load results into footer and refresh
 * states. The constructor wires the list's refresh listener, and its load-more listener when it
 * has one, to PageLoadListener.onPageLoad. A refresh asks for page 1, and a load-more asks for
 * currentPage. The caller fetches that page and then reports back through onLoadSuccess or
 * onLoadFailure. These calls update dataList, which the caller shares with its adapter, move
 * currentPage on, end the refresh or load-more spinner, and disable load-more after a short page.
 */
package com.norvelix.android.base.widget.xrecyclerview;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import cn.tellazo.base.util.AppLogger;

import com.norvelix.android.base.widget.xrecyclerview.AutoLoadMore.AutoLoadMoreRecyclerView;
import com.norvelix.android.base.widget.xrecyclerview.AutoLoadMore.AutoLoadMoreViewCreator;
import com.norvelix.android.base.widget.xrecyclerview.PullToRefresh.OnRefreshListener;
import com.norvelix.android.base.widget.xrecyclerview.PullToRefresh.PullToRefreshRecyclerView;
import com.norvelix.android.base.widget.xrecyclerview.PushToLoadMore.LoadMoreFooterViewCreator;
import com.norvelix.android.base.widget.xrecyclerview.PushToLoadMore.OnLoadMoreListener;
import com.norvelix.android.base.widget.xrecyclerview.PushToLoadMore.PushToLoadMoreRecyclerView;

import java.util.List;

/**
 * RecyclerView 加载数据管理器<br/>
 * 1.要求外部提供数据更新的Adapter<br/>
 * 2.监听数据加载情况，以维护页码<br/>
 * 3.监听recyclerView刷新情况，回归页码<br/>
 * 4.必须传入list以便判断是否显示footer<br/>
 */
public class LoadMoreController<T extends PullToRefreshRecyclerView, E> {

    /**
     * The next page to request. It is set to loadedPage + 1 after each success and reset to 1 on
     * refresh.
     */
    private int                 currentPage            = 1;                      //current Page index
    /**
     * The full page size. A page with fewer items is taken as the last page.
     */
    private int                 pageSize;                                        //number of items per
                                                                                  // page
    private T                   recyclerView;                                    //The recyclerview
    /**
     * The same list the adapter shows. It is changed in place and then the adapter is notified.
     */
    private List<E>             dataList;
    private RecyclerView.Adapter adapter;
    private PageLoadListener    loadMoreDataListener;

    /**
     * Fields are assigned before the null check, so a null argument still throws
     * IllegalArgumentException and no listener gets installed.
     */
    public LoadMoreController(final T recyclerView, final RecyclerView.Adapter adapter, final PageLoadListener
            loadMoreDataListener, final int pageSize, final List<E> dataList) {
        this.recyclerView = recyclerView;
        this.adapter = adapter;
        this.dataList = dataList;
        this.loadMoreDataListener = loadMoreDataListener;
        this.pageSize = pageSize;

        if (recyclerView == null || loadMoreDataListener == null) {
            throw new IllegalArgumentException("recyclerView 和 loadMoreDataListener " +
                    "不能为null");
        }

        // Both load-more list types get the same pair of listeners. Any other list only gets
        // refresh, which always loads page 1.
        if (this.recyclerView instanceof PushToLoadMoreRecyclerView) {
            ((PushToLoadMoreRecyclerView) recyclerView).setOnLoadMoreListener(new
                    OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // currentPage is read when the callback fires, so it asks for the page after
                    // the last one that loaded.
                    LoadMoreController.this.loadMoreDataListener.onPageLoad(currentPage);
                }
            });

            recyclerView.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // A refresh resets the page before asking, so the first result replaces the
                    // list instead of adding to it.
                    currentPage = 1;
                    LoadMoreController.this.loadMoreDataListener.onPageLoad(currentPage);
                }
            });
        } else if (this.recyclerView instanceof AutoLoadMoreRecyclerView) {
            ((AutoLoadMoreRecyclerView) recyclerView).setOnLoadMoreListener(new
                    OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    LoadMoreController.this.loadMoreDataListener.onPageLoad(currentPage);
                }
            });

            recyclerView.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh() {
                    currentPage = 1;
                    LoadMoreController.this.loadMoreDataListener.onPageLoad(currentPage);
                }
            });
        } else {
            recyclerView.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh() {
                    currentPage = 1;
                    LoadMoreController.this.loadMoreDataListener.onPageLoad(currentPage);
                }
            });
        }
    }

    /**
     * 加载成功
     *
     * @param loadedPage 被加载的页码
     * @param newData    新数据
     */
    public void onLoadSuccess(int loadedPage, List<E> newData) {
        // newData must not be null, because addAll throws on null before the null check below. A
        // full page keeps load-more on. With pageSize 20, a page of 12 items is treated as the
        // last one.
        AppLogger.logError("AAAA", "loadSuccess");
        //Prepare page index for next load.
        currentPage = loadedPage + 1;
        //Adding data to List.
        if (loadedPage > 1) {
            dataList.addAll(newData);
        } else {
            // Page 1 (a refresh or first load) replaces all data, so a refresh never repeats the
            // old items.
            dataList.clear();
            dataList.addAll(newData);
        }

        //Determine whether load more is needed, Based on if the list size is what it should be.
        boolean loadMoreNeeded = !(newData != null && newData.size() < pageSize);
        //Update loadmore state.
        updateLoadMoreState(loadedPage, loadMoreNeeded);
        //Tell the adapter that the data has changed.
        adapter.notifyDataSetChanged();
        // The footer check is posted so it runs after the list has laid out the new data. Any
        // exception from it is ignored.
        AppLogger.logError("AAAA", "notifyDataChanged");

        //Hide the footer once the list has been laid out, if all data is visible.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    showFooterAtEnd();
                } catch (Exception e) {
                    // ignored
                }
            }
        });
    }

    /**
     * 加载失败
     *
     * @param failedPage 被加载的页码
     */
    public void onLoadFailure(int failedPage) {
        // Passing true keeps load-more on, and on the auto list it shows tap-to-load, so the same
        // page can be tried again.
        AppLogger.logError("AAAA", "loadFailure");
        updateLoadMoreState(failedPage, true);
    }

    /**
     * The flag is true when more data may follow or after a failure, and false after a short page.
     */
    private void updateLoadMoreState(int page, boolean resetupLoadingOrSetupFailure) {
        if (recyclerView instanceof PushToLoadMoreRecyclerView) {
            // For later pages the load-more spinner stops. Load-more is only switched off once the
            // last page has arrived.
            if (page > 1) {
                //Set data loading state.
                ((PushToLoadMoreRecyclerView) recyclerView).loadMoreComplete();
                if (!resetupLoadingOrSetupFailure) {
                    ((PushToLoadMoreRecyclerView) recyclerView).setLoadMoreEnable(false);
                }
            } else {
                // For page 1 the pull-to-refresh spinner stops, and load-more is enabled or
                // disabled for the new data set.
                recyclerView.refreshComplete();
                ((PushToLoadMoreRecyclerView) recyclerView).setLoadMoreEnable
                        (resetupLoadingOrSetupFailure);
            }
        } else if (recyclerView instanceof AutoLoadMoreRecyclerView) {
            if (page > 1) {
                AppLogger.logError("AAAA", "HERE *********  stopLoadMore");
                ((AutoLoadMoreRecyclerView) recyclerView).finishLoadMore(resetupLoadingOrSetupFailure);
                if (!resetupLoadingOrSetupFailure) {
                    AppLogger.logError("AAAA", "HERE *********  setLoadMoreEnable ");
                    ((AutoLoadMoreRecyclerView) recyclerView).setLoadMoreEnable(false);
                }
            } else {
                // After a refresh, finishLoadMore also clears loadingMore, in case a load-more was
                // still running when the refresh began.
                recyclerView.refreshComplete();
                ((AutoLoadMoreRecyclerView) recyclerView).setLoadMoreEnable
                        (resetupLoadingOrSetupFailure);
                ((AutoLoadMoreRecyclerView) recyclerView).finishLoadMore(resetupLoadingOrSetupFailure);
            }
        } else {
            //Other than setting refresh state to finished, there is no data loading to do.
            recyclerView.refreshComplete();
        }
    }

    /**
     * 最后可见位置已到达数据末尾时隐藏footer
     */
    public void showFooterAtEnd() {
        // Public so callers can run the check again. It is otherwise posted from onLoadSuccess.
        AppLogger.logError("AAA", "lastPosition=" + findLastVisiblePosition() + "|data size=" + dataList.size());
        // Positions are adapter positions, which also count footer rows. With 10 data items, a
        // last visible position of 10 or more hides the footer.
        if (findLastVisiblePosition() >= dataList.size()) {
            if (recyclerView instanceof PushToLoadMoreRecyclerView) {
                LoadMoreFooterViewCreator loadMoreViewCreator = ((PushToLoadMoreRecyclerView)
                        recyclerView).getLoadMoreFooterViewCreator();
                if (loadMoreViewCreator != null) {
                    loadMoreViewCreator.hide();
                }
            } else if (recyclerView instanceof AutoLoadMoreRecyclerView) {
                AutoLoadMoreViewCreator autoLoadMoreViewCreator = ((AutoLoadMoreRecyclerView)
                        recyclerView).getAutoLoadMoreFooterViewCreator();
                if (autoLoadMoreViewCreator != null) {
                    // Hiding only changes the footer view. loadingMore and the enabled flag are
                    // left as they are.
                    autoLoadMoreViewCreator.hideFooter();
                }

            }
        }
    }

    /**
     * The same logic as AutoLoadMoreRecyclerView's position check. Any layout manager other than a
     * grid or staggered grid must be a LinearLayoutManager, or the cast throws.
     */
    private int findLastVisiblePosition() {

        int lastItemPos;

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            lastItemPos = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] lastPositions = new int[((StaggeredGridLayoutManager) layoutManager)
                    .getSpanCount()];
            ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions
                    (lastPositions);
            lastItemPos = findMaxValue(lastPositions);
        } else {
            lastItemPos = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }

        return lastItemPos;
    }

    /**
     * Expects a non-empty array, one entry per span, and returns its largest value.
     */
    private int findMaxValue(int[] arr) {
        int max = arr[0];
        for (int value : arr) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }


    /**
     * 响应加载页码的回调
     */
    public interface PageLoadListener {
        /**
         * page is 1 for a refresh and currentPage for a load-more. The implementer must answer
         * with onLoadSuccess or onLoadFailure for that same page.
         */
        void onPageLoad(int page);
    }


}
