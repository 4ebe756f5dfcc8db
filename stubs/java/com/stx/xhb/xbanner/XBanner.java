// Stand-in for the XBanner carousel: shows its data as pages of a ViewPager (one ImageView each), has the
// caller's adapter load each page, and reports taps on a page.
package com.stx.xhb.xbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class XBanner extends RelativeLayout {

    public interface XBannerAdapter {
        void loadBanner(XBanner banner, View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, int position);
    }

    private ViewPager viewPager;
    private final List<Object> data = new ArrayList<>();
    private final SparseArray<View> pageViews = new SparseArray<>();
    private XBannerAdapter adapter;
    private OnItemClickListener onItemClickListener;

    public XBanner(Context context) {
        super(context);
    }

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the items to show, one page each; tips are captions, not shown by this stand-in. */
    public void setData(List<?> models, List<String> tips) {
        data.clear();
        if (models != null) {
            data.addAll(models);
        }
        pageViews.clear();
        if (viewPager == null || viewPager.getParent() != this) {
            viewPager = new ViewPager(getContext());
            addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        viewPager.setAdapter(new BannerPagerAdapter());
    }

    /** Same as setData. */
    public void a(List<?> models, List<String> tips) {
        setData(models, tips);
    }

    public void setmAdapter(XBannerAdapter adapter) {
        this.adapter = adapter;
        if (adapter != null) {
            for (int i = 0; i < pageViews.size(); i++) {
                adapter.loadBanner(this, pageViews.valueAt(i), pageViews.keyAt(i));
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // The page count is just the data size, and no timer turns the pages, unlike XBanner,
            // which turns them on its own unless autoplay is switched off.
            return data.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView page = new ImageView(container.getContext());
            page.setScaleType(ImageView.ScaleType.CENTER_CROP);
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(XBanner.this, position);
                    }
                }
            });
            container.addView(page, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            pageViews.put(position, page);
            if (adapter != null) {
                adapter.loadBanner(XBanner.this, page, position);
            }
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            if (pageViews.get(position) == object) {
                pageViews.remove(position);
            }
        }
    }
}
