/*
 * Collects a feedback text with optional pictures, uploads the pictures one at a time to cloud
 * storage, then posts the text and the uploaded picture addresses to the server. The grid's list
 * is built with a blank ImageItem at its end. takeShownPictures rebuilds picPaths from items that
 * have a source path whenever the adapter reports a change or onNewIntent delivers a new
 * selection. Submitting with pictures fetches an upload token, then initUploader prepares the
 * uploader and dialog, and uploadPics chains uploads through its completion callback until
 * postFeedback sends the form. Without pictures, postFeedback runs directly.
 */
package cn.tellazo.gotgoodbargain.activity.mycenter;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.tellazo.base.activity.NetBaseAppCompatActivity;
import cn.tellazo.base.network.DialogResponseCallback;
import cn.tellazo.base.network.HttpUtils;
import cn.tellazo.base.network.JsonResponseHandler;
import cn.tellazo.base.util.AppLogger;
import cn.tellazo.gotgoodbargain.AppConfig;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.adapter.ImagePickerAdapter;
import cn.tellazo.gotgoodbargain.model.QiNiuTokenBean;

import com.norvelix.android.base.view.GrideViewInScrollView;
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

public class FeedBackActivity extends NetBaseAppCompatActivity implements ImagePickerAdapter.ImageGridListener {
    @BindView(R.id.topGap)
    TextView topGap;
    @BindView(R.id.tv_titleBarText)
    TextView title;
    @BindView(R.id.input)
    EditText input;
    @BindView(R.id.picsGridView)
    GrideViewInScrollView picsGridView;
    @BindView(R.id.uploadPicCount)
    TextView uploadPicCount;
    @BindView(R.id.count)
    TextView count;

    private ImagePickerAdapter picsAdapter;
    /**
     * Source paths of the pictures now shown. Its size is the number of uploads uploadPics will
     * run.
     */
    private ArrayList<String> picPaths = new ArrayList<>();
    /**
     * Backing list passed to the grid adapter. It is rebuilt in onNewIntent with a blank item
     * last.
     */
    private ArrayList<ImageItem> imageItems = new ArrayList<>();
    private List<String> selectedPaths = new ArrayList<>();

    private UploadManager uploadManager;
    private ProgressDialog progressDialog;
    /**
     * Set from the token response. Its token signs each upload, and its qiniu_domain prefixes each
     * stored key in postFeedback.
     */
    private QiNiuTokenBean tokenBean;
    /**
     * Null until initUploader runs. After that it gets one entry per finished upload, either a
     * storage key or "error", so its size is the index of the next picture.
     */
    private ArrayList<String> uploadedUrls;

    private String pendingText;

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Shows the current text length as a counter; an empty box shows "0".
            String text = input.getText().toString();
            if (!TextUtils.isEmpty(text)) {
                count.setText(String.valueOf(text.length()));
            } else {
                count.setText("0");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        ButterKnife.bind(this);
        setAndroidNativeLightStatusBar(this, true);
        setStatusBarColor(this, android.R.color.transparent);
        topGap.setVisibility(View.VISIBLE);
        input.addTextChangedListener(textWatcher);
        input.clearFocus();
        title.setText("意见反馈");


        // The list starts with one blank item, which takeShownPictures skips as long as its
        // sourcePath is empty.
        ImageItem defaultItem = new ImageItem();
        imageItems.add(defaultItem);
        picsAdapter = new ImagePickerAdapter(this, imageItems, this, 3);
        picsAdapter.setChangeListener(new ImagePickerAdapter.ImageChangeListener() {
            @Override
            public void onImageChanged() {
                // Recounts whenever the adapter reports a change, so the uploads match what is
                // shown.
                takeShownPictures();
            }
        });
        picsGridView.setAdapter(picsAdapter);
    }

