/*
 * Inflates fragment_grow_up_page and binds it with ButterKnife; the fragment holds no data of its
 * own.
 */
package cn.tellazo.gotgoodbargain.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import cn.tellazo.gotgoodbargain.R;

import com.norvelix.android.base.fragment.BaseLazyLoadFragment;

/**
 * Static page with only a layout; the business school list (CommercialSchoolFragment) sits in it
 * and loads itself.
 */
public class GrowUpPageFragment extends BaseLazyLoadFragment {
    private View rootView;

    public GrowUpPageFragment() {
    }

    public static GrowUpPageFragment newInstance() {
        return new GrowUpPageFragment();
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_grow_up_page, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Left empty, so this fragment starts no request or view update of its own when lazyLoad is
     * called.
     */
    @Override
    public void lazyLoad() {

    }
}
