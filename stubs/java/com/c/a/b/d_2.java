// Stand-in for universal-image-loader's ImageLoader under the code's short names: hands on to the served ImageLoader singleton.
package com.c.a.b;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.c.a.b.a.b_2;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public final class d_2 {

    private static final d_2 INSTANCE = new d_2();

    private d_2() {
    }

    /** The loader. */
    public static d_2 a() {
        return INSTANCE;
    }

    /** Sets up the loader with a configuration. */
    public void a(e_2 configuration) {
        ImageLoader.getInstance().init(configuration.real());
    }

    /** Shows the image of uri in imageView with the default options. */
    public void a(String uri, ImageView imageView) {
        ImageLoader.getInstance().displayImage(uri, imageView);
    }

    /** Shows the image of uri in imageView with the given options. */
    public void a(String uri, ImageView imageView, c_2 options) {
        ImageLoader.getInstance().displayImage(uri, imageView, options == null ? null : options.real());
    }

    /** Shows the image of uri in imageView and reports to the listener. */
    public void a(String uri, ImageView imageView, final com.c.a.b.f.a_2 listener) {
        ImageLoader.getInstance().displayImage(uri, imageView, listener == null ? null : new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                listener.a(imageUri, view);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                listener.a(imageUri, view, failReason == null ? null : new b_2(failReason));
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                listener.a(imageUri, view, loadedImage);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                listener.b(imageUri, view);
            }
        });
    }
}
