// Stand-in for universal-image-loader's ImageLoadingListener under the code's short names; d_2 hands it on to the served loader.
package com.c.a.b.f;

import android.graphics.Bitmap;
import android.view.View;

import com.c.a.b.a.b_2;

public interface a_2 {

    /** Loading started. */
    void a(String imageUri, View view);

    /** Loading failed. */
    void a(String imageUri, View view, b_2 failReason);

    /** Loading finished with the image. */
    void a(String imageUri, View view, Bitmap loadedImage);

    /** Loading was cancelled. */
    void b(String imageUri, View view);
}