    @OnClick({R.id.iv_back, R.id.submit})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.submit:
                // Pictures alone are not sent: an empty text stops here with a prompt.
                if (!TextUtils.isEmpty(input.getText().toString())) {
                    submitFeedback();
                } else {
                    show("请输入您的意见后再提交。");
                }
                break;
        }
    }

    @Override
    public void onGridTap() {
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is needed so that the getIntent call below reads the new selection rather than
        // the intent that first started the screen.
        setIntent(intent);
        imageItems.clear();
        ArrayList<ImageItem> selectedImages = (ArrayList<ImageItem>) getIntent().getSerializableExtra("image_list");
        ListUtil.insertItems(imageItems, selectedImages, -1);
        // After the picked images, the blank item is appended again so it stays last.
        imageItems.add(new ImageItem());
        picsAdapter.setImageList(imageItems);
        picsAdapter.notifyDataSetChanged();
        takeShownPictures();
    }

    /** The pictures to upload, and their count, are the ones shown, after a choice or a removal. */
    private void takeShownPictures() {
        picPaths.clear();
        for (ImageItem imageItem : imageItems) {
            if (!TextUtils.isEmpty(imageItem.sourcePath)) {
                picPaths.add(imageItem.sourcePath);
            }
        }
        uploadPicCount.setText("上传图片（" + picPaths.size() + "/3）");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the watcher registered in onCreate.
        input.removeTextChangedListener(textWatcher);
    }

    private void submitFeedback() {
        // With pictures, a token is fetched first. Without any, the feedback is posted at once.
        if (picPaths != null && !picPaths.isEmpty()) {
            HttpUtils.post(this, AppConfig.qiniuTokenUrl, new JsonResponseHandler() {
                @Override
                public void onSuccessData(String json) {
                    super.onSuccessData(json);
                    // the response carries the upload token, so its content is not logged
                    AppLogger.logError("aaaa", "json == ====" + (json == null ? 0 : json.length()));
                    // Gson yields null for a null or empty body, which leads to the failure
                    // message below.
                    tokenBean = new Gson().fromJson(json, QiNiuTokenBean.class);
                    if (tokenBean != null) {
                        initUploader();
                        uploadPics();
                    } else {
                        show("获取七牛token失败");
                    }
                }
            }, null);
        } else {
            postFeedback();
        }
    }

    private void initUploader() {
        // The configuration from AppConfig gets a response timeout of 60 before the uploader is
        // built.
        Configuration config = AppConfig.uploadConfig(new Configuration.Builder())
                .responseTimeout(60)
                .build();
        uploadManager = new UploadManager(config);

        // A horizontal 0 to 100 dialog that the progress callback in uploadPics updates for each
        // picture.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle("上传图片");
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        progressDialog.show();
        // A fresh list per submission, so the upload chain starts at index 0.
        uploadedUrls = new ArrayList<>();
    }


    /**
     * Uploads one picture per call and calls itself again from the completion handler, so uploads
     * run strictly in sequence. Each outcome adds exactly one entry, so with three pictures the
     * calls see sizes 0, 1, 2 and then 3. At 3 the dialog is dismissed and the feedback is posted.
     * The method does nothing if initUploader has not run.
     */
    private void uploadPics() {
        if (uploadManager != null) {
            if (uploadedUrls.size() < picPaths.size()) {
                AppLogger.logError("qiniu", "uploadPics");
                int index = uploadedUrls.size();
                // The key joins a timestamp and a random number below 99999, for example
                // "feedback_pic_" + millis + "_4821", so two pictures sent in the same millisecond
                // still usually get different keys.
                String key = "feedback_pic_" + String.valueOf(System.currentTimeMillis()) + "_" + String.valueOf(new Random().nextInt(99999));

                // A failed zone query calls back on the SDK's network thread, so the handler hands
                // on to the main thread, where the dialogs and the next upload belong.
                uploadManager.put(new File(picPaths.get(index)), key, tokenBean.token,
                        (key1, info, response) -> runOnUiThread(() -> {
                            if (info.isOK()) {
                                AppLogger.logError("qiniu", "Upload Success");
                                uploadedUrls.add(key1);
                                uploadPics();
                            } else {
                                AppLogger.logError("qiniu", "Upload Fail info=" + (info == null ? "null" : String.valueOf(info)) + " res = " + (response == null ? "null" : String.valueOf(response)));
                                // A failure still adds an entry, "error", so the chain advances;
                                // postFeedback later skips it.
                                uploadedUrls.add("error");
                                uploadPics();

                            }
                            AppLogger.logError("qiniu", key1 + ",\r\n " + (info == null ? "null" : String.valueOf(info)) + ",\r\n " + (response == null ? "null" : String.valueOf(response)));

                        }), new UploadOptions(null, null, false,
                                (key12, percent) -> {
                                    progressDialog.setMax(100);
                                    // percent runs from 0 to 1, and the int cast truncates, so
                                    // 0.457 shows as 45. The message uses the one-based number, so
                                    // index 1 of 3 shows 2/3.
                                    progressDialog.setProgress((int) (percent * 100));
                                    progressDialog.setMessage("上传图片(" + (index + 1) + "/" + picPaths.size() + ")");
                                    AppLogger.logError("qiniu", "key = " + key12 + ",percent = " + percent);
                                }, null));
            } else {
                progressDialog.dismiss();
                postFeedback();
            }
        }
    }

    private void postFeedback() {
        HashMap<String, String> params = new HashMap<>();
        String detailText = input.getText().toString();
        if (!TextUtils.isEmpty(detailText)) {
            params.put("detail", detailText);
        }
        // uploadedUrls is null when no pictures went through initUploader, and then no imgs
        // parameter is sent.
        if (uploadedUrls != null) {
            //上传图片反馈
            StringBuffer pics = new StringBuffer("");
            // Each kept key becomes domain/key, comma separated. For example, keys k1, error and
            // k3 give "D/k1,D/k3", where D is the token's qiniu_domain. If every upload failed,
            // imgs is left out.
            for (String url : uploadedUrls) {
                if(url.equals("error"))
                    continue;
                if(!TextUtils.isEmpty(pics.toString())){
                    pics.append(",");
                }
                pics.append(tokenBean.qiniu_domain);
                pics.append("/");
                pics.append(url);
            }
            if(!TextUtils.isEmpty(pics.toString())) {
                params.put("imgs", pics.toString());
            }
        }
        HttpUtils.post(this, AppConfig.viewSaveUrl, new DialogResponseCallback(this) {
            @Override
            public void onSuccessData(String result) {
                super.onSuccessData(result);
                // The screen closes only after the server reports success.
                onBackPressed();
            }
        }, params);
    }
}
