/*
 * Loads a URL into an ImageView and can report the result through an ImageLoader callback.
 */
package cn.tellazo.base.interfaces;

import android.widget.ImageView;

/**
 * 网络图片显示，由UniversalImageLoader实现
 */
public interface ImageDisplayer {

    void displayImage(ImageView imageView, String url);

    void displayImage(ImageView imageView, String url, ImageLoader listener);

    void displayImageDefault(ImageView imageView, String url);
}
