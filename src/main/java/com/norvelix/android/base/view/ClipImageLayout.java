/*
 * Crop view made of two stacked children: an ImageView in MATRIX mode showing the bitmap through
 * one shared Matrix, and an inner view painting shade and outline from the same frameRect.
 * Loading, rotating, resizing and frame changes rebuild the matrix through fitImage, while drags
 * and pinches change it step by step and keepFrameCovered pulls it back. clip maps the frame
 * through the inverted matrix into the decoded bitmap.
 */
package com.norvelix.android.base.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.IOException;
import java.io.InputStream;

/**
 * 图片裁剪框：居中一个正方形裁剪框，框外变暗；图片可拖动、双指缩放，始终盖满裁剪框。
 * <ul>
 * <li>setWidthf：裁剪框边长占本View短边的比例</li>
 * <li>setZoomImg：显示要裁剪的图片</li>
 * <li>clip()：裁出框内的图片</li>
 * <li>rotate()：图片顺时针旋转90度</li>
 * <li>clear()：清除当前图片</li>
 * </ul>
 */
public class ClipImageLayout extends RelativeLayout {

    /**
     * 读图时的最长边，超过则按2的幂缩小
     */
    private static final int MAX_DECODE_SIZE = 2048;

    private final ImageView zoomImageView;
    private final ClipBorderView borderView;
    /**
     * Maps bitmap pixels to view coordinates and is the only record of pan and zoom; the ImageView
     * is handed it again after each change.
     */
    private final Matrix imageMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private Bitmap bitmap;
    private float widthf = 1.0f;
    private float lastX;
    private float lastY;
    /**
     * True only from a single-finger down until a second pointer, up or cancel; once cleared it
     * stays false for the rest of the gesture, so lifting one finger of a pinch does not start a
     * pan.
     */
    private boolean dragging;

    public ClipImageLayout(Context context) {
        this(context, null);
    }

