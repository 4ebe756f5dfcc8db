/*
 * Shows a grid of picked images whose last list entry acts as an add button, with thumbnails sized
 * from the column count given at construction. Tapping the add entry launches ImageChooseActivity
 * with the limit, an optional destination directory and the images picked so far, unless the limit
 * is reached. Tapping a remove badge deletes that entry from dataList, tells the
 * ImageChangeListener and refreshes the grid. The list is shared state: setImageList replaces it
 * and removals change it in place.
 */
package cn.tellazo.gotgoodbargain.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.tellazo.base.util.AppLogger;
import cn.tellazo.base.util.ToastUtil;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.activity.ImageChooseActivity;

import com.norvelix.android.base.adapter.BaseListAdapter;
import com.nui.multiphotopicker.model.ImageItem;
import com.nui.multiphotopicker.util.ImageDisplayer;
import com.e.a.scale.ScaleUtil;

import java.util.ArrayList;

/**
 * 图片选择的Adapter
 */
public class ImagePickerAdapter extends BaseListAdapter {

    /**
     * Upper limit on images; setMaxCount ignores zero and negative values, so the default 3 stays.
     */
    private int maxCount = 3;
    private int addBackground;
    private int itemSize;
    private String destDir;
    private ImageChangeListener changeListener;
    private ImageGridListener gridListener;
    private int addIconRes = R.mipmap.ic_add;

    public ImagePickerAdapter(Context context, ArrayList<? extends Object> list, ImageGridListener gridListener, int spanCount) {
        super(context, list);

        // item size as a fraction of the screen width, by column count
        itemSize = ScaleUtil.getWidthPercent(context, 0.2857143F);
        // A spanCount other than 3, 4 or 5 falls to default and keeps the three-column size set
        // just above.
        switch (spanCount){
            case 3:
                itemSize = ScaleUtil.getWidthPercent(context, 0.2857143F);
                break;
            case 4:
                itemSize = ScaleUtil.getWidthPercent(context, 0.2F);
                break;
            case 5:
                itemSize = ScaleUtil.getWidthPercent(context, 0.18181819F);
                break;
            default:
                break;
        }

        // Both the add button and the image thumbnails get this transparent background.
        addBackground = context.getResources().getColor(android.R.color.transparent);
        this.gridListener = gridListener;
    }

    public ImagePickerAdapter(Context context, ArrayList<? extends Object> list) {
        this(context,list, null,3);
    }


    public void setAddIconRes(int iconRes) {
        this.addIconRes = iconRes;
    }

    public void setChangeListener(ImageChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public void setMaxCount(int maxCount) {
        if (maxCount > 0)
            this.maxCount = maxCount;
    }

    public void setDestDir(String destDir) {
        this.destDir = destDir;
    }

    class ViewHolder {
        ImageView thumbView;
        LinearLayout removeView;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        AppLogger.logError("AAA", "****************getView in pic add grid view");
        ViewHolder holder;
        // The cast runs before the position check, so every entry, the trailing add entry
        // included, must be an ImageItem or null.
        ImageItem item = (ImageItem) dataList.get(position);
        View targetView = convertView;
        if (convertView == null) {
            holder = new ViewHolder();
            targetView = LayoutInflater.from(context).inflate(R.layout.add_pic_item_view, null);
            holder.thumbView = targetView.findViewById(R.id.iv_goods_icon);
            holder.removeView = targetView.findViewById(R.id.iv_remove);
            // The thumbnail is squared to itemSize only when the view is inflated; recycled views
            // keep that size.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.thumbView.getLayoutParams();
            params.width = itemSize;
            params.height = itemSize;
            holder.thumbView.setLayoutParams(params);
            targetView.setTag(holder);
        } else {
            holder = (ViewHolder) targetView.getTag();
        }
            // the last item is the "add" button
            if (position == dataList.size() - 1 ) {
                holder.thumbView.setImageResource(addIconRes);
                holder.thumbView.setBackgroundColor(addBackground);
                holder.removeView.setVisibility(View.INVISIBLE);
                holder.thumbView.setOnClickListener(v -> {
                    // The add entry's position equals the number of real images. With maxCount 3
                    // and three images the list holds four entries and the add entry sits at
                    // position 3, so a tap shows the limit toast instead of opening the chooser.
                    if (position == maxCount) {
                        ToastUtil.showToast("最多添加" + maxCount + "张！");
                    } else {
                        Intent intent = new Intent(context, ImageChooseActivity.class);
                        intent.putExtra("maxNum", maxCount);
                        if (!TextUtils.isEmpty(destDir)) {
                            intent.putExtra("dest", destDir);
                        }
                        // A size of 1 means only the add entry exists, so an empty list is sent.
                        // Otherwise the images before the add entry are copied into a new
                        // ArrayList, so the extra holds a standalone list rather than a view of
                        // dataList.
                        if (dataList.size() == 1){
                            intent.putExtra("image_list", new ArrayList<ImageItem>());
                        }else{
                            ArrayList<Object> beanList = new ArrayList<>();
                            beanList.addAll(dataList.subList(0, dataList.size() - 1));
                            intent.putExtra("image_list", beanList);
                        }

                        context.startActivity(intent);
                    }
                });
            } else {
                ImageDisplayer.getInstance(context).displayBmp(holder.thumbView, item.thumbnailPath, item.sourcePath);
                holder.thumbView.setBackgroundColor(addBackground);
                holder.removeView.setVisibility(View.VISIBLE);
                // Clearing the listener stops a recycled view that was once the add entry from
                // still opening the chooser.
                holder.thumbView.setOnClickListener(null);
            }

        // The listener captures this bind's position; notifyDataSetChanged rebinds every row, so
        // after a deletion each remove badge gets its shifted index.
        holder.removeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dataList.remove(position);
                if (changeListener != null)
                    changeListener.onImageChanged();
                //更新
                notifyDataSetChanged();
            }
        });

        return targetView;
    }

    /**
     * Replaces the list without refreshing; the caller must call notifyDataSetChanged to redraw.
     */
    public void setImageList(ArrayList<? extends Object> list) {
        dataList = list;
    }

    public interface ImageGridListener {
        void onGridTap();
    }

    public interface ImageChangeListener {
        void onImageChanged();
    }
}
