/*
 * Builds and drives the default footer for the auto-load list. It switches the footer between
 * three states: a spinning loading icon, a tap-to-load prompt, and an empty or hidden footer.
 * createView must run before any other method, because each of them uses the views it inflates.
 * Whichever method runs last decides whether taps are live: showClickToLoad and
 * setOnLoadMoreListener install a click handler that calls the stored listener, and the loading,
 * clearing and hiding methods remove it.
 */
package com.norvelix.android.base.widget.xrecyclerview.AutoLoadMore;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tellazo.base.util.AppLogger;
import cn.tellazo.shell.R;

import com.norvelix.android.base.widget.xrecyclerview.PushToLoadMore.OnLoadMoreListener;

/**
 * 自定义的默认滚动底部刷新工具，点击可以使用
 */
public class DefaultAutoLoadMoreFooter extends AutoLoadMoreViewCreator {


    /**
     * Holds the current spin animation. It is cancelled before any state change, so that no old
     * animator keeps turning the icon.
     */
    private ValueAnimator rotateAnimator;
    /**
     * 加载进度条、文字
     */
    private ImageView loadingIcon;
    private TextView loadingText;
    /**
     * Null until createView runs.
     */
    private View footerView;
    /**
     * 上拉加载动画的时长
     */
    private int animationDuration = 500;

    /**
     * 响应上拉加载动作的listener
     */
    private OnLoadMoreListener onLoadMoreListener;


    /**
     * Removing the click handler while loading keeps repeated taps from asking for the same page
     * again.
     */
    @Override
    public void showLoading() {
        AppLogger.logError("AAAA", "onStartLoadingMore  ");
        footerView.setVisibility(View.VISIBLE);
        loadingIcon.setVisibility(View.VISIBLE);
        loadingIcon.setImageResource(R.mipmap.base_pull_to_refresh_loading);
        loadingText.setText("正在加载...");
        footerView.setOnClickListener(null);
        startRotateAnimation();
    }

    /**
     * Stops the spin, then gives the footer a tap handler so the user can ask for the next page by
     * hand.
     */
    @Override
    public void showClickToLoad() {
        AppLogger.logError("AAAA", "onStopLoadingMore  ");
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
        footerView.setVisibility(View.VISIBLE);
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onLoadMoreListener != null) {
                    onLoadMoreListener.onLoadMore();
                }
            }
        });
        loadingIcon.setVisibility(View.VISIBLE);
        loadingIcon.setImageResource(R.mipmap.base_push_to_load_click);
        loadingText.setText("点击加载更多");

    }

    /**
     * Inflates against the parent so the layout params fit it. The view is not attached, because
     * the list adds it as a footer later.
     */
    @Override
    public View createView(Context context, RecyclerView parent) {

        footerView = LayoutInflater.from(context).inflate(R.layout.base_auto_load_more_view, parent,
                false);
        loadingIcon = footerView.findViewById(R.id.baseAutoLoadMoreImageView);
        loadingText = footerView.findViewById(R.id.baseAutoLoadMoreTextView);
        loadingText.setText("点击加载更多");
        // Starts the icon turned upside down. The spin animation later overwrites this rotation.
        loadingIcon.setRotation(180f);
        return footerView;
    }

    /**
     * Calls into footerView, so createView must already have run, or this throws
     * NullPointerException.
     */
    @Override
    public void setOnLoadMoreListener(OnLoadMoreListener onLoad) {
        this.onLoadMoreListener = onLoad;
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onLoadMoreListener != null) {
                    onLoadMoreListener.onLoadMore();
                }
            }
        });
    }

    /**
     * Leaves the footer in place but empty and not clickable. The owning list uses this when the
     * next page is not wanted.
     */
    @Override
    public void clearLoadingState() {
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
        footerView.setVisibility(View.VISIBLE);
        //Clear the click to load more listener, 清除加载更多的监听器
        footerView.setOnClickListener(null);
        loadingIcon.setVisibility(View.GONE);
        loadingText.setText("");
    }

    /**
     * GONE also removes the footer's space from the layout, unlike clearLoadingState.
     */
    @Override
    public void hideFooter() {
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
        footerView.setOnClickListener(null);
        footerView.setVisibility(View.GONE);
    }

    /**
     * 启动加载旋转动画
     */
    private void startRotateAnimation() {
        // Cancelling first means repeated showLoading calls never leave two animators turning the
        // same icon.
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
        footerView.setVisibility(View.VISIBLE);
        // The animator has no target. Its value from 0 to 360 reaches the icon only through the
        // update listener, at one full turn every 500 ms.
        rotateAnimator = ObjectAnimator.ofFloat(0f, 360f).setDuration(animationDuration);
        rotateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                loadingIcon.setRotation((Float) animator.getAnimatedValue());
            }
        });
        rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
        // Runs until cancelled, and with a linear interpolator the spin speed stays even across
        // each turn.
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.start();
    }
}
