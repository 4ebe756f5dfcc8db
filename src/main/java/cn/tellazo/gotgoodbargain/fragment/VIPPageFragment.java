/*
 * Builds the VIP upgrade page: a header view with page info above a paged list of goods rows.
 * Loading is chained. loadVipInfo fetches the page bean, and its onComplete always starts
 * loadGoods(1). loadGoods parses the goods, and showGoodsList adds the header once, refreshes it
 * and hands the rows to the controller. The controller reaches page 1 through loadVipInfo again
 * and later pages directly through loadGoods. pageBean, goodsList and loading are written by
 * response handlers and read by the next step.
 */
package cn.tellazo.gotgoodbargain.fragment;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.tellazo.base.network.HttpUtils;
import cn.tellazo.base.network.JsonResponseHandler;
import cn.tellazo.gotgoodbargain.AppConfig;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.adapter.HomeGoodsAdapter;
import cn.tellazo.gotgoodbargain.adapter.ItemViewType;
import cn.tellazo.gotgoodbargain.model.GoodsBean;
import cn.tellazo.gotgoodbargain.model.HotPointBean;
import cn.tellazo.gotgoodbargain.model.TwinCellsBean;
import cn.tellazo.gotgoodbargain.model.TwinCellsListBean;
import cn.tellazo.gotgoodbargain.model.UpgradeVipGoodsListBean;
import cn.tellazo.gotgoodbargain.model.UpgradeVipPageBean;
import cn.tellazo.gotgoodbargain.views.UpgradeVipTopView;

import com.norvelix.android.base.fragment.BaseLazyLoadFragment;
import com.norvelix.android.base.widget.xrecyclerview.AutoLoadMore.AutoLoadMoreRecyclerView;
import com.norvelix.android.base.widget.xrecyclerview.LoadMoreController;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VIPPageFragment extends BaseLazyLoadFragment{

    @BindView(R.id.listView)
    AutoLoadMoreRecyclerView listView;

    private View rootView;

    /**
     * Holds only the most recently parsed page; each goods response overwrites it.
     */
    private ArrayList<GoodsBean> goodsList;
    private ArrayList<HotPointBean> hotPointList;

    private HomeGoodsAdapter adapter;
    private List<Pair<ItemViewType, Object>> dataList
            = new ArrayList<>();
    private LoadMoreController<AutoLoadMoreRecyclerView, Pair<ItemViewType, Object>> loadMoreHelper;
    /**
     * The controller is given 20, while loadGoods asks the server for pageSize*2, which is 40
     * goods per request.
     */
    private int pageSize = 20;
    /**
     * Set true after a goods response parses and false after a failure; onComplete picks between
     * showing rows and reporting failure from it.
     */
    private boolean loading = false;
    private UpgradeVipPageBean pageBean;
    /**
     * Created on the first display and added as a list header once; later displays only call
     * setData on it.
     */
    private UpgradeVipTopView topView=null;


    public VIPPageFragment() {

    }

    public static VIPPageFragment newInstance() {
        VIPPageFragment fragment = new VIPPageFragment();
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater,
                         ViewGroup container,
                         Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_vip_page,
                container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void lazyLoad() {
        listView.setVisibility(View.GONE);
        //initial goods adapter
        adapter = new HomeGoodsAdapter(getActivity(), dataList);
        listView.setAdapter(adapter);
        //add loading helper
        loadMoreHelper = new LoadMoreController<>(listView,
                adapter,
                new LoadMoreController.PageLoadListener() {
                    @Override
                    public void onPageLoad(int page) {
                        // the first page also reloads the VIP header info
                        if (page == 1) {
                            loadVipInfo();
                        } else {
                            loadGoods(page);
                        }
                    }
                },
                pageSize, dataList);
        // The first load starts with the VIP info; goods page 1 follows from that request's
        // onComplete.
        loadVipInfo();
    }

    private void loadGoods(int page) {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("size", String.valueOf(pageSize*2));
        params.put("vip_upgrade", "1");
        HttpUtils.post(getActivity(), AppConfig.bkStoreGoodsUrl, new JsonResponseHandler() {
            @Override
            public void onSuccessData(String responseJson) {
                super.onSuccessData(responseJson);
                UpgradeVipGoodsListBean listBean = new Gson().fromJson(responseJson, UpgradeVipGoodsListBean.class);
                // A null bean leaves goodsList null, which showGoodsList treats as no goods.
                goodsList = listBean != null ? listBean.list : null;
                loading = true;
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                super.onFailure(errorCode, errorMsg);
                loading=false;
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // onComplete runs after either outcome, so the choice between rows and failure is
                // made here from the flag.
                if(loading){
                    showGoodsList(page,goodsList);
                }else {
                    loadMoreHelper.onLoadFailure(1);
                }
            }
        }, params);
    }


    private void loadVipInfo() {
        HashMap<String, String> params = new HashMap<>();
        params.put("vip_upgrade", "1");
        HttpUtils.post(getActivity(), AppConfig.upgradePageUrl, new JsonResponseHandler() {
            @Override
            public void onSuccessData(String responseJson) {
                super.onSuccessData(responseJson);
                // Left unchanged when the request fails; a null parse result is passed to the
                // header and title row as it is.
                pageBean = new Gson().fromJson(responseJson, UpgradeVipPageBean.class);
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                super.onFailure(errorCode, errorMsg);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Goods page 1 is requested whether or not the VIP info succeeded, so goods can
                // still appear with stale or null header data.
                loadGoods(1);
            }
        }, params);
    }


    private void showGoodsList(int page,ArrayList<GoodsBean> goodsList) {
        listView.setVisibility(View.VISIBLE);
        // The null check stops a second header being added when page 1 is loaded again.
        if (topView==null) {
            topView = new UpgradeVipTopView(getContext(), getChildFragmentManager());
            listView.addHeaderView(topView);
        }
        topView.setData(pageBean);
        ArrayList<Pair<ItemViewType, Object>> goodList = new ArrayList<>();
        //板块标题
        if(page==1) {
            goodList.add(new Pair<>(ItemViewType.UpgradeVipGoodsTitleItemView, pageBean));
        }
        // With null goods nothing reaches the controller, not even the title row built above.
        if (goodsList != null) {
            TwinCellsListBean twinCellsListBean = new TwinCellsListBean();
            ArrayList<TwinCellsBean> twinCellsBeanList = twinCellsListBean.changeToTwinCellsList(goodsList);
            if (twinCellsBeanList != null) {
                for (TwinCellsBean twinCell : twinCellsBeanList) {
                    goodList.add(new Pair<>(
                            ItemViewType.CommonGoodsTwoRoundRectangleItemView,
                            twinCell));
                }
            }
            // Rows are handed over with their page number; page 1 comes from the VIP chain and
            // later pages come straight from the controller.
            loadMoreHelper.onLoadSuccess(page, goodList);
        }
    }
}
