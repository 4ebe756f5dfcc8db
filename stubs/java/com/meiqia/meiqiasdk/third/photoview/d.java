// Stand-in for the photoview attacher under the code's short name: attached to an ImageView, it fits the
// picture in the view with a Matrix and lets the user zoom by pinching or double-tapping, drag a zoomed
// picture, and reports single taps to the view-tap listener.
package com.meiqia.meiqiasdk.third.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

/**
 * Fits the picture, zooms, drags and reports taps much as PhotoView's attacher does, but every
 * change of scale or position is applied at once, with no animation.
 */
public class d implements View.OnTouchListener, ViewTreeObserver.OnGlobalLayoutListener {

    /** A tap on the picture, as fractions of its displayed size. */
    public interface f {
        void a(View view, float x, float y);
    }

    /** A tap anywhere on the view, in view coordinates. */
    public interface g {
        void a(View view, float x, float y);
    }

    private static final float MIN_SCALE = 1.0F;
    private static final float MAX_SCALE = 3.0F;

    private final ImageView imageView;
    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final RectF displayRect = new RectF();
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private f onPhotoTapListener;
    private g onViewTapListener;
    private Drawable fittedDrawable;
    private int fittedWidth;
    private int fittedHeight;

    public d(ImageView imageView) {
        this.imageView = imageView;
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setOnTouchListener(this);
        imageView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                RectF rect = getDisplayRect();
                if (onPhotoTapListener != null && rect != null && rect.contains(e.getX(), e.getY())) {
                    onPhotoTapListener.a(d.this.imageView, (e.getX() - rect.left) / rect.width(),
                            (e.getY() - rect.top) / rect.height());
                    return true;
                }
                if (onViewTapListener != null) {
                    onViewTapListener.a(d.this.imageView, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Double-tap here switches between only the minimum and maximum scale, whereas
                // PhotoView's attacher goes from the minimum to a medium scale (1.75 by default),
                // then to the maximum, then back to the minimum.
                if (getScale() < getMaximumScale()) {
                    a(getMaximumScale(), e.getX(), e.getY(), true);
                } else {
                    a(getMinimumScale(), e.getX(), e.getY(), true);
                }
                return true;
            }

            // The picture moves only while the finger drags, because no fling is handled here,
            // whereas in PhotoView a flick keeps the picture scrolling after the finger lifts.
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                suppMatrix.postTranslate(-distanceX, -distanceY);
                keepInBounds();
                apply();
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                float factor = detector.getScaleFactor();
                float target = Math.max(getMinimumScale(), Math.min(getMaximumScale(), scale * factor));
                suppMatrix.postScale(target / scale, target / scale, detector.getFocusX(), detector.getFocusY());
                keepInBounds();
                apply();
                return true;
            }
        });
        fit();
    }

    public void setOnViewTapListener(g listener) {
        this.onViewTapListener = listener;
    }

    public g getOnViewTapListener() {
        return onViewTapListener;
    }

    public f getOnPhotoTapListener() {
        return onPhotoTapListener;
    }

    /** The ImageView this is attached to. */
    public ImageView c() {
        return imageView;
    }

    /** Where the picture is drawn, in view coordinates, or null without a picture. */
    public RectF getDisplayRect() {
        Drawable drawable = imageView.getDrawable();
        if (drawable == null) {
            return null;
        }
        displayRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawMatrix().mapRect(displayRect);
        return displayRect;
    }

    public float getScale() {
        float[] values = new float[9];
        suppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    public float getMinimumScale() {
        return MIN_SCALE;
    }

    public float getMaximumScale() {
        return MAX_SCALE;
    }

    /** Zooms to scale around the point (focalX, focalY); animate is accepted, the change is immediate. */
    public void a(float scale, float focalX, float focalY, boolean animate) {
        float current = getScale();
        suppMatrix.postScale(scale / current, scale / current, focalX, focalY);
        keepInBounds();
        apply();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean handled = scaleDetector.onTouchEvent(event);
        handled |= gestureDetector.onTouchEvent(event);
        return handled;
    }

    @Override
    public void onGlobalLayout() {
        Drawable drawable = imageView.getDrawable();
        if (drawable != fittedDrawable || imageView.getWidth() != fittedWidth || imageView.getHeight() != fittedHeight) {
            fit();
        }
    }

    /** Fits the picture centred in the view and resets the zoom. */
    private void fit() {
        Drawable drawable = imageView.getDrawable();
        fittedDrawable = drawable;
        fittedWidth = imageView.getWidth();
        fittedHeight = imageView.getHeight();
        baseMatrix.reset();
        suppMatrix.reset();
        if (drawable != null && fittedWidth > 0 && fittedHeight > 0
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            baseMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                    new RectF(0, 0, fittedWidth, fittedHeight), Matrix.ScaleToFit.CENTER);
        }
        apply();
    }

    /** Keeps a zoomed picture covering the view, and a picture smaller than the view centred. */
    private void keepInBounds() {
        RectF rect = getDisplayRect();
        if (rect == null) {
            return;
        }
        float width = imageView.getWidth();
        float height = imageView.getHeight();
        float dx = 0;
        float dy = 0;
        if (rect.width() <= width) {
            dx = (width - rect.width()) / 2 - rect.left;
        } else if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < width) {
            dx = width - rect.right;
        }
        if (rect.height() <= height) {
            dy = (height - rect.height()) / 2 - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < height) {
            dy = height - rect.bottom;
        }
        suppMatrix.postTranslate(dx, dy);
    }

    private Matrix drawMatrix() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        return drawMatrix;
    }

    private void apply() {
        imageView.setImageMatrix(new Matrix(drawMatrix()));
    }
}