    public ClipImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        zoomImageView = new ImageView(context);
        zoomImageView.setScaleType(ImageView.ScaleType.MATRIX);
        borderView = new ClipBorderView(context);
        addView(zoomImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(borderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Scaling is about the fingers' focus point and is then corrected so the frame
                // stays covered, which also limits how far the image can shrink.
                imageMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(),
                        detector.getFocusX(), detector.getFocusY());
                keepFrameCovered();
                return true;
            }
        });
    }

    /**
     * @param widthf 裁剪框边长占本View短边的比例，1 即与短边等长
     */
    public void setWidthf(float widthf) {
        this.widthf = widthf;
        borderView.invalidate();
        fitImage();
    }

    /**
     * 读入并显示 uri 指向的图片，图片缩放到刚好盖满裁剪框并居中
     */
    public void setZoomImg(Uri uri) {
        bitmap = decode(uri);
        zoomImageView.setImageBitmap(bitmap);
        // At width 0 fitImage would return early, so it is posted to retry after layout;
        // onSizeChanged also fits once a size arrives.
        if (getWidth() > 0) {
            fitImage();
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    fitImage();
                }
            });
        }
    }

    /**
     * 裁出裁剪框内的图片，按原图像素裁；没有图片时返回 null
     */
    public Bitmap clip() {
        if (bitmap == null) {
            return null;
        }
        // e.g. with scale 0.5 and translation (10, 20), a frame at (60, 120, 260, 320) maps back
        // to bitmap pixels (100, 200, 500, 600).
        RectF rect = frameRect();
        Matrix inverse = new Matrix();
        imageMatrix.invert(inverse);
        inverse.mapRect(rect);
        // Clamping keeps edge rounding from asking createBitmap for pixels outside the bitmap.
        int left = Math.max(0, Math.round(rect.left));
        int top = Math.max(0, Math.round(rect.top));
        int right = Math.min(bitmap.getWidth(), Math.round(rect.right));
        int bottom = Math.min(bitmap.getHeight(), Math.round(rect.bottom));
        if (right <= left || bottom <= top) {
            return null;
        }
        // Coordinates are in the decoded bitmap, which decode may have subsampled, so the crop can
        // have fewer pixels than the same area of the source file.
        return Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);
    }

    /**
     * 图片顺时针旋转90度，并重新放进裁剪框
     */
    public void rotate() {
        if (bitmap == null) {
            return;
        }
        Matrix rotate = new Matrix();
        rotate.postRotate(90);
        // The rotated copy replaces the field, so width and height swap for later fits and clips,
        // and the previous pan and zoom are dropped by fitImage.
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), rotate, true);
        zoomImageView.setImageBitmap(bitmap);
        fitImage();
    }

    /**
     * 清除当前图片和缩放位置
     */
    public void clear() {
        bitmap = null;
        imageMatrix.reset();
        zoomImageView.setImageDrawable(null);
        zoomImageView.setImageMatrix(imageMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                dragging = true;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Dragging stops while two fingers are down, so a pinch does not also pan.
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging && event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
                    imageMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    keepFrameCovered();
                }
                // Updated on every move even when no pan is applied, so each pan step is only the
                // distance since the previous event.
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
            default:
                break;
        }
        // Returning true for the down event keeps the rest of the gesture coming to this view.
        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    /**
     * 裁剪框在本View中的位置
     */
    private RectF frameRect() {
        // e.g. a 1080x1600 view with widthf 0.8 gives an 864 px square from (108, 368) to (972,
        // 1232).
        float size = Math.min(getWidth(), getHeight()) * widthf;
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        return new RectF(left, top, left + size, top + size);
    }

    /**
     * 缩放到图片短边等于裁剪框边长，并把图片中心放在框中心
     */
    private void fitImage() {
        // Also called from onSizeChanged and the setters, possibly before an image or a size
        // exists.
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        RectF frame = frameRect();
        // e.g. a 4000x3000 bitmap and an 864 px frame give scale 0.288, so 1152x864, with the
        // shorter side equal to the frame.
        float scale = Math.max(frame.width() / bitmap.getWidth(), frame.height() / bitmap.getHeight());
        imageMatrix.reset();
        imageMatrix.postScale(scale, scale);
        imageMatrix.postTranslate(frame.centerX() - bitmap.getWidth() * scale / 2f,
                frame.centerY() - bitmap.getHeight() * scale / 2f);
        zoomImageView.setImageMatrix(imageMatrix);
    }

    /**
     * 缩放过小时放大回盖满裁剪框，拖出框外时移回，使框内始终是图片
     */
    private void keepFrameCovered() {
        RectF frame = frameRect();
        RectF image = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        imageMatrix.mapRect(image);
        // Growth uses the larger ratio about the frame center, so both sides end at least as large
        // as the frame's; the rect is remapped because the shift checks need the grown bounds.
        if (image.width() < frame.width() || image.height() < frame.height()) {
            float grow = Math.max(frame.width() / image.width(), frame.height() / image.height());
            imageMatrix.postScale(grow, grow, frame.centerX(), frame.centerY());
            image.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            imageMatrix.mapRect(image);
        }
        float dx = 0;
        float dy = 0;
        // With the image at least as large as the frame, at most one test of each opposing pair
        // fires, so each axis closes only its uncovered gap, e.g. image.left 120 and frame.left
        // 108 give dx of minus 12.
        if (image.left > frame.left) dx = frame.left - image.left;
        if (image.right < frame.right) dx = frame.right - image.right;
        if (image.top > frame.top) dy = frame.top - image.top;
        if (image.bottom < frame.bottom) dy = frame.bottom - image.bottom;
        imageMatrix.postTranslate(dx, dy);
        zoomImageView.setImageMatrix(imageMatrix);
    }

    /**
     * Opens the uri twice: first with inJustDecodeBounds to read the size without allocating
     * pixels, then again to decode with a power-of-two sample size.
     */
    private Bitmap decode(Uri uri) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            InputStream in = getContext().getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, bounds);
            in.close();
            int sample = 1;
            // e.g. a 5000 px long side: 5000 and then 2500 are over 2048, 1250 is not, so sample
            // is 4 and the decoded long side is about 1250.
            while (Math.max(bounds.outWidth, bounds.outHeight) / sample > MAX_DECODE_SIZE) {
                sample *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            in = getContext().getContentResolver().openInputStream(uri);
            Bitmap result = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return result;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 画裁剪框：框外半透明黑色，框线白色
     */
    private class ClipBorderView extends View {
        private final Paint shadePaint = new Paint();
        private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        ClipBorderView(Context context) {
            super(context);
            shadePaint.setColor(Color.parseColor("#AA000000"));
            linePaint.setColor(Color.WHITE);
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Four rectangles tile the area around the frame without overlap: full-width bands
            // above and below, and side bands only between frame top and bottom, so no area is
            // shaded twice.
            RectF frame = frameRect();
            canvas.drawRect(0, 0, getWidth(), frame.top, shadePaint);
            canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), shadePaint);
            canvas.drawRect(0, frame.top, frame.left, frame.bottom, shadePaint);
            canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, shadePaint);
            canvas.drawRect(frame, linePaint);
        }
    }
}
