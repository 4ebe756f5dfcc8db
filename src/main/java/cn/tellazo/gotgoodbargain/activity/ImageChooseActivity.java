/*
 * Lets the user pick up to maxCount images from a grid of device images, or take a photo, and
 * passes the selection to ImageEditActivity. onCreate reads the "maxNum" and "dest" extras and
 * then builds the grid. setupGridView has to run before loadImages, because loadImages calls
 * notifyDataSetChanged on the adapter. The selection is kept twice: selectedMap, keyed by imageId,
 * for lookups and the size check, and selectedList for order. Every add and every remove updates
 * both. The confirm button and a successful camera capture each mark the last selected item as
 * checked, forward the list with maxCount and "dest", and then finish.
 */
package cn.tellazo.gotgoodbargain.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tellazo.base.activity.BaseAppCompatActivity;
import cn.tellazo.base.util.AppLogger;
import cn.tellazo.base.util.ToastUtil;
import cn.tellazo.gotgoodbargain.R;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nui.multiphotopicker.a.a_2;
import com.nui.multiphotopicker.b.c_2;
import com.nui.multiphotopicker.model.ImageBucket;
import com.nui.multiphotopicker.model.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class ImageChooseActivity extends BaseAppCompatActivity { // 带复选框的图片选择
    /**
     * Request code that onActivityResult matches to recognise the camera result.
     */
    private static final int REQUEST_CAPTURE = 0;
    @ViewInject(R.id.grid)
    private GridView gridView;
    private a_2 adapter;
    @ViewInject(R.id.tv_count)
    private TextView countText;
    @ViewInject(R.id.ll_sure)
    private LinearLayout sureLayout;

    /**
     * Selection limit. It stays 3 unless the "maxNum" extra is positive.
     */
    private int maxCount = 3;
    private List<ImageBucket> buckets = new ArrayList<>();
    private List<ImageItem> imageItems = new ArrayList<>();
    /**
     * Keyed by imageId, so a selection can be looked up without scanning the list. Its size is the
     * count that is compared with maxCount and shown in the counter.
     */
    private HashMap<String, ImageItem> selectedMap = new HashMap<>();
    /**
     * Ordered copy of the selection, sent on as "image_list". Its last entry is the one marked as
     * checked.
     */
    private ArrayList<ImageItem> selectedList = new ArrayList<>();
    /**
     * Set in openCamera and read back in onActivityResult. The result intent is never consulted
     * for the photo's location.
     */
    private String capturePath = "";
    /**
     * Raw extra value. It is -1 when the extra is absent, and only values above zero replace
     * maxCount. For example, a value of 0 leaves the limit at 3.
     */
    private int maxNum = maxCount;
    private String destPath; //图片整个图片选择流程的入口

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_choose);
        ViewUtils.inject(this);
        maxNum = getIntent().getIntExtra("maxNum", -1);
        if (maxNum > 0) {
            maxCount = maxNum;
        }
        destPath = getIntent().getStringExtra("dest");
        scanMedia();
        setupGridView();
        loadImages();
    }

    @OnClick({R.id.back, R.id.ll_sure})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.ll_sure:
                if (selectedMap == null || selectedMap.size() == 0) {   //如果没有选择任何图片，直接退出该页面。
                    finish();
                } else {
                    // Clears isChecked on every selected item, so that after the next step exactly
                    // one item is checked.
                    Iterator<ImageItem> iterator = selectedList.iterator();
                    while (iterator.hasNext()) {    //初始化需要选择的图片
                        ImageItem item = iterator.next();
                        item.isChecked = false;
                    }
                    // With three selections this sets index 2, the most recently added, as the
                    // item the edit screen previews first. It relies on selectedList and
                    // selectedMap having the same size.
                    selectedList.get(selectedMap.size() - 1).isChecked = true;
                    Intent intents = new Intent(ImageChooseActivity.this, ImageEditActivity.class);
                    intents.putExtra("maxNum", maxCount);
                    if (!TextUtils.isEmpty(destPath)) {
                        intents.putExtra("dest", destPath);
                    }
                    // The list travels as a Serializable extra. ImageEditActivity reads it back
                    // with getSerializableExtra("image_list").
                    intents.putExtra("image_list", selectedList);
                    AppLogger.logError("TAG", "pic size goto editPage = " + selectedList.size());
                    startActivity(intents);
                    // Finishing removes this screen from the back stack. The edit screen's add
                    // tile starts a fresh chooser and passes the current list to it.
                    finish();
                }
                break;
        }
    }

    private void scanMedia() {
        // 更新媒体存储
        sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE"));
    }

    protected void setupGridView() {
        // A transparent selector means the grid draws no highlight when a cell is pressed.
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // The adapter receives the imageItems list object itself. For that reason loadImages
        // refills this same list with clear and addAll instead of assigning a new one.
        adapter = new a_2(this, imageItems);
        gridView.setAdapter(adapter);
        adapter.a(selectListener);
    }

    protected void loadImages() {
        buckets = c_2.a(ImageChooseActivity.this)
                .a(true);
        // Flattens every bucket's imageList into one list, in bucket order.
        imageItems.clear();
        for (int i = 0; i < buckets.size(); i++) {
            imageItems.addAll(buckets.get(i).imageList);
        }
        // Items passed back from the edit screen seed both selectedMap and selectedList, so
        // earlier picks and their order survive a return to this screen.
        ArrayList<ImageItem> selectedItems = (ArrayList<ImageItem>) getIntent().getSerializableExtra("image_list");
        if (selectedItems != null) {
            for (int i = 0; i < selectedItems.size(); i++) {
                ImageItem imageItem = selectedItems.get(i);
                selectedMap.put(imageItem.imageId, imageItem);
                selectedList.add(imageItem);
            }
        }
        // Appends one extra item with a fixed id and no source path at the end of the grid list.
        // The loop below marks it selected only if that id is present in selectedMap.
        ImageItem item = new ImageItem();
        item.imageId = "xxxyyyzzz";
        imageItems.add(item);

        // isSelected is recomputed for every item by matching imageId against selectedMap, not by
        // object identity. An item passed in from the edit screen therefore marks its grid cell as
        // selected.
        for (int i = 0; i < imageItems.size(); i++) {
            ImageItem imageItem = imageItems.get(i);
            if (selectedMap.containsKey(imageItem.imageId)) {
                imageItem.isSelected = true;
            } else {
                imageItem.isSelected = false;
            }
        }
        adapter.notifyDataSetChanged();
        // Shows the selected count against the limit. For example, two picks with a limit of 3
        // give "完成(2/3)".
        countText.setText("完成(" + (selectedMap != null ? selectedMap.size() : 0) + "/" + maxCount + ")");

    }

    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The file is named after the current time in milliseconds, inside a "pk" folder under
        // external storage.
        File file = new File(Environment.getExternalStorageDirectory() + "/pk/", String.valueOf(System.currentTimeMillis()) + ".jpg");
        //保证文件夹存在
        if (!file.exists()) {
            file.getParentFile().mkdirs();
        } else if (file.exists()) {
            file.delete();
        }
        capturePath = file.getPath();
        // The FileProvider authority is the package name plus ".myfileprovider". A provider must
        // be declared with exactly that authority, or getUriForFile throws.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName() + ".myfileprovider", file));
        startActivityForResult(intent, REQUEST_CAPTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled capture, is ignored and the grid
        // stays open.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CAPTURE:
                    // A camera shot is added only while the selection is below maxCount. The
                    // capture then skips the grid and goes straight to the edit screen.
                    if (selectedMap.size() < maxCount && !TextUtils.isEmpty(capturePath)) {
                        ImageItem item = new ImageItem();
                        // The captured photo gets the current time in milliseconds, as a string,
                        // for its imageId.
                        item.imageId = "" + System.currentTimeMillis();
                        item.sourcePath = capturePath;
                        selectedMap.put(item.imageId, item);
                        selectedList.add(item);
                        Intent intent = new Intent(ImageChooseActivity.this, ImageEditActivity.class);
                        Iterator<ImageItem> iterator = selectedList.iterator();
                        while (iterator.hasNext()) {    //初始化需要选择的图片
                            ImageItem item_s = iterator.next();
                            item_s.isChecked = false;
                        }
                        // Marks the last item checked, using the same rule as the confirm button,
                        // so the new photo is the one previewed first.
                        selectedList.get(selectedMap.size() - 1).isChecked = true;
                        intent.putExtra("maxNum", maxCount);
                        if (!TextUtils.isEmpty(destPath)) {
                            intent.putExtra("dest", destPath);
                        }
                        intent.putExtra("image_list", selectedList);
                        startActivity(intent);
                        finish();
                    }
                    break;
            }
        }
    }

    private a_2.a_3 selectListener = new a_2.a_3() {

        @Override
        public void a(ImageItem item, int position) {
            // Only position 0 starts the camera. Taps reported for any other position do nothing
            // here.
            if (position == 0) {
                openCamera();
            }
        }

        @Override
        public void b(ImageItem item, int position) {
            // Looks up the item by position in imageItems and ignores the item argument.
            ImageItem image = imageItems.get(position);
            Iterator<ImageItem> iterator;
            ImageItem item_s;
            if (image.isSelected) {
                image.isSelected = false;
                selectedMap.remove(image.imageId);
                // Removes the first list entry whose imageId matches, so an item carried over from
                // the edit screen is found by id. The break after remove stops the loop before the
                // iterator is used again on the modified list.
                iterator = selectedList.iterator();
                while (iterator.hasNext()) {
                    item_s = iterator.next();
                    if (image.imageId.equals(item_s.imageId)) {
                        selectedList.remove(item_s);
                        break;
                    }
                }
            } else {
                // With the limit of 3 already reached, a fourth pick shows the toast "最多选择3张图片"
                // and changes nothing. Deselecting is always allowed.
                if (selectedMap.size() >= maxCount) {
                    ToastUtil.showToast("最多选择" + maxCount + "张图片");
                    return;
                }
                image.isSelected = true;
                selectedMap.put(image.imageId, image);
                selectedList.add(image);
            }
            countText.setText("完成(" + selectedMap.size() + "/" + maxCount + ")");
            adapter.notifyDataSetChanged();
        }
    };

}
