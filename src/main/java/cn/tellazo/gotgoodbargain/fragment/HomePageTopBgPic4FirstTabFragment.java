/*
 * Shows a single background picture for a hot-point entry. newInstance stores the bean in the
 * arguments, onCreate reads it back, and initView binds the layout and loads the bean's bg_img
 * into the image view. lazyLoad does nothing, so all the work happens when the view is created.
 */
package cn.tellazo.gotgoodbargain.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.tellazo.base.util.UniversalImageLoader;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.model.HotPointBean;

import com.norvelix.android.base.fragment.BaseLazyLoadFragment;

public class HomePageTopBgPic4FirstTabFragment extends BaseLazyLoadFragment {
    @BindView(R.id.pic)
    ImageView pic;
    private HotPointBean bean;
    private View rootView;
    private UniversalImageLoader imageLoader;

    public HomePageTopBgPic4FirstTabFragment() {
    }

    public static HomePageTopBgPic4FirstTabFragment newInstance(HotPointBean bean) {
        HomePageTopBgPic4FirstTabFragment fragment = new HomePageTopBgPic4FirstTabFragment();
        Bundle args = new Bundle();
        args.putSerializable("bean", bean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // initView reads bean.bg_img, so the bean has to be set here first; without arguments
            // it stays null.
            bean = (HotPointBean) getArguments().getSerializable("bean");
        }

    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home_page_top_bg_pic_for_first_tab, container, false);
        ButterKnife.bind(this, rootView);

        // A new loader is made on each view creation, so a recreated view loads the picture again.
        imageLoader = new UniversalImageLoader();
        imageLoader.displayImage(pic, bean.bg_img);

        return rootView;
    }

    @Override
    public void lazyLoad() {

    }
}
