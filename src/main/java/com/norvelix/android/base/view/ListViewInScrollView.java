/*
 * ListView that measures itself at full content height so an enclosing ScrollView does the
 * scrolling.
 */
package com.norvelix.android.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * 放在ScrollView里的ListView：高度展开到容下全部条目，由外层ScrollView负责滚动。
 */
public class ListViewInScrollView extends ListView {

    public ListViewInScrollView(Context context) {
        super(context);
    }

    public ListViewInScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListViewInScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The largest size an AT_MOST spec can carry, so every item is measured.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        // Under the unspecified height a ScrollView gives, ListView reports only one item's
        // height; this AT_MOST spec makes it sum the items instead, while the width spec is passed
        // unchanged.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
