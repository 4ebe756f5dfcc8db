/*
 * Adapts the Universal Image Loader singleton to the ImageDisplayer interface, so the library must
 * be initialised before any display call. Each instance holds one DisplayImageOptions that caches
 * in memory and on disk, honours EXIF orientation and decodes to RGB_565. The constructor with
 * resource ids, configureImageOptions and setImageOptions each replace those options for later
 * calls to the two-argument displayImage.
 */
package cn.tellazo.base.util;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import cn.tellazo.base.interfaces.ImageDisplayer;
import cn.tellazo.base.interfaces.ImageLoader;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class UniversalImageLoader implements ImageDisplayer {

    /**
     * Default options with no placeholder images, kept when the no-argument constructor is used;
     * RGB_565 takes two bytes per pixel and has no alpha.
     */
    private DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();

    public UniversalImageLoader(int loadingResId, int loadingForEmptyUrlResId, int loadingFailedResId) {
        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(loadingResId)
                .showImageForEmptyUri(loadingForEmptyUrlResId)
                .showImageOnFail(loadingFailedResId)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    public UniversalImageLoader() {
    }

    @Override
    public void displayImage(ImageView imageView, String url) {
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, imageView, imageOptions);
    }

    @Override
    public void displayImage(ImageView imageView, String url, final ImageLoader listener) {
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, imageView, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                // do nothing
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                if (listener != null) {
                    listener.onLoadFailed((ImageView) view, imageUri);
                }
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (listener != null) {
                    listener.onLoadComplete((ImageView) view, imageUri, loadedImage);
                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                // do nothing
            }
        });
    }

    @Override
    public void displayImageDefault(ImageView imageView, String url) {
        // Bypasses imageOptions and uses the loader's global default options.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, imageView);
    }

    public void setImageOptions(DisplayImageOptions imageOptions) {
        this.imageOptions = imageOptions;
    }

    public void configureImageOptions(int loadingResId, int loadingForEmptyUrlResId, int loadingFailedResId) {
        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(loadingResId)
                .showImageForEmptyUri(loadingForEmptyUrlResId)
                .showImageOnFail(loadingFailedResId)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }
}
