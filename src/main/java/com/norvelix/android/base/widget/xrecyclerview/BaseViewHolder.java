/*
 * Holds one RecyclerView row and offers chainable setters that find a child view by id and change
 * it. Child lookups are cached per holder in a SparseArray, so a rebound row does not search the
 * view tree again for the same id. Each setter returns the holder, so calls can be chained in a
 * single bind step.
 */
package com.norvelix.android.base.widget.xrecyclerview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.util.Linkify;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

/**
 * RecyclerView adapter 的VH
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    private View item;
    /**
     * Maps a view id to its child view inside item. It is filled lazily by findView.
     */
    private SparseArray<View> views;
    /**
     * Used only to resolve color resources in setTextColorRes.
     */
    private Context context;

    public BaseViewHolder(Context context, View view) {
        super(view);
        this.context = context;
        item = view;
        views = new SparseArray<>();
    }

    public static BaseViewHolder create(Context context, View view) {
        return new BaseViewHolder(context, view);
    }

    public static BaseViewHolder createFromLayout(Context context, ViewGroup
            parent, int
                                                          layout) {
        // Passing the parent gives the inflated view matching layout params. attachToRoot is false
        // because RecyclerView attaches rows itself.
        View view = LayoutInflater.from(context).inflate(layout, parent, false);
        return new BaseViewHolder(context, view);
    }

    public <T extends View> T findView(int sourceId) {
        // A miss stores whatever findViewById returned. When that is null, later calls search
        // again, because get also returns null.
        View view = views.get(sourceId);
        if (view == null) {
            view = item.findViewById(sourceId);
            views.put(sourceId, view);
        }
        // The cast is unchecked, so asking for the wrong type fails with ClassCastException where
        // the result is assigned, not here.
        return (T) view;
    }

    public View getItemView() {
        return item;

    }

    /**
     * Will set text of a TextView.
     *
     * @param text New text to set
     * @return The BaseViewHolder for chaining.
     */
    public BaseViewHolder setText2(int sourceId, String text) {
        // Every setter below throws NullPointerException if the id is not in this row, because
        // findView then returns null.
        TextView view = findView(sourceId);
        view.setText(text);
        return this;
    }

    /**
     * textview的color
     *
     * @see TextView#setTextColor(int)
     */
    public BaseViewHolder setTextColor2(int sourceId, int color) {
        TextView view = findView(sourceId);
        view.setTextColor(color);
        return this;
    }

    /**
     * imageview的res
     *
     * @see ImageView#setImageResource(int)
     */
    public BaseViewHolder setImageResource2(int sourceId, int imageResId) {
        ImageView view = findView(sourceId);
        view.setImageResource(imageResId);
        return this;
    }

    /**
     * image bitmap
     *
     * @see ImageView#setImageBitmap(Bitmap)
     */
    public BaseViewHolder setImageBitmap2(int sourceId, Bitmap bitmap) {
        ImageView view = findView(sourceId);
        view.setImageBitmap(bitmap);
        return this;
    }

    /**
     * image的drawable
     *
     * @see ImageView#setImageDrawable(Drawable)
     */
    public BaseViewHolder setImageDrawable2(int sourceId, Drawable drawable) {
        ImageView view = findView(sourceId);
        view.setImageDrawable(drawable);
        return this;
    }

    /**
     * view的背景
     *
     * @see View#setBackgroundColor(int)
     */
    public BaseViewHolder setBackgroundColor2(int sourceId, int color) {
        View view = findView(sourceId);
        view.setBackgroundColor(color);
        return this;
    }

    /**
     * view的背景res
     *
     * @see View#setBackgroundResource(int)
     */
    public BaseViewHolder setBackgroundResource2(int sourceId, int backgroundRes) {
        View view = findView(sourceId);
        view.setBackgroundResource(backgroundRes);
        return this;
    }

    /**
     * 文字颜色
     *
     * @see TextView#setTextColor(int)
     */
    public BaseViewHolder setTextColorRes(int sourceId, int backgroundRes) {
        TextView view = findView(sourceId);
        // The argument is a color resource id, whatever its name says. It is turned into a color
        // value before it is applied.
        view.setTextColor(context.getResources().getColor(backgroundRes));
        return this;
    }

    /**
     * view的透明
     */
    @SuppressLint("NewApi")
    public BaseViewHolder setAlpha2(int viewId, float value) {
        // On API 11 and above the view's alpha property is set. Older versions use an animation
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            findView(viewId).setAlpha(value);
        } else {
            // A zero-length animation from value to value, with fillAfter, keeps the view drawn at
            // that alpha after it ends.
            AlphaAnimation alpha = new AlphaAnimation(value, value);
            alpha.setDuration(0);
            alpha.setFillAfter(true);
            findView(viewId).startAnimation(alpha);
        }
        return this;
    }

    /**
     * view的可见性
     *
     * @see View#setVisibility(int)
     */
    public BaseViewHolder setVisible(int sourceId, boolean visible) {
        View view = findView(sourceId);
        // Hiding uses GONE, so the view also gives up its layout space instead of leaving a gap.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * 添加Linkify
     *
     * @see Linkify#ALL
     */
    public BaseViewHolder linkify(int sourceId) {
        TextView view = findView(sourceId);
        // ALL looks for web links, email addresses, phone numbers and map addresses.
        Linkify.addLinks(view, Linkify.ALL);
        return this;
    }

    /**
     * 设置字体
     */
    public BaseViewHolder setTypefaceAndFlags(Typeface typeface, int... viewIds) {
        // Applies the same typeface to each id given. An empty id list changes nothing.
        for (int viewId : viewIds) {
            TextView view = findView(viewId);
            view.setTypeface(typeface);

            // Adds the subpixel flag with a bitwise OR, so the paint flags already set stay in
            // place.
            view.setPaintFlags(view.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        }
        return this;
    }

    /**
     * 进度条
     *
     * @see ProgressBar#setProgress(int)
     */
    public BaseViewHolder setProgress2(int sourceId, int max) {
        ProgressBar view = findView(sourceId);
        // The value set here is the progress, not the maximum, despite the parameter name.
        view.setProgress(max);
        return this;
    }

    /**
     * 进度条
     *
     * @see ProgressBar#setProgress(int)
     * @see ProgressBar#setMax(int)
     */
    public BaseViewHolder setProgressAndMax(int sourceId, int progress, int max) {
        ProgressBar view = findView(sourceId);
        // The maximum is set first so the progress is not clamped to the old one. With an old max
        // of 100, progress 150 and a new max of 200, the reverse order would leave the progress at
        // 100.
        view.setMax(max);
        view.setProgress(progress);
        return this;
    }

    /**
     * 进度条
     *
     * @see ProgressBar#setMax(int)
     */
    public BaseViewHolder setMax2(int sourceId, int max) {
        ProgressBar view = findView(sourceId);
        view.setMax(max);
        return this;
    }

    /**
     * 评分条
     *
     * @see RatingBar#setRating(float)
     */
    public BaseViewHolder setRating2(int sourceId, float rating) {
        RatingBar view = findView(sourceId);
        view.setRating(rating);
        return this;
    }

    /**
     * 评分条
     *
     * @see RatingBar#setRating(float)
     * @see RatingBar#setMax(int)
     */
    public BaseViewHolder setRatingAndMax(int sourceId, float rating, int max) {
        RatingBar view = findView(sourceId);
        // The maximum comes first so the rating is checked against the new maximum, as in
        // setProgressAndMax.
        view.setMax(max);
        view.setRating(rating);
        return this;
    }

    /**
     * 标签
     *
     * @see View#setTag(Object)
     */
    public BaseViewHolder setTag2(int viewId, Object tag) {
        View view = findView(viewId);
        view.setTag(tag);
        return this;
    }

    /**
     * 确切的设置Key
     *
     * @see View#setTag(int, Object)
     */
    public BaseViewHolder setTagWithKey(int viewId, int key, Object tag) {
        View view = findView(viewId);
        // The key must be a resource id from the app, or View.setTag throws
        // IllegalArgumentException.
        view.setTag(key, tag);
        return this;
    }

    /**
     * 设置CheckBox的状态
     *
     * @see Checkable#setChecked(boolean)
     */
    public BaseViewHolder setChecked2(int viewId, boolean checked) {
        // The view must implement Checkable, such as a CheckBox or Switch, or the cast throws.
        Checkable view = (Checkable) findView(viewId);
        view.setChecked(checked);
        return this;
    }

    /**
     * 点击事件
     *
     * @see View#setOnClickListener(View.OnClickListener)
     */
    public BaseViewHolder setOnClickListener2(int viewId, View.OnClickListener listener) {
        View view = findView(viewId);
        view.setOnClickListener(listener);
        return this;
    }

    /**
     * Touch事件
     *
     * @see View#setOnTouchListener(View.OnTouchListener)
     */
    public BaseViewHolder setOnTouchListener2(int viewId, View.OnTouchListener listener) {
        View view = findView(viewId);
        view.setOnTouchListener(listener);
        return this;
    }

    /**
     * 长按事件
     *
     * @see View#setOnLongClickListener(View.OnLongClickListener)
     */
    public BaseViewHolder setOnLongClickListener2(int viewId, View.OnLongClickListener listener) {
        View view = findView(viewId);
        view.setOnLongClickListener(listener);
        return this;
    }

}
