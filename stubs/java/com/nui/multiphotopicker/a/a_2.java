// Stand-in for multiphotopicker's checkbox grid adapter under the code's short name: cell 0 is the camera
// cell, cell p (p >= 1) shows list item p - 1 with a check mark when it is selected, so the list's last
// entry (the caller's extra entry) is never drawn. A tap on the camera cell calls a_3.a(null, 0); a tap
// on a picture calls a_3.b(item, index of the item in the list).
package com.nui.multiphotopicker.a;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nui.multiphotopicker.model.ImageItem;
import com.nui.multiphotopicker.util.ImageDisplayer;

import java.util.List;

public class a_2 extends BaseAdapter {

    /** Cell taps: a for the camera cell, b for a picture. */
    public interface a_3 {
        void a(ImageItem item, int position);

        void b(ImageItem item, int position);
    }

    private final Context context;
    private final List<ImageItem> items;
    private a_3 listener;

    public a_2(Context context, List<ImageItem> items) {
        this.context = context;
        this.items = items;
    }

    public void a(a_3 listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return position == 0 ? null : items.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Cell cell = convertView instanceof Cell ? (Cell) convertView : new Cell(context);
        if (position == 0) {
            cell.image.setTag(null);
            cell.image.setScaleType(ImageView.ScaleType.CENTER);
            cell.image.setImageResource(android.R.drawable.ic_menu_camera);
            cell.check.setVisibility(View.GONE);
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.a(null, 0);
                    }
                }
            });
        } else {
            final int index = position - 1;
            final ImageItem item = items.get(index);
            cell.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageDisplayer.getInstance(context).displayBmp(cell.image, item.thumbnailPath, item.sourcePath);
            cell.check.setVisibility(View.VISIBLE);
            cell.check.setImageResource(item.isSelected
                    ? android.R.drawable.checkbox_on_background : android.R.drawable.checkbox_off_background);
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.b(item, index);
                    }
                }
            });
        }
        return cell;
    }

    /** A square cell: the picture with its check mark in the top right corner. */
    private static class Cell extends FrameLayout {
        final ImageView image;
        final ImageView check;

        Cell(Context context) {
            super(context);
            setBackgroundColor(Color.LTGRAY);
            image = new ImageView(context);
            addView(image, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            check = new ImageView(context);
            addView(check, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.TOP | Gravity.END));
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }
}
