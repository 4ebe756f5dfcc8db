/*
 * Reports a checked image item as an object and a removed one by position.
 */
package cn.tellazo.base.callback;

import com.nui.multiphotopicker.model.ImageItem;

/**
 * 图片编辑列表的选中和删除
 */
public interface ImageItemCallback {

    void onItemChecked(ImageItem imageItem);

    void onItemRemoved(int position);
}
