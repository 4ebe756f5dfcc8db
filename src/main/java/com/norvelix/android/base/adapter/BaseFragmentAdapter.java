/*
 * Pager adapter that serves pages straight from a caller-held list of BaseFragment, indexed by
 * page position; the field holds that list reference, so edits to it show once the caller
 * notifies.
 */
package com.norvelix.android.base.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.norvelix.android.base.fragment.BaseFragment;

import java.util.List;

/**
 * ViewPager 的页面Adapter，页面就是传入的Fragment列表；列表由调用者维护，改动后 notifyDataSetChanged。
 */
public class BaseFragmentAdapter extends FragmentPagerAdapter {

    private List<? extends BaseFragment> fragments;

    public BaseFragmentAdapter(FragmentManager fm, List<? extends BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages rather than failing.
        return fragments == null ? 0 : fragments.size();
    }
}
