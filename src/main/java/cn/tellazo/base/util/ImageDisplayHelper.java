/*
 * Adapts the ImageLoader callback of the inherited displayImage to the ImageLoadListener
 * interface. Callers written against ImageLoadListener then use the same loading path with no
 * loader code of their own.
 */
package cn.tellazo.base.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

import cn.tellazo.base.callback.ImageLoadListener;
import cn.tellazo.base.interfaces.ImageLoader;

/**
 * UniversalImageLoader加上用ImageLoadListener回调的加载
 */
public class ImageDisplayHelper extends UniversalImageLoader {

    public void displayImageWithListener(ImageView imageView, String url, final ImageLoadListener listener) {
        displayImage(imageView, url, new ImageLoader() {
            @Override
            public void onLoadComplete(ImageView view, String imageUrl, Bitmap loadedImage) {
                // A null listener is allowed: the image still loads, and both outcomes are
                // dropped.
                if (listener != null) {
                    listener.onLoadingComplete(view, imageUrl, loadedImage);
                }
            }

            @Override
            public void onLoadFailed(ImageView view, String imageUrl) {
                if (listener != null) {
                    listener.onLoadingFailed(view, imageUrl);
                }
            }
        });
    }
}
