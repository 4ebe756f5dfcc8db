/*
 * Receives a load result: the decoded bitmap on success, and only the view and URL on failure.
 */
package cn.tellazo.base.interfaces;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * 图片加载结果回调
 */
public interface ImageLoader {

    void onLoadComplete(ImageView imageView, String imageUrl, Bitmap loadedImage);

    void onLoadFailed(ImageView imageView, String imageUrl);
}
