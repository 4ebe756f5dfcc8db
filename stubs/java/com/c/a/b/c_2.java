// Stand-in for universal-image-loader's DisplayImageOptions and its builder under the code's short names: wraps the served classes.
package com.c.a.b;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public final class c_2 {

    private final DisplayImageOptions real;

    private c_2(DisplayImageOptions real) {
        this.real = real;
    }

    /** The served library's options. */
    public DisplayImageOptions real() {
        return real;
    }

    /** The builder. */
    public static class a_2 {
        private final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

        /** Image shown while loading. */
        public a_2 b(int resId) {
            builder.showImageOnLoading(resId);
            return this;
        }

        /** Image shown for an empty uri. */
        public a_2 c(int resId) {
            builder.showImageForEmptyUri(resId);
            return this;
        }

        /** Image shown when loading fails. */
        public a_2 d(int resId) {
            builder.showImageOnFail(resId);
            return this;
        }

        /** Keep loaded images in the memory cache. */
        public a_2 b(boolean cache) {
            builder.cacheInMemory(cache);
            return this;
        }

        /** Keep loaded images in the disk cache. */
        public a_2 d(boolean cache) {
            builder.cacheOnDisk(cache);
            return this;
        }

        /** Honour the EXIF orientation of JPEGs. */
        public a_2 e(boolean consider) {
            builder.considerExifParams(consider);
            return this;
        }

        /** Decoded bitmap config. */
        public a_2 a(Bitmap.Config config) {
            builder.bitmapConfig(config);
            return this;
        }

        /** Builds the options. */
        public c_2 d() {
            return new c_2(builder.build());
        }
    }
}
