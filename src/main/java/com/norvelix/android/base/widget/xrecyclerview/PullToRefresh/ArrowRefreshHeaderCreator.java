/*
 * Builds the default pull-to-refresh header, an arrow image above a status text, and updates it as
 * the owning list reports state changes. createView has to run first, since every other callback
 * uses the views it finds. After that, the list calls onPullState and onReleaseState as the drag
 * crosses the refresh distance, startRefreshing on release, and stopRefreshing when done. One
 * animator field is shared by the arrow flips and the spin, so each new animation cancels the
 * running one.
 */
package com.norvelix.android.base.widget.xrecyclerview.PullToRefresh;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tellazo.shell.R;

/**
 * 默认的刷新Header。下拉时显示向下的箭头，可刷新时旋转180°，刷新时箭头开始转圈
 */
public class ArrowRefreshHeaderCreator extends RefreshHeaderViewCreator {
    private TextView statusText;
    private ImageView arrowImage;

    /**
     * Shared by animateArrow and startSpinning, so only one rotation runs at a time.
     */
    private ValueAnimator animator;
    /**
     * Milliseconds for one arrow flip; spinDuration is milliseconds per full loading turn.
     */
    private int arrowDuration = 200;
    private int spinDuration = 500;
    /**
     * Header height in pixels that the pull must pass before a release starts a refresh.
     */
    private int refreshDistance = 120;

    @Override
    public boolean onPullState(int h, int previousState) {
        // Coming from rest, the arrow is set straight to pointing down with no animation. Coming
        // back from release-to-refresh, it animates from its current angle to 0.
        if (previousState == PullToRefreshRecyclerView.STATE_RESET) {
            arrowImage.setImageResource(R.mipmap.base_pull_to_refresh_arrow_down);
            arrowImage.setRotation(0);
            statusText.setText("下拉刷新");
        } else if (previousState == PullToRefreshRecyclerView.STATE_RELEASE_TO_REFRESH) {
            animateArrow(0f);
            statusText.setText("下拉刷新");
        }
        // The pull-to-refresh list ignores this return value for pull changes.
        return true;
    }

    @Override
    public boolean onReleaseState(int h, int previousState) {
        // From rest, the arrow jumps to 180 degrees. From pulling, it animates to -180, which
        // shows the same upward arrow reached by turning the other way.
        if (previousState == PullToRefreshRecyclerView.STATE_RESET) {
            arrowImage.setImageResource(R.mipmap.base_pull_to_refresh_arrow_down);
            arrowImage.setRotation(180);
            statusText.setText("松手开始刷新");
        } else if (previousState == PullToRefreshRecyclerView.STATE_PULLING) {
            animateArrow(-180f);
            statusText.setText("松手开始刷新");
        }
        // Returning true lets the list apply the new header height; false makes it skip the height
        // update for that move.
        return true;
    }

    @Override
    public void startRefreshing() {
        // The image switches to the loading icon before the endless spin begins.
        arrowImage.setImageResource(R.mipmap.base_pull_to_refresh_loading);
        startSpinning();
        statusText.setText("正在刷新...");
    }

    @Override
    public void stopRefreshing() {
        // Only stops the spin; the image and text stay until the next pull from rest sets them
        // again.
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    public View createView(Context context, RecyclerView parent) {
        // Inflated against the list so it gets matching layout params, but not attached; the list
        // adds it as a header itself.
        headerView = LayoutInflater.from(context).inflate(R.layout.base_pull_to_refresh_refresh_view, parent, false);
        arrowImage = headerView.findViewById(R.id.basePullToRefreshImageView);
        statusText = headerView.findViewById(R.id.basePullToRefreshTextView);
        return headerView;
    }

    private void animateArrow(final float toAngle) {
        if (animator != null) {
            animator.cancel();
        }
        // ofFloat reached through ObjectAnimator still builds a target-less value animator, so the
        // listener applies each value to the image. Starting from the current rotation keeps a
        // flip smooth when it interrupts another, e.g. from -90 to 0, still over 200 ms.
        animator = ObjectAnimator.ofFloat(arrowImage.getRotation(), toAngle).setDuration(arrowDuration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                arrowImage.setRotation((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private void startSpinning() {
        if (animator != null) {
            animator.cancel();
        }
        // 0 to 360 degrees over 500 ms, restarted forever with linear timing, gives a steady spin
        // of one turn each half second until cancelled.
        animator = ObjectAnimator.ofFloat(0f, 360).setDuration(spinDuration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                arrowImage.setRotation((Float) animation.getAnimatedValue());
            }
        });
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }

    @Override
    public void setRefreshDistance(int refreshDistance) {
        // Zero or negative values are ignored, keeping the previous distance (120 by default).
        if (refreshDistance > 0) {
            this.refreshDistance = refreshDistance;
        }
    }

    @Override
    public int getRefreshDistance() {
        return refreshDistance;
    }
}
