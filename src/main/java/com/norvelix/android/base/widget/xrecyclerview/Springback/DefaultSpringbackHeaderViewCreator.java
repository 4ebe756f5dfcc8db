/*
 * Supplies the default springback header: it inflates a header layout, measures its natural height
 * once, and then redraws the background picture for each offset the list reports. The list calls
 * createHeaderView first, because that call sets headerHeight and the view fields that
 * applyHeaderOffset and getHeaderHeight rely on. Offsets above the resting height zoom the
 * picture, and offsets at or below it fade and shift the picture.
 */
package com.norvelix.android.base.widget.xrecyclerview.Springback;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tellazo.base.util.AppLogger;
import cn.tellazo.shell.R;

public class DefaultSpringbackHeaderViewCreator extends SpringbackHeaderViewCreator {


    public DefaultSpringbackHeaderViewCreator() {
    }

    private int headerHeight;
    private RelativeLayout headerFrame;
    private LinearLayout logoFrame;
    private ImageView backgroundImage;
    private Drawable backgroundDrawable;
    private TextView headerTextView;

    @Override
    public void applyHeaderOffset(int offset) {
        AppLogger.logError("AAAA", "height=" + offset + "| realHeight=" + headerView.getMeasuredHeight());

        // When stretched past the resting height, the picture scales about its centre; for
        // headerHeight 200 and offset 300 the scale is 1.5, the Y shift is (300-200)/2 = 50 and
        // the picture height is set to 300.
        if (offset > headerHeight) {
            float scale = offset * 1.0f / headerHeight;
            backgroundImage.setScaleX(scale);
            backgroundImage.setScaleY(scale);
            backgroundImage.setTranslationY((offset - headerHeight) / 2);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) backgroundImage.getLayoutParams();
            params.height = offset;
            backgroundImage.setLayoutParams(params);
        } else {
            // An offset equal to headerHeight lands here with alpha 255 and zero margins; for 200
            // and 100 the alpha is 127 and the picture moves 100 px down.
            int alpha = (int) (offset * 255.0f / headerHeight);
            backgroundDrawable = backgroundImage.getDrawable();
            // mutate() gives this drawable its own state, so the alpha change does not reach other
            // drawables loaded from the same resource.
            backgroundDrawable.mutate().setAlpha(alpha);
            backgroundImage.invalidate();
            int margin = (int) ((headerHeight - offset));
            ViewGroup.LayoutParams params2 = new ViewGroup.MarginLayoutParams(0, 0);
            ((ViewGroup.MarginLayoutParams) params2).setMargins(0, margin, 0, 0);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) backgroundImage.getLayoutParams();
            // An equal top and negative bottom margin move the picture down without shrinking the
            // space it fills.
            params.setMargins(0, (int) (headerHeight - offset), 0, -(int) (headerHeight - offset));
            backgroundImage.setLayoutParams(params);
        }

    }

    @Override
    public View createHeaderView(Context context, RecyclerView recyclerView) {
        // headerView is the inherited field, and the list code reads its layout params and
        // measured height.
        headerView = LayoutInflater.from(context)
                .inflate(R.layout.base_springback_header_view, recyclerView, false);
        headerFrame = headerView.findViewById(R.id.baseSpringbackHeaderViewFrame);
        logoFrame = headerView.findViewById(R.id.baseSpringbackLogoFrame);
        backgroundImage = headerView.findViewById(R.id.baseSpringbackPicBg);
        headerTextView = headerView.findViewById(R.id.baseSpringbackTextView);
        // With UNSPECIFIED specs the layout reports its full natural height, and that height
        // becomes the resting height for every later offset.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        headerView.measure(w, h);
        headerHeight = headerView.getMeasuredHeight();
        AppLogger.logError("AAAA", "mSpringbackViewHeight = " + headerHeight);
        return headerView;
    }

    @Override
    public int getHeaderHeight() {
        return headerHeight;
    }
}
