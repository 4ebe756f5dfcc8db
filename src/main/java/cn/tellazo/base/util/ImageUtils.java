/*
 * Bitmap helpers for decoding, resizing, rotating, blurring, masking and saving images, plus
 * launchers for crop screens. The decoders read the image bounds first and pick an inSampleSize
 * before the real decode. The Matrix-based resizers create a new bitmap, and some recycle their
 * input, so callers must keep only the returned bitmap. stackBlur chains boxBlurPass and
 * triangleBlurPass; each writes its output transposed, so two calls with width and height swapped
 * blur rows, then columns, and restore the orientation. The recycle helpers walk a view tree and
 * free the bitmaps shown by its ImageViews.
 */
package cn.tellazo.base.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.tellazo.base.activity.CropImageActivity;
import cn.tellazo.gotgoodbargain.AppConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {
    /**
     * Blur radius in pixels for the horizontal and vertical passes: the whole part sets the box
     * window and the fractional part drives triangleBlurPass. blurPasses is the number of
     * row-then-column box rounds.
     */
    private static float blurRadiusX = 10f;
    private static float blurRadiusY = 10f;
    private static int blurPasses = 7;


    /**
     * Ratio of the width to reqWidth rounded to nearest, or 1 when the width already fits; width
     * 1000 with reqWidth 300 gives round(3.33) = 3.
     */
    private static int widthSampleSize(BitmapFactory.Options options, int reqWidth) {
        final int width = options.outWidth;

        int inSampleSize = 1;

        if (width > reqWidth) {
            inSampleSize = Math.round((float) width / (float) reqWidth);
        }
        return inSampleSize;
    }

    /**
     * Once any side exceeds reqSize, takes the longer side's ratio to reqSize, rounded to nearest;
     * otherwise 1. For reqSize 1000: 4000x3000 gives 4, 800x3000 gives 3 and 900x900 gives 1.
     * Rounding can leave the decoded side above reqSize: 1400 gives 1.
     */
    private static int maxSideSampleSize(BitmapFactory.Options options, int reqSize) {
        final int width = options.outWidth;
        final int height = options.outHeight;

        int inSampleSize = 1;

        if (width > reqSize && height <= reqSize) {
            inSampleSize = Math.round((float) width / (float) reqSize);
        } else if (height > reqSize && width <= reqSize) {
            inSampleSize = Math.round((float) height / (float) reqSize);
        } else if (width > reqSize && height > reqSize) {
            if (width >= height) {
                inSampleSize = Math.round((float) width / (float) reqSize);
            } else {
                inSampleSize = Math.round((float) height / (float) reqSize);
            }
        }

        return inSampleSize;
    }

    @SuppressWarnings("unused")
    @Deprecated
    public static Bitmap decodeScaledByWidth(String fileName, int maxWidth) {
        Bitmap bitmap;
        if (maxWidth > 0) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // This decode only fills outWidth and outHeight without allocating pixels, so the
            // sample size can be chosen before the real decode; maxWidth of zero or less decodes
            // at full size instead.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(fileName, options);
            options.inSampleSize = widthSampleSize(options, maxWidth);
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeFile(fileName, options);
        } else {
            bitmap = BitmapFactory.decodeFile(fileName);
        }
        return bitmap;
    }

    /**
     * Same two-pass decode as decodeScaledByWidth, but limited by the longer side through
     * maxSideSampleSize.
     */
    public static Bitmap decodeScaledByMaxSide(String fileName, int maxSize) {
        Bitmap bitmap;
        if (maxSize > 0) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(fileName, options);
            options.inSampleSize = maxSideSampleSize(options, maxSize);
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeFile(fileName, options);
        } else {
            bitmap = BitmapFactory.decodeFile(fileName);
        }
        return bitmap;
    }

    /**
     * Scales by the width when the bitmap is wider than tall, otherwise by the height, keeping the
     * aspect ratio. Only that one bound is applied: 2000x1900 with maxWidth 500 and maxHeight 400
     * becomes 500x475. The input is recycled afterwards.
     */
    public static Bitmap scaleAndRecycle(Bitmap bitmap, int maxWidth, int maxHeight) {
        Matrix m = new Matrix();
        int bmWidth = bitmap.getWidth();
        int bmHeight = bitmap.getHeight();
        float scale;
        if (bmWidth > bmHeight) {
            scale = ((float) maxWidth) / bmWidth;
        } else {
            scale = ((float) maxHeight) / bmHeight;
        }
        m.postScale(scale, scale);
        Bitmap scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0,
                bitmap.getWidth(), bitmap.getHeight(), m, true);
        bitmap.recycle();
        return scaledBitmap;
    }

    /**
     * Sample size is the longer side divided by newSize, truncated and at least 1. With newSize
     * 1000, 4000x3000 gives 4, while 1900x1000 gives 1 and keeps full size. Unlike
     * maxSideSampleSize this truncates rather than rounds.
     */
    public static Bitmap decodeSampledStream(String filePath, int newSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int width = options.outWidth;
        int height = options.outHeight;
        options.inJustDecodeBounds = false;
        float largestSide = Math.max(width, height);
        int inSize = (int) (largestSide / (float) newSize);
        if (inSize <= 1) {
            inSize = 1;
        }
        options.inSampleSize = inSize;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(filePath);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        Bitmap bitmap = BitmapFactory.decodeStream(fis, null, options);
        if (fis != null) {
            try {
                fis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * Scales up or down so the longer side becomes newSize, keeping the aspect ratio: 800x600 with
     * 400 gives 400x300. The source is not recycled here.
     */
    public static Bitmap scaleToMaxSide(Bitmap bitmap, int newSize) {
        Matrix matrix = new Matrix();
        int bitmapSize = Math.max(bitmap.getWidth(), bitmap.getHeight());
        float scaleRatio = ((float) newSize) / bitmapSize;
        matrix.postScale(scaleRatio, scaleRatio);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Asks an external crop activity for a 1:1 crop at outputX by outputY, with the cropped image
     * requested back in the result data; the outcome arrives in onActivityResult under
     * requestCode.
     */
    public static void startSystemCrop(Activity activity, Uri imageUri, int outputX, int outputY, int requestCode) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(imageUri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("outputFormat", "JPEG");
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("return-data", true);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Runs blurPasses rounds of a row box blur followed by a column box blur, then one fractional
     * pass in each direction, and builds an ARGB_4444 bitmap from the result. With the radius at
     * 10 the fraction is 0, so the triangle passes only copy.
     */
    public static Drawable stackBlur(Bitmap src) {
        int w = src.getWidth();
        int h = src.getHeight();
        int len = w * h;
        int[] pixels = new int[len];
        int[] zips = new int[len];
        final Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
        src.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int i = 0; i < blurPasses; i++) {
            boxBlurPass(pixels, zips, w, h, blurRadiusX);
            boxBlurPass(zips, pixels, h, w, blurRadiusY);
        }
        triangleBlurPass(pixels, zips, w, h, blurRadiusX);
        triangleBlurPass(zips, pixels, h, w, blurRadiusY);

        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return new BitmapDrawable(null, bitmap);
    }

    // Box blur along each row, writing the result transposed into dst
    static void boxBlurPass(int[] src, int[] dst, int w, int h, float r) {

        // The lookup table turns a channel sum over the 2r+1 window into its average with no
        // per-pixel division. Sums never exceed 255 times the window size, so 256 entries per
        // window slot suffice; r = 10 gives window 21 and 5376 entries.
        int tableSize = (int) r * 2 + 1;
        int hw = w - 1;
        int[] divide = new int[256 * tableSize];
        for (int i = 0; i < 256 * tableSize; i++) {
            divide[i] = i / tableSize;
        }
        int i = 0;
        for (int y = 0; y < h; y++) {
            int outA = 0, outR = 0, outG = 0, outB = 0;
            // Seeds the window for x = 0; positions left of the row repeat the first pixel through
            // clamp, so edges are weighted toward their border pixel.
            for (int x = -(int) r; x <= r; x++) {
                int p = src[i + clamp(x, 0, hw)];
                outA += p >> 24 & 0xff;
                outR += p >> 16 & 0xff;
                outG += p >> 8 & 0xff;
                outB += p & 0xff;
            }
            // Output for (x, y) lands at x*h + y, the transposed position, so ti starts at y and
            // steps by h.
            int ti = y;
            for (int x = 0; x < w; x++) {
                dst[ti] = divide[outA] << 24
                        | divide[outR] << 16
                        | divide[outG] << 8
                        | divide[outB];
                // Slides the window one pixel right by adding the pixel entering at x+r+1 and
                // removing the one leaving at x-r, each clamped to the row.
                int p1 = x + (int) r + 1;
                if (p1 > hw) p1 = hw;
                p1 = src[i + p1];
                int p2 = x - (int) r;
                if (p2 < 0) p2 = 0;
                p2 = src[i + p2];
                outA += (p1 >> 24 & 0xff)
                        - (p2 >> 24 & 0xff);
                // Subtraction binds tighter than >>, so the masked difference is what gets
                // shifted. Both terms are multiples of 65536, so this gives the exact channel
                // difference, negative values included.
                outR += (p1 & 0xff0000)
                        - (p2 & 0xff0000) >> 16;
                outG += (p1 & 0xff00)
                        - (p2 & 0xff00) >> 8;
                outB += (p1 & 0xff)
                        - (p2 & 0xff);
                ti += h;
            }
            i += w;
        }
    }

    // Blurs by the fractional part of the radius, writing the result transposed into dst
    static void triangleBlurPass(int[] src, int[] dst, int w, int h, float r) {
        // Each interior channel becomes (centre + fraction * (left + right)) / (1 + 2 * fraction).
        // For example, fraction 0.5, neighbours 100 and centre 200 give (200 + 100) * 0.5 = 150.
        float fraction = r - (int) r;
        float scale = 1.0f / (2.0f * fraction + 1.0f);
        int rowStart = 0;

        for (int y = 0; y < h; y++) {
            // The first and last pixels of each row lack a neighbour and are copied unblurred; the
            // last lands at y + (w-1)*h in the transposed layout.
            dst[y] = src[rowStart];
            int ti = y + h;
            for (int x = 1; x < w - 1; x++) {
                int p = rowStart + x;
                int s1 = src[p - 1];
                int s2 = src[p];
                int s3 = src[p + 1];
                dst[ti] = (int) (((s2 >> 24 & 0xff) + (int) (((s1 >> 24 & 0xff) + (s3 >> 24 & 0xff)) * fraction)) * scale) << 24
                        | (int) (((s2 >> 16 & 0xff) + (int) (((s1 >> 16 & 0xff) + (s3 >> 16 & 0xff)) * fraction)) * scale) << 16
                        | (int) (((s2 >> 8 & 0xff) + (int) (((s1 >> 8 & 0xff) + (s3 >> 8 & 0xff)) * fraction)) * scale) << 8
                        | (int) (((s2 & 0xff) + (int) (((s1 & 0xff) + (s3 & 0xff)) * fraction)) * scale);
                ti += h;
            }
            dst[ti] = src[rowStart + w - 1];
            rowStart += w;
        }
    }

    static int clamp(int c, int i, int hw) {
        if (c < i) {
            c = i;
        } else if (c > hw) {
            c = hw;
        }
        return c;
    }

    /**
     * Fills a circle of radius diameter in a bitmap twice that size, then centres middleStr in
     * white on it. If diameter is 50, the bitmap is 100x100 and the text size 50px.
     */
    public static Drawable createLetterAvatar(Context context, String middleStr, int backColor) {
        int diameter = DisplayUtils.dipToPx(context, 25.0F);
        Bitmap bgBitmap = Bitmap.createBitmap(diameter * 2, diameter * 2, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bgBitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FAKE_BOLD_TEXT_FLAG);
        paint.setColor(backColor);
        paint.setAntiAlias(true);
        canvas.drawColor(Color.TRANSPARENT);
        canvas.drawCircle(diameter, diameter, diameter, paint);
        paint.setTextSize(diameter);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Puts the baseline a quarter of the font height below the centre, so the glyphs sit
        // roughly centred vertically.
        int baseligne = diameter + (int) (metrics.bottom - metrics.top) / 4;
        canvas.drawText(middleStr, diameter, baseligne, paint);
        Drawable resultDrawable = new BitmapDrawable(null, bgBitmap);
        resultDrawable.setBounds(0, 0, resultDrawable.getIntrinsicWidth(), resultDrawable.getIntrinsicHeight());
        return resultDrawable;
    }

    /**
     * Detaches the drawable before recycling so the view never draws a recycled bitmap. A drawable
     * that is not a BitmapDrawable throws ClassCastException, which is swallowed, and the drawable
     * is left untouched.
     */
    public static void recycleImageView(ImageView imageView) {
        try {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) imageView.getDrawable();
            if (bitmapDrawable != null) {
                imageView.setImageDrawable(null);
                Bitmap bitmap = bitmapDrawable.getBitmap();
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
        } catch (ClassCastException e) {
        }
    }

    /**
     * Walks the view tree depth-first, freeing the bitmaps in each ImageView; any argument that is
     * not a View is ignored.
     */
    public static void recycleViewTree(Object view) {
        if (view instanceof View) {
            if (view instanceof ImageView) {
                recycleImageView((ImageView) view);
            }

            if (view instanceof ViewGroup) {
                ViewGroup container = (ViewGroup) view;

                for (int i = 0; i < container.getChildCount(); i++) {
                    recycleViewTree(container.getChildAt(i));
                }
            }
        }
    }

    /**
     * Only the four plain rotation values are recognised, so mirrored orientations, a missing tag
     * or an unreadable file all give 0.
     */
    public static int readExifRotation(String pathToRead) {
        int degree = 0;
        try {
            ExifInterface exif = new ExifInterface(pathToRead);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_NORMAL:
                    degree = 0;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }

    /**
     * Returns a rotated copy and recycles target, so callers must switch to the returned bitmap.
     * On OutOfMemoryError, target comes back unrotated and kept, and the identity check also keeps
     * it alive if createBitmap returns the same object.
     */
    public static Bitmap rotateBitmap(Bitmap target, int degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);

        Bitmap finishBitmap = null;
        try {
            finishBitmap = Bitmap.createBitmap(target, 0, 0, target.getWidth(), target.getHeight(), matrix, true);
        } catch (OutOfMemoryError e) {
            // do nothing
        }

        if (finishBitmap == null) {
            finishBitmap = target;
        }

        if (target != finishBitmap) {
            target.recycle();
        }

        return finishBitmap;
    }

    /**
     * Crops a square and masks it to a circle. A landscape bitmap loses equal strips left and
     * right, while a portrait one keeps its top square. For example, 300x200 gives clip 50, a
     * source rect of 50..250 by 0..200, a 200x200 output and radius 100.
     */
    public static Bitmap toCircleBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float roundPx;
        float left, top, right, bottom, dst_left, dst_top, dst_right, dst_bottom;
        if (width <= height) {
            roundPx = width / 2;
            top = 0;
            bottom = width;
            left = 0;
            right = width;
            height = width;
            dst_left = 0;
            dst_top = 0;
            dst_right = width;
            dst_bottom = width;
        } else {
            roundPx = height / 2;
            float clip = (width - height) / 2;
            left = clip;
            right = width - clip;
            top = 0;
            bottom = height;
            width = height;
            dst_left = 0;
            dst_top = 0;
            dst_right = height;
            dst_bottom = height;
        }

        Bitmap output = Bitmap.createBitmap(width,
                height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final int color = 0xff424242;
        final Paint paint = new Paint();
        final Rect src = new Rect((int) left, (int) top, (int) right, (int) bottom);
        final Rect dst = new Rect((int) dst_left, (int) dst_top, (int) dst_right, (int) dst_bottom);
        final RectF rectF = new RectF(dst);

        paint.setAntiAlias(true);

        // A corner radius of half the side makes the rounded rect a full circle, and the
        // transparent background keeps the corners outside it clear.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);// 画圆角矩形，第一个参数为图形显示区域，第二个参数和第三个参数分别是水平圆角半径和垂直圆角半径。

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));// 设置两张图片相交时的模式
        canvas.drawBitmap(bitmap, src, dst, paint); // 以Mode.SRC_IN模式合并bitmap和已经draw了的Circle

        return output;
    }

    public static void startCropActivity(Activity activity, String filePath, int limitSize, int requestCode) {
        startCropActivityWithFlag(activity, filePath, limitSize, requestCode, false);
    }

    /**
     * Sends path, limit size and the pathIsUri flag as extras to CropImageActivity; the result
     * returns to activity under requestCode.
     */
    public static void startCropActivityWithFlag(Activity activity, String filePath, int limitSize, int requestCode, boolean pathIsUri) {
        Intent intent = new Intent(activity, CropImageActivity.class);
        intent.putExtra("path", filePath);
        intent.putExtra("picWidth", limitSize);
        intent.putExtra("pathIsUri", pathIsUri);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Scales each axis independently, so the aspect ratio is not kept: 200x100 to 100x100 halves x
     * and leaves y unchanged.
     */
    public static Bitmap scaleToSize(Bitmap src, int width, int height) {
        int originWidth = src.getWidth();
        int originHeight = src.getHeight();

        Matrix matrix = new Matrix();
        matrix.postScale((float) width / (float) originWidth, (float) height / (float) originHeight);

        return Bitmap.createBitmap(src, 0, 0, originWidth, originHeight, matrix, true);
    }

    /**
     * Writes a quality-100 JPEG to the single path AppConfig.tempPicPath, so each call overwrites
     * the file returned by the previous one.
     */
    public static File saveBitmapToFile(Bitmap bp, Context context) throws IOException {
        File file = new File(AppConfig.tempPicPath);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        if (!file.exists()) {
            file.createNewFile();
        }
        FileOutputStream out = new FileOutputStream(file);
        bp.compress(Bitmap.CompressFormat.JPEG, 100, out);
        out.flush();
        out.close();
        return file;
    }

}
