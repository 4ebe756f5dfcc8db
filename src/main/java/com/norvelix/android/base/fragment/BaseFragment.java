package com.norvelix.android.base.fragment;

import android.support.v4.app.Fragment;

/**
 * 所有页面Fragment的基类，BaseFragmentAdapter 以它为页面类型。
 */
public class BaseFragment extends Fragment {
}
