/*
 * Lets the user apply for after-sale service on one order. onCreate loads the order detail to show
 * its goods row and refund amounts. In modify mode it also loads an existing request to prefill
 * the reason and remarks. The user then picks refund-only or return-and-refund, which swaps the
 * type chooser for the input form, picks a reason and may attach up to four pictures. On submit, a
 * reason is required. If pictures were chosen, an upload token is fetched and the pictures are
 * uploaded to Qiniu one at a time through recursive callbacks before the application is posted
 * with their URLs. A successful post broadcasts a refresh event and closes the screen.
 */
package cn.tellazo.gotgoodbargain.activity.mycenter;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tellazo.base.activity.NetBaseAppCompatActivity;
import cn.tellazo.base.network.DialogResponseCallback;
import cn.tellazo.base.network.HttpUtils;
import cn.tellazo.base.network.JsonResponseHandler;
import cn.tellazo.base.util.AppLogger;
import cn.tellazo.base.util.DialogHelper;
import cn.tellazo.base.util.StringUtil;
import cn.tellazo.gotgoodbargain.AppConfig;
import cn.tellazo.gotgoodbargain.BkApi;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.adapter.ImagePickerAdapter;
import cn.tellazo.gotgoodbargain.adapter.ItemViewType;
import cn.tellazo.gotgoodbargain.adapter.ShellOrderListAdapter;
import cn.tellazo.gotgoodbargain.model.EventBusEvents;
import cn.tellazo.gotgoodbargain.model.QiNiuTokenBean;
import cn.tellazo.gotgoodbargain.model.ShellOrderDetailBean;
import cn.tellazo.gotgoodbargain.model.ShellOrderSaleAfterDetailBean;

import com.garranor.utils.ListUtil;
import com.google.gson.Gson;
import com.nui.multiphotopicker.model.ImageItem;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

public class ShellOrderSaleAfterApplyActivity extends NetBaseAppCompatActivity implements ImagePickerAdapter.ImageGridListener {

    @BindView(R.id.applyTypeFrame)
    LinearLayout applyTypeFrame;

    @BindView(R.id.inputInfoFrame)
    LinearLayout inputInfoFrame;

    @BindView(R.id.submit)
    TextView submit;

    @BindView(R.id.backMoney)
    TextView backMoney;

    @BindView(R.id.almostBackMoney)
    TextView almostBackMoney;

    @BindView(R.id.reasonTxt)
    TextView reasonTxt;

    @BindView(R.id.inputReason)
    EditText inputReason;

    @BindView(R.id.picCount)
    TextView picCount;

    @BindView(R.id.picsGridView)
    GridView picsGridView;

    @BindView(R.id.tv_titleBarText)
    TextView title;

    @BindView(R.id.goodsList)
    RecyclerView goodsListView;

    private ShellOrderListAdapter goodsAdapter;

