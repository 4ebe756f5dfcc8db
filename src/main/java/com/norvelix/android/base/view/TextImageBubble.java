/*
 * Tab item that updates selection across its row by id, and ViewGroup passes the selected state
 * down to the icon and text views inside it.
 */
package com.norvelix.android.base.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 底部导航的一个标签（图标加文字）。同一排的标签中只有一个处于选中状态，选中状态会传给子View，
 * 图标和文字用状态列表显示选中样式。
 */
public class TextImageBubble extends LinearLayout {

    public TextImageBubble(Context context) {
        super(context);
    }

    public TextImageBubble(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextImageBubble(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 选中id为 selectedId 的标签，同一父容器里的其他标签取消选中
     *
     * @param activity   标签所在的界面
     * @param selectedId 要选中的标签id
     */
    public void select(Activity activity, int selectedId) {
        // Only TextImageBubble siblings are touched, each selected exactly when its id matches,
        // e.g. tabs A, B, C with selectedId B leave only B selected.
        if (getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) getParent();
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                if (child instanceof TextImageBubble) {
                    child.setSelected(child.getId() == selectedId);
                }
            }
        } else {
            // Without a ViewGroup parent the id is looked up in the activity and only that view is
            // set selected; nothing is cleared.
            View selected = activity.findViewById(selectedId);
            if (selected != null) {
                selected.setSelected(true);
            }
        }
    }
}
