/*
 * Shows the chosen images as a horizontal strip of thumbnails above one large crop and rotate
 * preview, then sends the list on to a screen chosen by the "dest" extra. The list arrives as
 * "image_list" in onCreate or onNewIntent. refreshPreview makes sure one item is checked (the last
 * one if none is) and loads that item into clipLayout. ThumbAdapter works on the same ImageItem
 * list as imageList. It moves the check on tap, removes items on delete and reports back through
 * the ImageItemCallback methods. Cropping runs on a background thread, and handler applies the new
 * file paths on the main thread.
 */
package cn.tellazo.gotgoodbargain.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tellazo.base.activity.BaseAppCompatActivity;
import cn.tellazo.base.callback.ImageItemCallback;
import cn.tellazo.base.util.DisplayUtils;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.activity.mycenter.AppraiseActivity;
import cn.tellazo.gotgoodbargain.activity.mycenter.FeedBackActivity;
import cn.tellazo.gotgoodbargain.activity.mycenter.ShellOrderSaleAfterApplyActivity;

import com.norvelix.android.base.view.ClipImageLayout;
import com.garranor.utils.FileUtil;
import com.garranor.utils.BitmapUtil;
import com.garranor.utils.StringUtil;
import com.nui.multiphotopicker.b.b_2;
import com.nui.multiphotopicker.model.ImageItem;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ImageEditActivity extends BaseAppCompatActivity implements View.OnClickListener, ImageItemCallback {
    private ImageView backButton;
    private TextView nextButton;
    private ImageView clipButton;
    private ImageView rotateButton;
    private ClipImageLayout clipLayout;
    private RecyclerView thumbList;
    private ThumbAdapter thumbAdapter;
    private ArrayList<ImageItem> imageList = new ArrayList<>();
    /**
     * Keeps the activity as a Context for use inside the anonymous thread and the adapter's click
     * listeners.
     */
    private Context _this;
    private int maxNum;//最大图片数
    private String destPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_edit);
        _this = this;
        // Defaults to -1 when the extra is absent. In that case the adapter keeps its own limit of
        // 3.
        maxNum = getIntent().getIntExtra("maxNum", -1);
        destPath = getIntent().getStringExtra("dest");
        initViews();
        loadImageList();
    }

    protected void initViews() {
        backButton = findViewById(R.id.iv_back);
        clipButton = findViewById(R.id.iv_clip);
        rotateButton = findViewById(R.id.iv_roate);
        nextButton = findViewById(R.id.tv_next);
        clipLayout = findViewById(R.id.ll_clip_img);
        thumbList = findViewById(R.id.rv_img);
        clipButton.setOnClickListener(this);
        rotateButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ImageEditActivity.this);
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, which lays the thumbnails out in a row.
        linearLayoutManager.setOrientation(0);
        thumbList.setLayoutManager(linearLayoutManager);
        // The adapter first receives the empty initial list. loadImageList then replaces
        // imageList, and refreshPreview hands the new object to the adapter through setItems.
        thumbAdapter = new ThumbAdapter(ImageEditActivity.this, imageList);
        if (maxNum > 0) {
            thumbAdapter.setMaxCount(maxNum);
        }
        thumbList.setAdapter(thumbAdapter);
    }

    protected void loadImageList() {//本质上是从上个界面传递过来的选择的图片列表数据
        // This is null if the extra is missing. refreshPreview and the adapter's getItemCount both
        // accept null.
        imageList = (ArrayList<ImageItem>) getIntent().getSerializableExtra("image_list");
        refreshPreview();
    }

    //刷新当前图片预览
    private void refreshPreview() {
        // The first checked item wins. If none is checked, the last item becomes checked; for
        // example, with three items and no check, index 2 is checked and shown.
        String showFilePath = "";
        boolean choose = false;
        if (imageList != null) {
            for (int i = 0; i < imageList.size(); i++) {
                if (imageList.get(i).isChecked) {
                    choose = true;
                    showFilePath = imageList.get(i).sourcePath;
                    break;
                }
            }
        }
        if (!choose && imageList != null && imageList.size() >= 1) {
            imageList.get(imageList.size() - 1).isChecked = true;
            showFilePath = imageList.get(imageList.size() - 1).sourcePath;
        }
        clipLayout.setWidthf(1.0f);
        // An empty path leaves whatever image clipLayout already holds.
        if (!TextUtils.isEmpty(showFilePath)) {
            clipLayout.setZoomImg(Uri.fromFile(new File(showFilePath)));
        }
        thumbAdapter.setItems(imageList);
        if (imageList != null) {
            thumbList.scrollToPosition(imageList.size() > 1 ? imageList.size() - 1 : 0);//滑动到最后一个或者第一个，与有选中无关
        }



    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // loadImageList reads getIntent(). Without setIntent here, a relaunch would reload the
        // list from the old intent.
        setIntent(intent);
        loadImageList();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        } else if (view.getId() == R.id.tv_next) {
            // FeedBackActivity is the default target. A "dest" of "afterSale" or "appraise"
            // switches the target, and any other value falls back to feedback.
            Intent intent = new Intent(ImageEditActivity.this, FeedBackActivity.class);
            if (!TextUtils.isEmpty(destPath)) {
                switch (destPath) { //这个父页面，需要就多写几条，没多就算
                    case "afterSale":
                        intent = new Intent(this, ShellOrderSaleAfterApplyActivity.class);
                        break;
                    case "appraise":
                        intent = new Intent(this, AppraiseActivity.class);
                        break;
                }
            }
            // Sends the list with any cropped paths already applied by handler.
            intent.putExtra("image_list", imageList);
            startActivity(intent);
            finish();
        } else if (view.getId() == R.id.iv_clip) {
            cropAndSave();
        } else if (view.getId() == R.id.iv_roate) {
            rotateImage();
        }
    }

    @Override
    public void onItemChecked(ImageItem imageItem) {
        // Clears the preview, then loads the tapped item's source file.
        clipLayout.clear();
        clipLayout.setZoomImg(Uri.fromFile(new File(imageItem.sourcePath)));
    }

    @Override
    public void onItemRemoved(int position) {//目前就是在删除之后调用
        clipLayout.clear();
        for (int i = 0; i < imageList.size(); i++) {
            if (imageList.get(i).isChecked) {
                clipLayout.setZoomImg(Uri.fromFile(new File(imageList.get(i).sourcePath)));
                break;
            }
        }
        refreshPreview();
    }

    private void cropAndSave() {
        isFinishing();
        ImageItem checkedItem = null;
        // The item checked at the moment of the tap is captured here. target is null if no item is
        // checked.
        for (int i = 0; i < imageList.size(); i++) {
            if (imageList.get(i).isChecked) {
                checkedItem = imageList.get(i);
                break;
            }
        }
        final ImageItem target = checkedItem;
        new Thread() {
            @Override
            public void run() {
                // The crop and both file writes happen off the main thread. The image name and the
                // thumbnail name each call getCurrentTimeStamp separately.
                Bitmap map = clipLayout.clip();
                String picsDirPath = FileUtil.getAppRootPath(_this) + FileUtil.getCurrentTimeStamp() + ".jpg";
                String thumbDirPath = FileUtil.getThumbPath(_this) + FileUtil.getCurrentTimeStamp() + ".jpg";
                try {
                    FileUtil.createDirectory(FileUtil.rootDirPath);
                    FileUtil.createDirectory(FileUtil.thumbDirPath);
                    BitmapUtil.saveBitmap(picsDirPath, map, 100, "jpg");
                    Bitmap thumb = b_2.a(_this).a(picsDirPath, true);
                    BitmapUtil.saveBitmap(thumbDirPath, thumb, 100, "jpg");
                } catch (IOException e) {
                    // On IOException the stack trace is printed, and the message below is still
                    // sent with the same paths.
                    e.printStackTrace();
                }

                Map<String, Object> results = new HashMap<>();
                results.put("item", target);
                results.put("path", picsDirPath);
                results.put("thumbPath", thumbDirPath);
                Message msg = new Message();
                // handler does not inspect what, so 101 only labels the message.
                msg.what = 101;
                msg.obj = results;
                // Posting through handler moves the list update onto the thread that created the
                // handler: the main thread, since it is a field of the activity.
                handler.sendMessage(msg);

            }
        }.start();

    }

    private void rotateImage() {
        clipLayout.rotate();
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The cropped result goes to the item that was checked when the crop started.
            Map<String, Object> results = (Map<String, Object>) msg.obj;
            for (int i = 0; i < imageList.size(); i++) {
                // Matching uses object identity. If the target was deleted while the crop ran,
                // nothing matches and the result is dropped.
                if (imageList.get(i) == results.get("item")) {
                    // The new timestamp id no longer equals the scanned image's id. Once the list
                    // goes back to ImageChooseActivity, which matches by imageId, the original
                    // grid cell will not show as selected.
                    imageList.get(i).imageId = StringUtil.getTimestampString();
                    imageList.get(i).thumbnailPath = results.get("thumbPath").toString();
                    imageList.get(i).sourcePath = results.get("path").toString();
                    // The preview is reloaded only if the cropped item is still the checked one.
                    if (imageList.get(i).isChecked) {
                        clipLayout.setZoomImg(Uri.fromFile(new File(imageList.get(i).sourcePath)));
                    }
                    thumbAdapter.setItems(imageList);
                    break;
                }
            }
        }
    };


    /**
     * Binds one cell per image, plus a trailing add tile while the list holds fewer than maxCount
     * images.
     */
    public class ThumbAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Limit used for the add tile and the item count. setMaxCount ignores values that are not
         * positive.
         */
        private int maxCount = 3;
        private Context context;
        private ArrayList<ImageItem> items;
        private ImageItemCallback callback;
        private Drawable placeholder;
        private int itemWidth;
        private int itemHeight;
        private int padding;

        public ArrayList<ImageItem> getItems() {
            return items;
        }

        /**
         * Stores the reference without copying it. Because the activity passes imageList, any
         * delete done here also shrinks imageList.
         */
        public void setItems(ArrayList<ImageItem> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        public void setMaxCount(int count) {
            if (count > 0) {
                this.maxCount = count;
            }
        }

        public ThumbAdapter(Context ctx, ArrayList<ImageItem> items) {
            this.context = ctx;
            this.items = items;
            // Thumbnails are 50dp squares, converted to pixels once at construction.
            itemHeight = DisplayUtils.dip2px(this.context, 50.0F);
            itemWidth = itemHeight;
            placeholder = new ColorDrawable(getResources().getColor(android.R.color.transparent));
            // callback stays null unless the context implements ImageItemCallback, which
            // ImageEditActivity does.
            if (ctx instanceof ImageItemCallback) {
                callback = (ImageItemCallback) ctx;
            }
            padding = DisplayUtils.dip2px(context, 1.0F);
        }

        @Override
        public int getItemViewType(int position) {

            return super.getItemViewType(position);
        }


        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = View.inflate(context, R.layout.list_item_publish, null);
            ThumbHolder holder = new ThumbHolder(v);
            FrameLayout.LayoutParams params =
                    (FrameLayout.LayoutParams) holder.image.getLayoutParams();
            params.width = itemWidth;
            params.height = itemHeight;
            holder.image.setLayoutParams(params);
            holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.image.setCropToPadding(true);

            return holder;
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
            final ThumbHolder holder = (ThumbHolder) viewHolder;
            // With a limit of 3 and two images, getItemCount is 3 and position 2 becomes the add
            // tile. With three images the count stays 3, and positions 0 to 2 are all images.
            if (position == getItemCount() - 1 && canAddMore()) {//是最后一个图片需要做的事情
                holder.image.setBackgroundDrawable(placeholder);
                holder.deleteButton.setVisibility(View.INVISIBLE);
                holder.image.setImageResource(R.mipmap.ic_add);
                holder.image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ImageEditActivity.this, ImageChooseActivity.class);
                        intent.putExtra("maxNum", maxCount);
                        if (!TextUtils.isEmpty(destPath)) {
                            intent.putExtra("dest", destPath);
                        }
                        // Passes the adapter's list so the chooser starts with these images
                        // preselected. This screen is not finished here.
                        intent.putExtra("image_list", items);
                        startActivity(intent);
                    }
                });
            } else {
                holder.deleteButton.setVisibility(View.VISIBLE);
                final ImageItem item = items.get(position);
                b_2.a(context).a(holder.image,
                        item.thumbnailPath, item.sourcePath);
                if (item.isChecked) {
                    holder.image.setBackgroundResource(R.drawable.rect_border_red);
                } else {
                    holder.image.setBackgroundDrawable(placeholder);
                }
                b_2.a(context).a(holder.image,
                        item.thumbnailPath, item.sourcePath);
                holder.image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clears only the first checked item found, which assumes at most one item
                        // is checked at a time.
                        for (int i = 0; i < getItemCount(); i++) {//先把之前选中的那个改成不选中
                            if (items.get(i).isChecked) {
                                items.get(i).isChecked = false;
                                break;
                            }
                        }
                        item.isChecked = true;//当前点击的设置为选中
                        notifyDataSetChanged();
                        callback.onItemChecked(item);//传递当前选中的ImageItem
                    }
                });
                holder.deleteButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {//删除current 的 item，最后调用onItemRemoved刷新preview
                        // Deleting the checked item moves the check to the previous item, or to
                        // the next item when the first one is deleted. For example, deleting
                        // checked A from [A, B] checks B.
                        if (item.isChecked) {//如果删除的是一个选中的，选中上一个，如果不存在，选中下一个
                           if (position >= 1) {
                                highlightItem(holder.image, position - 1);
                            } else if (items.size() > 1) {
                                highlightItem(holder.image, position + 1);
                            }
                        }
                        // Uses the position captured when the cell was bound. notifyDataSetChanged
                        // rebinds every cell, so positions are current again after each delete.
                        items.remove(position);//删除current
                        notifyDataSetChanged();
                        // Once the last image is gone, returns to the chooser with the now empty
                        // shared list and finishes this screen.
                        if (items.size() == 0) {//if not exist
                            Intent skipFirstPhotoView = new Intent(_this, ImageChooseActivity.class);
                            skipFirstPhotoView.putExtra("maxNum", maxCount);
                            if (!TextUtils.isEmpty(destPath)) {
                                skipFirstPhotoView.putExtra("dest", destPath);
                            }
                            skipFirstPhotoView.putExtra("image_list", imageList);
                            startActivity(skipFirstPhotoView);
                            finish();
                        } else {
                            callback.onItemRemoved(position);

                        }
                    }
                });
            }

        }

        private void highlightItem(ImageView view, int position) {//就是吧第position个设为高亮
            // Clears the first checked item, then checks the one at position. The view argument is
            // not used.
            for (int i = 0; i < items.size(); i++) {//先把之前选中的那个改成不选中
                if (items.get(i).isChecked) {
                    items.get(i).isChecked = false;
                    break;
                }
            }
            items.get(position).isChecked = true;
        }


        @Override
        public int getItemCount() {
            // With a limit of 3: a null list gives 1 (the add tile only), 0 items give 1, 2 items
            // give 3, and 3 items give 3. Any items beyond the limit are not shown.
            if (items == null) {
                return 1;
            } else if (items.size() < maxCount) {
                return items.size() + 1;
            } else {
                return maxCount;
            }
        }

        private boolean canAddMore() {
            // Uses the same condition as getItemCount, so the last position is the add tile
            // exactly when the count included one.
            return items == null || items.size() < maxCount;
        }

        public class ThumbHolder extends RecyclerView.ViewHolder {

            public ImageView image;
            public ImageView deleteButton;

            public ThumbHolder(View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.iv_show);
                deleteButton = itemView.findViewById(R.id.iv_delete);
            }
        }
    }
}