    /**
     * Row list shared with goodsAdapter. It is cleared and refilled in place, then the adapter is
     * notified.
     */
    private List<Pair<ItemViewType, Object>> goodsItems = new ArrayList<>();
    /**
     * Local paths of the pictures to upload, rebuilt from picItems by takeShownPictures.
     */
    private ArrayList<String> picPaths = new ArrayList<>();
    /**
     * Always ends with one empty ImageItem that serves as the add-picture tile. Real pictures come
     * before it.
     */
    private ArrayList<ImageItem> picItems = new ArrayList<>();
    private ImagePickerAdapter picsAdapter;
    private UploadManager uploadManager;
    private QiNiuTokenBean qiniuToken;
    private ProgressDialog progressDialog;
    /**
     * One entry per attempted upload, in picture order. A failed upload adds "error". Its size is
     * therefore the index of the next picture to upload.
     */
    private ArrayList<String> uploadedKeys;
    /**
     * Set to "fee" or "feeAndGoods" by the type buttons, and mapped to "1" or "2" when the
     * application is posted.
     */
    private String applyType;
    private String orderNo;
    private boolean isModify = false;
    private ShellOrderDetailBean orderDetail;
    private ShellOrderSaleAfterDetailBean saleAfterDetail;
    private String saleAfterId;
    /**
     * Set from the reason dialog or from a loaded existing request. startSubmit refuses to
     * continue while it is empty.
     */
    private String refundReason;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shell_order_sale_after_apply);
        ButterKnife.bind(this);
        title.setText("申请售后");
        // The "id" extra is sent to the server as order_no.
        orderNo = getIntent().getStringExtra("id");
        saleAfterId = getIntent().getStringExtra("saleAfterId");
        isModify = getIntent().getBooleanExtra("isModify", false);

        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        goodsListView.setLayoutManager(llm);
        // The adapter gets the same list object, which lets bindGoodsList update it in place.
        goodsAdapter = new ShellOrderListAdapter(this, goodsItems, null);
        goodsListView.setAdapter(goodsAdapter);


        ImageItem placeholderItem = new ImageItem();
        //添加最后一个占位项
        picItems.add(placeholderItem);

        // The 4 here, setMaxCount and the "/4" label in takeShownPictures all express the same
        // limit.
        picsAdapter = new ImagePickerAdapter(ShellOrderSaleAfterApplyActivity.this, picItems, this, 4);
        picsAdapter.setAddIconRes(R.mipmap.ic_add_upload_pic);
        picsAdapter.setMaxCount(4);
        picsAdapter.setDestDir("afterSale");
        // Whenever the adapter changes its pictures, the upload list and counter are recomputed.
        picsAdapter.setChangeListener(() -> takeShownPictures());
        picsGridView.setAdapter(picsAdapter);

        // The order request is always made. The existing request is loaded only in modify mode
        // with a non-empty id, and the two responses may arrive in either order.
        loadOrderDetail();
        if (isModify && !TextUtils.isEmpty(saleAfterId)) {
            loadSaleAfterDetail();
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //重新获取传递过来的intent
        setIntent(intent);
        //先清除之前的所有照片
        picItems.clear();
        // Replaces the list with the images returned in the "image_list" extra of the new intent.
        ListUtil.insertItems(picItems, (ArrayList) getIntent().getSerializableExtra("image_list"), -1);
        //重新添加一个预留空位
        ImageItem placeHolderItem = new ImageItem();
        picItems.add(placeHolderItem);
        // The adapter gets the rebuilt list, then redraws. takeShownPictures then syncs picPaths
        // and the counter with it.
        picsAdapter.setImageList(picItems);
        picsAdapter.notifyDataSetChanged();
        takeShownPictures();
    }

    /** The pictures to upload, and their count against the limit of 4, are the ones shown. */
    private void takeShownPictures() {
        //重新计算需要上传的图片路径数组
        picPaths.clear();
        // The placeholder has an empty sourcePath and is skipped, so only real pictures are
        // counted.
        for (ImageItem item : picItems) {
            if (!TextUtils.isEmpty(item.sourcePath)) {
                picPaths.add(item.sourcePath);
            }
        }
        // For example, two chosen pictures plus the placeholder give "2/4".
        picCount.setText(picPaths.size() + "/4");
    }

    //加载订单详情
    private void loadOrderDetail() {
        HashMap<String, String> params = new HashMap<>();
        params.put("order_no", orderNo);
        // DialogResponseCallback is built with this activity. Gson then maps the response JSON
        // into ShellOrderDetailBean before the goods are drawn.
        HttpUtils.post(this, BkApi.bkStoreOrderDetailUrl, new DialogResponseCallback(this) {
            @Override
            public void onSuccessData(String json) {
                super.onSuccessData(json);
                orderDetail = new Gson().fromJson(json, ShellOrderDetailBean.class);
                bindGoodsList();

            }
        }, params);
    }

    //加载售后申请基础数据
    private void loadSaleAfterDetail() {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", saleAfterId);
        HttpUtils.post(this, BkApi.bkStoreServiceDetailUrl, new DialogResponseCallback(this) {
            @Override
            public void onSuccessData(String json) {
                super.onSuccessData(json);
                // The parsed request is shown right away. It does not depend on the order detail
                // having loaded.
                saleAfterDetail = new Gson().fromJson(json, ShellOrderSaleAfterDetailBean.class);
                bindSaleAfterDetail();
            }
        }, params);
    }

    //渲染商品列表
    private void bindGoodsList() {

        // Nothing is drawn until both the detail and its goods are present. goods is a single
        // object wrapped into one list row.
        if (orderDetail != null && orderDetail.goods != null) {
            goodsItems.clear();
            // Hides the gap line on this single row before it is added.
            orderDetail.goods.showGapLine = false;
            Pair<ItemViewType, Object> item = new Pair<>(ItemViewType.ShellOrderDetailGoodsItemView, orderDetail.goods);
            goodsItems.add(item);
            goodsAdapter.notifyDataSetChanged();
            // Both amount labels show the order's pay_price, formatted by formatTwoDecimals.
            backMoney.setText(StringUtil.formatTwoDecimals(orderDetail.pay_price));
            almostBackMoney.setText(StringUtil.formatTwoDecimals(orderDetail.pay_price));
        }

    }

    //渲染售后详情
    private void bindSaleAfterDetail() {
        if (saleAfterDetail != null) {
            // The loaded reason is shown and also stored in refundReason, so a modified request
            // can be submitted without picking the reason again.
            reasonTxt.setText(saleAfterDetail.order_service.reason);
            refundReason = saleAfterDetail.order_service.reason;
            inputReason.setText(saleAfterDetail.order_service.remarks);
        }
    }

    @OnClick({R.id.iv_back, R.id.justFeeFrame, R.id.feeAndGoodsFrame, R.id.reasonBtn, R.id.submit})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.reasonBtn:
                // The callback's pair.second carries the chosen reason string. It is stored for
                // submission and shown in reasonTxt.
                DialogHelper.showOrderCancelReasons(ShellOrderSaleAfterApplyActivity.this, (DialogHelper.SelectionCallback) pair -> {
                    refundReason = (String) pair.second;
                    reasonTxt.setText((CharSequence) pair.second);
                });
                return;
            case R.id.submit:
                startSubmit();
                return;
            case R.id.iv_back:
                onBackPressed();
                return;
            case R.id.justFeeFrame:
                // Choosing a type hides the chooser and reveals the form and submit button. The
                // feeAndGoods case below does the same with the other type.
                applyType = "fee"; //仅退款
                applyTypeFrame.setVisibility(View.GONE);
                inputInfoFrame.setVisibility(View.VISIBLE);
                submit.setVisibility(View.VISIBLE);
                return;
            case R.id.feeAndGoodsFrame:
                applyType = "feeAndGoods";//退货退款
                applyTypeFrame.setVisibility(View.GONE);
                inputInfoFrame.setVisibility(View.VISIBLE);
                submit.setVisibility(View.VISIBLE);
                return;
        }
    }

    @Override
    public void onBackPressed() {
        // While the form is showing, back returns to the type chooser instead of closing the
        // screen.
        if (inputInfoFrame.getVisibility() == View.VISIBLE) {
            applyTypeFrame.setVisibility(View.VISIBLE);
            inputInfoFrame.setVisibility(View.GONE);
            submit.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }


    private void startSubmit() {
        // A reason is the only field checked before submitting.
        if (TextUtils.isEmpty(refundReason)) {
            show("请先选择退款原因");
            return;
        }
        // With no pictures the token request and uploads are skipped.
        if (picPaths == null || picPaths.isEmpty()) {
            submitApply();
            return;
        }

        // The token request sends no parameters. Uploads start only if the response parses to a
        // non-null QiNiuTokenBean.
        HttpUtils.post(this, BkApi.qiniuTokenUrl, new JsonResponseHandler() {
            @Override
            public void onSuccessData(String json) {
                super.onSuccessData(json);
                AppLogger.logError("aaaa", "qiniu token response received");
                qiniuToken = new Gson().fromJson(json, QiNiuTokenBean.class);
                if (qiniuToken != null) {
                    initUploader();
                    uploadNextPic();
                } else {
                    show("获取七牛token失败");
                }
            }
        }, null);
    }

    //初始化七牛
    private void initUploader() {
        // Takes the app's shared upload settings and sets a response timeout of 60 on top.
        Configuration config = AppConfig.uploadConfig(new Configuration.Builder())
                .responseTimeout(60)
                .build();
        uploadManager = new UploadManager(config);

        // Horizontal progress from 0 to 100 for the current picture. The upload progress callback
        // updates it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle("上传图片");
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        progressDialog.show();
        // A fresh list for each submission, so uploading restarts from the first picture.
        uploadedKeys = new ArrayList<>();

    }

    //进行逐个上传图片
    private void uploadNextPic() {
        // Returns at once if initUploader has not run yet.
        if (uploadManager == null) {
            return;
        }
        // The upload chain advances one picture per completion callback. With 3 pictures, sizes 0,
        // 1 and 2 upload picPaths[0], [1] and [2]. At size 3 the else branch dismisses the dialog
        // and submits.
        if (uploadedKeys.size() < picPaths.size()) {
            AppLogger.logError("qiniu", "uploadPics");
            final int pos = uploadedKeys.size();
            // The remote key combines the current time in milliseconds with a random number from 0
            // to 99998, so keys within one submission are unlikely to collide.
            final String key = "feedback_pic_" + String.valueOf(System.currentTimeMillis()) + "_" + String.valueOf(new Random().nextInt(99999));
            File file = new File(picPaths.get(pos));
            String token = qiniuToken.token;
            // Only a progress handler is given. The SDK reports percent as a fraction, which is
            // scaled to 0–100. The message shows which picture is uploading, e.g. "(2/3)".
            UploadOptions options = new UploadOptions(null, null, false,
                    (key1, percent) -> {
                        progressDialog.setMax(100);
                        progressDialog.setProgress((int) (percent * 100));
                        progressDialog.setMessage("上传图片(" + (pos + 1) + "/" + picPaths.size() + ")");
                        AppLogger.logError("qiniu", "key = " + key1 + ",percent = " + percent);
                    }, null);

            // Both branches add exactly one entry and recurse, so a failed upload still moves the
            // chain forward instead of stalling it.
            uploadManager.put(file, key, token, (key2, info, res) -> {
                if (info.isOK()) {
                    AppLogger.logError("qiniu", "Upload Success");
                    uploadedKeys.add(key2);
                    uploadNextPic();
                } else {
                    AppLogger.logError("qiniu", "Upload Fail" + "info=" + info + " res = " + res);
                    // The "error" marker keeps the count in step with picPaths. submitApply leaves
                    // these out of the URL list.
                    uploadedKeys.add("error");
                    uploadNextPic();
                }
                AppLogger.logError("qiniu", key2 + ",\r\n " + info + ",\r\n " + res);
            }, options);
        } else {
            // Reached once every picture has an entry in uploadedKeys.
            progressDialog.dismiss();
            submitApply();
        }

    }

    //提交申请
    private void submitApply() {
        HashMap<String, String> params = new HashMap<>();
        params.put("order_no", orderNo);
        String remark = inputReason.getText().toString();
        // Refund-only is sent as "1" and return-and-refund as "2". applyType is set before the
        // submit button becomes visible.
        params.put("type", applyType.equals("fee") ? "1" : "2");
        params.put("reason", refundReason);
        // Empty remarks are left out of the request entirely.
        if (!TextUtils.isEmpty(remark)) {
            params.put("remarks", remark);
        }
        // uploadedKeys stays null if no upload has been started on this screen.
        if (uploadedKeys != null) {
            StringBuffer urls = new StringBuffer("");
            // Builds comma-separated URLs from the token's domain plus "/" plus each key. For
            // example, keys k1, error, k3 give "domain/k1,domain/k3".
            for (String picUrl : uploadedKeys) {
                if (!picUrl.equals("error")) {
                    if (!TextUtils.isEmpty(urls.toString())) {
                        urls.append(",");
                    }
                    urls.append(qiniuToken.qiniu_domain);
                    urls.append("/");
                    urls.append(picUrl);
                }
            }
            // If every upload failed, the imgs parameter is not sent.
            if (!TextUtils.isEmpty(urls.toString())) {
                params.put("imgs", urls.toString());
            }
        }

        HttpUtils.post(this, BkApi.bkStoreServiceApplyUrl, new DialogResponseCallback(this) {
            @Override
            public void onSuccessData(String json) {
                super.onSuccessData(json);
                // Posts a refresh event tagged "shellOrderDetail" before closing.
                EventBus.getDefault().post(new EventBusEvents.RefreshPageEvent("shellOrderDetail"));
                finish();
            }
        }, params);
    }

    /**
     * Required by ImageGridListener. A grid tap needs no action on this screen.
     */
    @Override
    public void onGridTap() {
    }

}
