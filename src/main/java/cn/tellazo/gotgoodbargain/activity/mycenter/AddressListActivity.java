/*
 * Shows the user's saved addresses in a paged list driven by a LoadMoreController, which calls
 * loadAddresses with a page number, starting from page 1 in onCreate. Each request posts page and
 * size and parses the body as an AddressBean list. Every entry is wrapped as an AddressItemView
 * pair and the page goes to the controller, or the controller is told the page failed when no data
 * arrived. Row actions come back through AddressActionListener: delete asks for confirmation, the
 * other sets the default, and both reload page 1 after the server succeeds.
 */
package cn.tellazo.gotgoodbargain.activity.mycenter;

import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tellazo.base.activity.NetBaseAppCompatActivity;
import cn.tellazo.base.listener.AddressActionListener;
import cn.tellazo.base.network.DialogResponseCallback;
import cn.tellazo.base.network.HttpUtils;
import cn.tellazo.base.network.JsonResponseHandler;
import cn.tellazo.base.util.DialogHelper;
import cn.tellazo.gotgoodbargain.AppConfig;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.adapter.ItemViewType;
import cn.tellazo.gotgoodbargain.adapter.SingleDelegateListAdapter;
import cn.tellazo.gotgoodbargain.model.AddressBean;

import com.norvelix.android.base.widget.xrecyclerview.AutoLoadMore.AutoLoadMoreRecyclerView;
import com.norvelix.android.base.widget.xrecyclerview.LoadMoreController;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 收货地址列表
 *
 */
public class AddressListActivity extends NetBaseAppCompatActivity implements AddressActionListener {
    @BindView(R.id.tv_titleBarText)
    TextView tv_titleBarText;
    @BindView(R.id.listView)
    AutoLoadMoreRecyclerView listView;
    @BindView(R.id.loadingView)
    TextView loadingView;
    @BindView(R.id.emptyView)
    LinearLayout emptyView;
    @BindView(R.id.emptyPic)
    ImageView emptyPic;
    @BindView(R.id.emptyTip)
    TextView emptyTip;
    /**
     * The same list instance is given to both the adapter and the load controller, so both work on
     * the same rows.
     */
    private List<Pair<ItemViewType, Object>> addressItems = new ArrayList<>();
    private LoadMoreController<AutoLoadMoreRecyclerView, Pair<ItemViewType, Object>> loadMoreHelper;
    private SingleDelegateListAdapter adapter;
    /**
     * Sent as size on every request and also given to the controller, so each page asks for 20
     * rows.
     */
    private int pageSize = 20;
    /**
     * Set false when a request starts and true only when data arrives, so onComplete can tell a
     * failed request from a successful one.
     */
    private boolean isLoaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_list);
        ButterKnife.bind(this);
        tv_titleBarText.setText("\u5730\u5740\u7ba1\u7406");

        emptyPic.setImageResource(R.mipmap.pic_placeholder_order);
        emptyTip.setText("\u5f53\u524d\u6682\u65e0\u6570\u636e~");

        // The list stays hidden until the first request completes, whether it succeeds or fails.
        listView.setVisibility(View.GONE);
        adapter = new SingleDelegateListAdapter(this, addressItems, this);
        listView.setAdapter(adapter);
        listView.setLoadingView(loadingView);

        // loadAddresses is passed as a method reference, so the controller can request further
        // pages by number itself.
        loadMoreHelper = new LoadMoreController<>(listView,
                adapter,
                this::loadAddresses,
                pageSize,
                addressItems);

        loadAddresses(1);
    }

    @OnClick({R.id.iv_back, R.id.addBtn})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;

            case R.id.addBtn:
                // Request code 1002 is not checked in onActivityResult, so any RESULT_OK return
                // reloads the list.
                jumpActivityForResult(AddressEditActivity.class, 1002, true);
                break;
        }
    }

    /**
     * 加载地址列表
     *
     * @param page
     */
    private void loadAddresses(int page) {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("size", String.valueOf(pageSize));
        HttpUtils.post(this, AppConfig.addressIndexUrl, new JsonResponseHandler() {
            @Override
            public void onStart() {
                isLoaded = false;
            }

            @Override
            public void onSuccessData(String data) {
                isLoaded = true;
                // The empty view is attached only when page 1 arrives.
                if (page == 1) {
                    listView.setEmptyView(emptyView);
                }
                List<Pair<ItemViewType, Object>> temp = new ArrayList<>();
                Type listType = new TypeToken<ArrayList<AddressBean>>() {
                }.getType();
                Gson gson = new Gson();
                ArrayList<AddressBean> addresses = gson.fromJson(data, listType);
                // A null parse, as from an empty body, yields an empty page instead of an error.
                if (addresses != null) {
                    for (AddressBean addressBean : addresses) {
                        temp.add(new Pair<>(ItemViewType.AddressItemView, addressBean));
                    }
                }

                loadMoreHelper.onLoadSuccess(page, temp);
            }

            @Override
            public void onComplete() {
                listView.setVisibility(View.VISIBLE);
                // If isLoaded is still false, onSuccessData never ran for this request, so the
                // controller is told this page failed.
                if (!isLoaded) {
                    loadMoreHelper.onLoadFailure(page);
                }
            }
        }, params);
    }

    //删除地址
    @Override
    public void onDeleteAddress(AddressBean address) {
        if(address != null) {
            // The first callback is empty, so only the second choice sends the delete request.
            DialogHelper.showCustomConfirm("\u662f\u5426\u8981\u5220\u9664\u6539\u5730\u5740\uff1f", "\u5426", "\u662f",
                    this,
                    () -> {
                    },
                    () -> {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("id", address.id);
                        HttpUtils.post(this, AppConfig.addressDelUrl, new DialogResponseCallback(this) {
                            @Override
                            public void onSuccessData(String data) {
                                super.onSuccessData(data);
                                // Reloading restarts from page 1, because rows on later pages can
                                // shift after a delete.
                                loadAddresses(1);
                            }
                        }, params);
                    });
        }
    }
    //设置默认地址
    @Override
    public void onEditAddress(AddressBean address) {
        // Despite the method name, this posts to the set-default endpoint and then reloads page 1
        // so the new default shows.
        if(address != null) {
            HashMap<String, String> params = new HashMap<>();
            params.put("id", address.id);
            HttpUtils.post(this, AppConfig.addressSetDefaultUrl, new DialogResponseCallback(this) {
                @Override
                public void onSuccessData(String data) {
                    super.onSuccessData(data);
                    loadAddresses(1);
                }
            }, params);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK reloads, so a cancelled edit screen leaves the list as it is.
        if(resultCode == RESULT_OK){
            loadAddresses(1);

        }
    }
}
