// Stand-in for universal-image-loader's ImageLoaderConfiguration and its builder under the code's short names: wraps the served classes.
package com.c.a.b;

import android.content.Context;

import com.c.a.b.a.g;
import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public final class e_2 {

    private final ImageLoaderConfiguration real;

    private e_2(ImageLoaderConfiguration real) {
        this.real = real;
    }

    /** The served library's configuration. */
    public ImageLoaderConfiguration real() {
        return real;
    }

    /** The builder. */
    public static class a_2 {
        private final ImageLoaderConfiguration.Builder builder;

        public a_2(Context context) {
            builder = new ImageLoaderConfiguration.Builder(context);
        }

        /** Priority of the loading threads. */
        public a_2 b(int priority) {
            builder.threadPriority(priority);
            return this;
        }

        /** Keep one size of each image in the memory cache. */
        public a_2 a() {
            builder.denyCacheImageMultipleSizesInMemory();
            return this;
        }

        /** Names the disk cache files. */
        public a_2 b(FileNameGenerator generator) {
            builder.diskCacheFileNameGenerator(generator);
            return this;
        }

        /** Disk cache size in bytes. */
        public a_2 f(int size) {
            builder.diskCacheSize(size);
            return this;
        }

        /** Order in which queued loads run. */
        public a_2 a(g type) {
            builder.tasksProcessingOrder(type.real());
            return this;
        }

        /** Builds the configuration. */
        public e_2 c() {
            return new e_2(builder.build());
        }
    }
}
