/*
 * Gives a display request's outcome: the view, the URI and the bitmap on success, and only the
 * view and URI on failure.
 */
package cn.tellazo.base.callback;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * 图片加载结果回调，ImageDisplayHelper.displayImageWithListener使用
 */
public interface ImageLoadListener {

    void onLoadingComplete(ImageView view, String imageUri, Bitmap bitmap);

    void onLoadingFailed(ImageView view, String imageUri);
}
