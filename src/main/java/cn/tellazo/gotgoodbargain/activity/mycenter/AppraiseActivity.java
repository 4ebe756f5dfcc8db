package cn.tellazo.gotgoodbargain.activity.mycenter;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tellazo.base.activity.NetBaseAppCompatActivity;
import cn.tellazo.base.network.DialogResponseCallback;
import cn.tellazo.base.network.HttpUtils;
import cn.tellazo.base.network.JsonResponseHandler;
import cn.tellazo.base.util.AppLogger;
import cn.tellazo.base.util.UniversalImageLoader;
import cn.tellazo.gotgoodbargain.AppConfig;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.adapter.ImagePickerAdapter;
import cn.tellazo.gotgoodbargain.model.EventBusEvents;
import cn.tellazo.gotgoodbargain.model.QiNiuTokenBean;

import com.google.gson.Gson;
import com.nui.multiphotopicker.model.ImageItem;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

/**
 * Appraisal form for a received store order: a 1 to 5 star grade, the text and up to six photos.
 * The intent carries the order number as "id" and the goods picture as "img"; the photo picker
 * comes back through a new intent with "image_list". Photos go to Qiniu one at a time, then the
 * appraisal is posted and the success page opens.
 */
public class AppraiseActivity extends NetBaseAppCompatActivity implements ImagePickerAdapter.ImageGridListener {

    /**
     * Submits the appraisal of a store order.
     */
    public static String bkStoreCommentUrl = AppConfig.apiHost + "/api/bk_store/comment.html";

    @BindView(R.id.tv_titleBarText)
    TextView title;
    @BindView(R.id.goodsPic)
    ImageView goodsPic;
    @BindView(R.id.star1)
    ImageView star1;
    @BindView(R.id.star2)
    ImageView star2;
    @BindView(R.id.star3)
    ImageView star3;
    @BindView(R.id.star4)
    ImageView star4;
    @BindView(R.id.star5)
    ImageView star5;
    @BindView(R.id.input)
    EditText input;
    @BindView(R.id.picsGridView)
    GridView picsGridView;
    @BindView(R.id.uploadPicCount)
    TextView uploadPicCount;

    /**
     * Caps the picker and is the denominator of the count label.
     */
    private static final int MAX_PICS = 6;

