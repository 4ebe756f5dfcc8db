// Stand-in for multiphotopicker's bitmap helper under the code's short name: a(ImageView, thumb, source)
// shows a local picture (through ImageDisplayer), a(path, thumbnail) decodes a file, scaled down to a
// thumbnail when asked.
package com.nui.multiphotopicker.b;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.nui.multiphotopicker.util.ImageDisplayer;

public class b_2 {

    private static final int THUMBNAIL_SIZE = 256;
    private static b_2 instance;

    private final Context context;

    private b_2(Context context) {
        this.context = context;
    }

    public static synchronized b_2 a(Context context) {
        if (instance == null) {
            instance = new b_2(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    public void a(ImageView imageView, String thumbPath, String sourcePath) {
        ImageDisplayer.getInstance(context).displayBmp(imageView, thumbPath, sourcePath);
    }

    public Bitmap a(String path, boolean thumbnail) {
        if (!thumbnail) {
            return BitmapFactory.decodeFile(path);
        }
        Bitmap sampled = ImageDisplayer.decode(path, THUMBNAIL_SIZE);
        if (sampled == null) {
            return null;
        }
        int longer = Math.max(sampled.getWidth(), sampled.getHeight());
        if (longer <= THUMBNAIL_SIZE) {
            return sampled;
        }
        float scale = THUMBNAIL_SIZE / (float) longer;
        return Bitmap.createScaledBitmap(sampled, Math.max(1, Math.round(sampled.getWidth() * scale)),
                Math.max(1, Math.round(sampled.getHeight() * scale)), true);
    }
}
