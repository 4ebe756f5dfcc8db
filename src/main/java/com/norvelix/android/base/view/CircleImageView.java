/*
 * Draws its drawable as a circle: the drawable becomes a bitmap, a BitmapShader with a
 * scale-and-center matrix maps it over the content area, and a circle is filled with it, with an
 * optional stroke ring drawn inside the same outer radius. Padding shrinks the content area, and
 * the shader is rebuilt on every draw.
 */
package com.norvelix.android.base.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形图片：图片按 centerCrop 填满圆内，可加一圈边框。
 */
public class CircleImageView extends ImageView {

    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix shaderMatrix = new Matrix();
    /**
     * Ring width in pixels; the image circle shrinks by this much so image and ring do not
     * overlap.
     */
    private int borderWidth = 0;
    private int borderColor = Color.WHITE;

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param borderWidth 边框宽度，像素
     */
    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        invalidate();
    }

    /**
     * @param borderColorRes 边框颜色的资源id
     */
    public void setBorderColorResource(int borderColorRes) {
        this.borderColor = ContextCompat.getColor(getContext(), borderColorRes);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Bitmap bitmap = getBitmap(getDrawable());
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        float outerRadius = Math.min(width, height) / 2f;
        // e.g. 100x80 content with a 4 px border gives outer radius 40 and image radius 36.
        float imageRadius = outerRadius - borderWidth;

        if (bitmap != null && imageRadius > 0) {
            // centerCrop: scale so the shorter side fills the circle's square, then centre it.
            float size = imageRadius * 2;
            // Math.max makes the scaled bitmap cover the square on both axes, e.g. a 200x100
            // bitmap with size 72 gives scale 0.72, so 144x72, overflowing only horizontally.
            float scale = Math.max(size / bitmap.getWidth(), size / bitmap.getHeight());
            shaderMatrix.setScale(scale, scale);
            shaderMatrix.postTranslate(cx - bitmap.getWidth() * scale / 2f, cy - bitmap.getHeight() * scale / 2f);
            BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            shader.setLocalMatrix(shaderMatrix);
            bitmapPaint.setShader(shader);
            canvas.drawCircle(cx, cy, imageRadius, bitmapPaint);
        }
        if (borderWidth > 0) {
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(borderWidth);
            borderPaint.setColor(borderColor);
            // A stroke is centered on its path, so the radius is pulled in by half the width, e.g.
            // outer 40 and width 4 give radius 38, painting from 36 to 40.
            canvas.drawCircle(cx, cy, outerRadius - borderWidth / 2f, borderPaint);
        }
    }

    private Bitmap getBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Non-bitmap drawables such as colors may have no intrinsic size, so the view size is
        // used, at least 1 px because createBitmap throws on zero; such drawables are rendered
        // into a new bitmap on each draw.
        int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : Math.max(getWidth(), 1);
        int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : Math.max(getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }
}
