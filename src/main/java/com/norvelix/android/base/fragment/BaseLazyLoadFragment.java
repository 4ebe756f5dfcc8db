/*
 * Defers a fragment's data load until its view exists and its user-visible hint is true,
 * rechecking that pair from onActivityCreated and from setUserVisibleHint, whichever comes last. A
 * flag limits lazyLoad to one run per instance, and the view from initView is cached and handed
 * back on later onCreateView calls.
 */
package com.norvelix.android.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

/**
 * 懒加载Fragment：视图由 initView 创建，数据在第一次对用户可见时由 lazyLoad 加载，只加载一次。<br/>
 * 放在ViewPager里时，FragmentPagerAdapter 用 setUserVisibleHint 标记当前页，只有当前页会加载；
 * 直接加到界面上的Fragment默认可见，视图创建后即加载。
 */
public abstract class BaseLazyLoadFragment extends BaseFragment {

    /**
     * initView 创建的视图，视图被销毁后再次创建时直接复用，已加载的数据仍在上面
     */
    private View contentView;
    /**
     * Set before lazyLoad runs and never cleared, so a reused view is not loaded again.
     */
    private boolean loaded = false;

    /**
     * 创建页面视图
     */
    public abstract View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * 第一次对用户可见时加载数据
     */
    public abstract void lazyLoad();

    /**
     * 列表页换用新的请求参数；默认不处理，需要按参数重新加载的子类覆盖它
     */
    public void updateParams(HashMap<String, String> params) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A recreated view returns the cached one instead of calling initView again; if it is
        // still attached to its old parent it is detached first, since Android throws when adding
        // a view that already has a parent.
        if (contentView == null) {
            contentView = initView(inflater, container, savedInstanceState);
        } else if (contentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        return contentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadIfVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        loadIfVisible();
    }

    private void loadIfVisible() {
        if (!loaded && contentView != null && getUserVisibleHint()) {
            loaded = true;
            lazyLoad();
        }
    }
}
