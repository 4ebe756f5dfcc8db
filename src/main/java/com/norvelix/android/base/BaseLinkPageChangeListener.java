/*
 * Drives a second ViewPager from the scroll callbacks of the first: each scroll step sets the
 * linked pager's pixel scroll offset from the same fractional page position, and when scrolling
 * goes idle its current item is set to match the main pager's.
 */
package com.norvelix.android.base;

import android.support.v4.view.ViewPager;

/**
 * 联动两个ViewPager的页面监听：挂在主ViewPager上，滑动时带着联动的ViewPager一起滚动，停下时两者停在同一页。
 * 联动的ViewPager可以为 null，此时只是一个空的页面监听。
 */
public class BaseLinkPageChangeListener implements ViewPager.OnPageChangeListener {

    private final ViewPager viewPager;
    private final ViewPager linkedViewPager;

    public BaseLinkPageChangeListener(ViewPager viewPager, ViewPager linkedViewPager) {
        this.viewPager = viewPager;
        this.linkedViewPager = linkedViewPager;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Without an adapter the linked pager has no pages, so both callbacks return before
        // touching it.
        if (linkedViewPager == null || linkedViewPager.getAdapter() == null) {
            return;
        }
        // The linked pager follows at its own page width, e.g. 2.5 pages of a 400px pager is
        // 1000px.
        int pageWidth = linkedViewPager.getWidth() + linkedViewPager.getPageMargin();
        linkedViewPager.scrollTo((int) ((position + positionOffset) * pageWidth), 0);
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (linkedViewPager == null || linkedViewPager.getAdapter() == null) {
            return;
        }
        if (state == ViewPager.SCROLL_STATE_IDLE
                && linkedViewPager.getCurrentItem() != viewPager.getCurrentItem()) {
            // scrollTo moves only the linked pager's scroll position, so its current item is set
            // here to make both pagers report the same page; false skips the animation.
            linkedViewPager.setCurrentItem(viewPager.getCurrentItem(), false);
        }
    }
}
