// Stand-in for MagicIndicator's LinePagerIndicator: draws a line at the bottom under the current title,
// sliding between titles as the pager scrolls; in MODE_EXACTLY the line has the set width, otherwise it
// spans the title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Only the mode, line width and colours can be set in this stub, while MagicIndicator's class also
 * sets line height, offsets, round radius and interpolators. Here those are fixed at 3dp high, no
 * offset, ends rounded to half the height, and a linear slide.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {

    public static final int MODE_EXACTLY = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    private final RectF lineRect = new RectF();
    private final List<View> titleViews = new ArrayList<>();
    private List<Integer> colors;
    private int mode;
    private float lineWidth;
    private final float lineHeight;
    private int position;
    private float positionOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        paint.setStyle(Paint.Style.FILL);
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
        lineWidth = 10 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
        invalidate();
    }

    public void setColors(Integer... colors) {
        this.colors = Arrays.asList(colors);
        invalidate();
    }

    @Override
    public void onTitleViewsProvided(List<View> titleViews) {
        this.titleViews.clear();
        this.titleViews.addAll(titleViews);
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        if (positionOffset == 0) {
            this.position = position;
            invalidate();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = titleViews.size();
        if (count == 0) {
            return;
        }
        int current = Math.min(Math.max(position, 0), count - 1);
        int next = Math.min(current + 1, count - 1);
        View from = titleViews.get(current);
        View to = titleViews.get(next);

        float fromLeft = lineLeft(from);
        float fromRight = lineRight(from);
        float left = fromLeft + (lineLeft(to) - fromLeft) * positionOffset;
        float right = fromRight + (lineRight(to) - fromRight) * positionOffset;
        lineRect.set(left, getHeight() - lineHeight, right, getHeight());

        if (colors != null && !colors.isEmpty()) {
            int fromColor = colors.get(current % colors.size());
            int toColor = colors.get(next % colors.size());
            paint.setColor((Integer) argbEvaluator.evaluate(positionOffset, fromColor, toColor));
        }
        canvas.drawRoundRect(lineRect, lineHeight / 2, lineHeight / 2, paint);
    }

    /**
     * Any mode other than MODE_EXACTLY spans the whole title view here, while MagicIndicator's
     * wrap-content mode spans only the title's content.
     */
    private float lineLeft(View title) {
        if (mode == MODE_EXACTLY) {
            return (title.getLeft() + title.getRight()) / 2.0F - lineWidth / 2;
        }
        return title.getLeft();
    }

    private float lineRight(View title) {
        if (mode == MODE_EXACTLY) {
            return (title.getLeft() + title.getRight()) / 2.0F + lineWidth / 2;
        }
        return title.getRight();
    }
}
