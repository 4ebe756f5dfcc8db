package cn.tellazo.base.util;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import cn.tellazo.base.interfaces.ImageDisplayer;
import cn.tellazo.base.interfaces.ImageLoader;

import com.c.a.b.a.b_2;
import com.c.a.b.c_2;
import com.c.a.b.d_2;

public class UniversalImageLoader implements ImageDisplayer {

    private c_2 imageOptions = new c_2.a_2()
            .b(true)
            .d(true)
            .e(true)
            .a(Bitmap.Config.RGB_565)
            .d();

    public UniversalImageLoader(int loadingResId, int loadingForEmptyUrlResId, int loadingFailedResId) {
        imageOptions = new c_2.a_2()
                .b(loadingResId)
                .c(loadingForEmptyUrlResId)
                .d(loadingFailedResId)
                .b(true)
                .d(true)
                .e(true)
                .a(Bitmap.Config.RGB_565)
                .d();
    }

    public UniversalImageLoader() {
    }

    @Override
    public void displayImage(ImageView imageView, String url) {
        d_2.a().a(url, imageView, imageOptions);
    }

    @Override
    public void displayImage(ImageView imageView, String url, final ImageLoader listener) {
        d_2.a().a(url, imageView, new com.c.a.b.f.a_2() {
            @Override
            public void a(String imageUri, View view) {
                // do nothing
            }

            @Override
            public void a(String imageUri, View view, b_2 failReason) {
                if (listener != null) {
                    listener.onLoadFailed((ImageView) view, imageUri);
                }
            }

            @Override
            public void a(String imageUri, View view, Bitmap loadedImage) {
                if (listener != null) {
                    listener.onLoadComplete((ImageView) view, imageUri, loadedImage);
                }
            }

            @Override
            public void b(String imageUri, View view) {
                // do nothing
            }
        });
    }

    @Override
    public void displayImageDefault(ImageView imageView, String url) {
        d_2.a().a(url, imageView);
    }

    public void setImageOptions(c_2 imageOptions) {
        this.imageOptions = imageOptions;
    }

    public void configureImageOptions(int loadingResId, int loadingForEmptyUrlResId, int loadingFailedResId) {
        imageOptions = new c_2.a_2()
                .b(loadingResId)
                .c(loadingForEmptyUrlResId)
                .d(loadingFailedResId)
                .b(true)
                .d(true)
                .e(true)
                .a(Bitmap.Config.RGB_565)
                .d();
    }
}
