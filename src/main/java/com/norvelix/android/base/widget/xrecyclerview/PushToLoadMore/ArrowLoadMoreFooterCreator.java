/*
 * Builds the default load-more footer, an arrow and a status text, and updates them as the owning
 * list reports push-up state changes. createView has to run before the other callbacks, since they
 * use the views it finds. After that, the list calls onPullState and onReleaseState as the push
 * crosses the load distance, startLoading on release and stopLoading when done; hide takes the
 * footer out of view. One animator is shared by the arrow turns and the loading spin, so each new
 * one cancels the previous.
 */
package com.norvelix.android.base.widget.xrecyclerview.PushToLoadMore;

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
 * 默认的LoadMore Footer。上推时箭头向上，可加载时旋转180°，加载时箭头开始转圈
 */
public class ArrowLoadMoreFooterCreator extends LoadMoreFooterViewCreator {
    private TextView statusText;
    private ImageView arrowImage;

    /**
     * Shared by animateArrow and startSpinning, so only one rotation runs at a time.
     */
    private ValueAnimator animator;
    /**
     * Milliseconds per arrow turn; spinDuration is milliseconds per full loading turn.
     */
    private int arrowDuration = 200;
    private int spinDuration = 500;
    /**
     * Footer height in pixels that the push must reach for a release to start loading.
     */
    private int loadMoreDistance = 120;

    @Override
    public boolean onPullState(int h, int previousState) {
        // From rest, the down-arrow image is turned to -180 so it points up. Coming back from
        // release-to-load, it animates from its current angle to -180.
        if (previousState == PushToLoadMoreRecyclerView.STATE_RESET) {
            arrowImage.setImageResource(R.mipmap.base_pull_to_refresh_arrow_down);
            arrowImage.setRotation(-180);
            statusText.setText("上推加载更多");
        } else if (previousState == PushToLoadMoreRecyclerView.STATE_RELEASE_TO_LOAD) {
            animateArrow(-180f);
            statusText.setText("上推加载更多");
        }
        // The load-more list honors this: true applies the new footer height, false skips it for
        // that move.
        return true;
    }

    @Override
    public boolean onReleaseState(int h, int previousState) {
        // From rest it jumps to 0, pointing down; from pulling it animates from -180 to 0.
        if (previousState == PushToLoadMoreRecyclerView.STATE_RESET) {
            arrowImage.setImageResource(R.mipmap.base_pull_to_refresh_arrow_down);
            arrowImage.setRotation(0);
            statusText.setText("松手开始加载");
        } else if (previousState == PushToLoadMoreRecyclerView.STATE_PULLING) {
            animateArrow(0f);
            statusText.setText("松手开始加载");
        }
        // True lets the list resize the footer; false makes it skip that move's height update.
        return true;
    }

    @Override
    public void startLoading() {
        // The image switches to the loading icon before the endless spin begins.
        arrowImage.setImageResource(R.mipmap.base_pull_to_refresh_loading);
        startSpinning();
        statusText.setText("正在加载...");
    }

    @Override
    public void stopLoading() {
        // Only stops the spin; the image and text stay until the next push from rest sets them
        // again.
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    public View createView(Context context, RecyclerView parent) {
        // Inflated against the list for matching layout params, but not attached; the list adds it
        // as a footer.
        footerView = LayoutInflater.from(context).inflate(R.layout.base_push_to_load_more_view, parent, false);
        arrowImage = footerView.findViewById(R.id.basePushToLoadMoreImageView);
        statusText = footerView.findViewById(R.id.basePushToLoadMoreTextView);
        statusText.setText("上推加载更多");
        // Starts pointing up, 180 degrees from the down-arrow image; a push from rest sets -180,
        // which looks the same.
        arrowImage.setRotation(180);
        return footerView;
    }

    @Override
    public void setLoadMoreDistance(int loadMoreDistance) {
        // Stored as given with no range check; the list reads it back at the start of each touch.
        this.loadMoreDistance = loadMoreDistance;
    }

    @Override
    public int getLoadMoreDistance() {
        return loadMoreDistance;
    }

    @Override
    public void hide() {
        // Only hides the view; its height and the list's state are left unchanged.
        footerView.setVisibility(View.GONE);
    }

    private void startSpinning() {
        if (animator != null) {
            animator.cancel();
        }
        // 0 to 360 degrees over 500 ms, repeated forever with linear timing, turns once each half
        // second until cancelled.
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


    private void animateArrow(final float toAngle) {
        if (animator != null) {
            animator.cancel();
        }
        // A target-less value animator whose listener applies each value; starting from the
        // current angle keeps an interrupted turn smooth.
        animator = ObjectAnimator.ofFloat(arrowImage.getRotation(), toAngle).setDuration(arrowDuration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                arrowImage.setRotation((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }
}