    private String orderNo;
    private String imageUrl;
    /**
     * Starts at the full five stars; a tap on star n sets it to n.
     */
    private int grade = 5;
    private ImagePickerAdapter picsAdapter;
    /**
     * Always ends with one empty item, the add-picture cell.
     */
    private ArrayList<ImageItem> picItems = new ArrayList<>();
    private ArrayList<String> picPaths = new ArrayList<>();
    private UploadManager uploadManager;
    private QiNiuTokenBean qiniuToken;
    private ProgressDialog progressDialog;
    /**
     * Null until an upload starts; one entry per photo, "error" for a failed upload.
     */
    private ArrayList<String> uploadedKeys;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appraise);
        ButterKnife.bind(this);
        setAndroidNativeLightStatusBar(this, true);
        setStatusBarColor(this, R.color.colorff2424);
        title.setText("评价");

        orderNo = getIntent().getStringExtra("id");
        imageUrl = getIntent().getStringExtra("img");
        new UniversalImageLoader().displayImage(goodsPic, imageUrl);
        showGrade();

        // This adds the add-picture cell, so the list starts with one empty item.
        picItems.add(new ImageItem());
        picsAdapter = new ImagePickerAdapter(this, picItems, this, 4);
        picsAdapter.setAddIconRes(R.mipmap.ic_add_upload_pic);
        picsAdapter.setMaxCount(MAX_PICS);
        // The picker's edit screen sends the chosen photos back here for this value.
        picsAdapter.setDestDir("appraise");
        // After a picker change the paths and the label are rebuilt, so the count never includes
        // the empty cell.
        picsAdapter.setChangeListener(() -> {
            collectPicPaths();
            showPicCount();
        });
        picsGridView.setAdapter(picsAdapter);
        showPicCount();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent pointing at the latest intent instead of the launch one.
        setIntent(intent);
        // The picker returns the whole selection, so the old photos are replaced, not added to.
        picItems.clear();
        // A missing list leaves only the add cell. An item that is not an ImageItem throws on the
        // cast below.
        ArrayList<?> selected = (ArrayList<?>) intent.getSerializableExtra("image_list");
        if (selected != null) {
            for (Object item : selected) {
                picItems.add((ImageItem) item);
            }
        }
        // Re-appends the add cell that was cleared above.
        picItems.add(new ImageItem());
        picsAdapter.setImageList(picItems);
        picsAdapter.notifyDataSetChanged();
        collectPicPaths();
        showPicCount();
    }

    /**
     * Skips items without a source path, which is how the add cell drops out. For example, two
     * photos plus the add cell give three items but two paths.
     */
    private void collectPicPaths() {
        picPaths.clear();
        for (ImageItem item : picItems) {
            if (!TextUtils.isEmpty(item.sourcePath)) {
                picPaths.add(item.sourcePath);
            }
        }
    }

    private void showPicCount() {
        // With two photos this reads "上传图片（2/6）".
        uploadPicCount.setText("上传图片（" + picPaths.size() + "/" + MAX_PICS + "）");
    }

    /**
     * Stars fill from the left, one per grade point.
     */
    private void showGrade() {
        // For example, grade 3 selects stars 1 to 3 and leaves 4 and 5 unselected.
        star1.setSelected(grade > 0);
        star2.setSelected(grade > 1);
        star3.setSelected(grade > 2);
        star4.setSelected(grade > 3);
        star5.setSelected(grade > 4);
    }

    @OnClick({R.id.iv_back, R.id.star1, R.id.star2, R.id.star3, R.id.star4, R.id.star5, R.id.submit})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.star1:
                grade = 1;
                showGrade();
                break;
            case R.id.star2:
                grade = 2;
                showGrade();
                break;
            case R.id.star3:
                grade = 3;
                showGrade();
                break;
            case R.id.star4:
                grade = 4;
                showGrade();
                break;
            case R.id.star5:
                grade = 5;
                showGrade();
                break;
            case R.id.submit:
                startSubmit();
                break;
        }
    }

    @Override
    public void onGridTap() {
    }

    private void startSubmit() {
        // Text that is blank after trimming blocks the submit, with a prompt.
        if (TextUtils.isEmpty(input.getText().toString().trim())) {
            show("请输入评价内容");
            return;
        }
        // Without photos the upload is skipped and uploadedKeys stays null, so no "imgs" is sent.
        if (picPaths.isEmpty()) {
            submitAppraise();
            return;
        }
        // A fresh upload token for every submit that has photos.
        HttpUtils.post(this, AppConfig.qiniuTokenUrl, new JsonResponseHandler() {
            @Override
            public void onSuccessData(String json) {
                super.onSuccessData(json);
                qiniuToken = new Gson().fromJson(json, QiNiuTokenBean.class);
                // A token that cannot be read stops the submit with a message, and nothing is
                // uploaded.
                if (qiniuToken != null) {
                    initUploader();
                    uploadNextPic();
                } else {
                    show("获取七牛token失败");
                }
            }
        }, null);
    }

    private void initUploader() {
        // Qiniu's responseTimeout is in seconds.
        Configuration config = AppConfig.uploadConfig(new Configuration.Builder())
                .responseTimeout(60)
                .build();
        uploadManager = new UploadManager(config);

        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle("上传图片");
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        progressDialog.show();
        // A new list on every submit, so keys from an earlier attempt are not posted again.
        uploadedKeys = new ArrayList<>();
    }

    /**
     * Uploads run one after another; the next photo's index is the number of results so far. A
     * failed upload is kept as "error" and skipped when posting.
     */
    private void uploadNextPic() {
        // Guards against running before initUploader has set up the manager.
        if (uploadManager == null) {
            return;
        }
        if (uploadedKeys.size() < picPaths.size()) {
            final int pos = uploadedKeys.size();
            // A time-plus-random key, so uploads in the same millisecond are unlikely to collide.
            // The random part is 0 to 99998.
            final String key = "appraise_pic_" + System.currentTimeMillis() + "_" + new Random().nextInt(99999);
            UploadOptions options = new UploadOptions(null, null, false,
                    (key1, percent) -> {
                        progressDialog.setMax(100);
                        // Qiniu reports progress as 0 to 1, so 0.5 shows as 50 of 100.
                        progressDialog.setProgress((int) (percent * 100));
                        // For example, the second of three photos shows "上传图片(2/3)".
                        progressDialog.setMessage("上传图片(" + (pos + 1) + "/" + picPaths.size() + ")");
                    }, null);
            uploadManager.put(new File(picPaths.get(pos)), key, qiniuToken.token, (key2, info, res) -> {
                if (info.isOK()) {
                    uploadedKeys.add(key2);
                } else {
                    AppLogger.logError("qiniu", "Upload Fail info=" + info);
                    uploadedKeys.add("error");
                }
                // Exactly one result is added per photo before recursing, so the loop ends after
                // picPaths.size() callbacks.
                uploadNextPic();
            }, options);
        } else {
            // Reached only once every photo has a result, whether a key or "error".
            progressDialog.dismiss();
            submitAppraise();
        }
    }

    private void submitAppraise() {
        HashMap<String, String> params = new HashMap<>();
        params.put("order_no", orderNo);
        params.put("grade", String.valueOf(grade));
        params.put("detail", input.getText().toString().trim());
        // Picture URLs are the Qiniu domain, "/", then the key, joined by commas.
        if (uploadedKeys != null) {
            // For example, keys k1, error, k3 with domain d give "d/k1,d/k3".
            StringBuilder urls = new StringBuilder();
            for (String key : uploadedKeys) {
                if (!key.equals("error")) {
                    if (urls.length() > 0) {
                        urls.append(",");
                    }
                    urls.append(qiniuToken.qiniu_domain).append("/").append(key);
                }
            }
            // If every upload failed, "imgs" is left out entirely.
            if (urls.length() > 0) {
                params.put("imgs", urls.toString());
            }
        }
        HttpUtils.post(this, bkStoreCommentUrl, new DialogResponseCallback(this) {
            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                // The order detail reloads to show the order as appraised.
                EventBus.getDefault().post(new EventBusEvents.RefreshPageEvent("shellOrderDetail"));
                Bundle bundle = new Bundle();
                bundle.putString("id", orderNo);
                bundle.putString("type", "appraise");
                bundle.putString("img", imageUrl);
                // Passes the same order number and goods picture on to the success page, and the
                // appraise activity then closes.
                jumpActivity(ShellOrderSuccessActivity.class, bundle, true);
                finish();
            }
        }, params);
    }
}
