/*
 * Shows one HotPointBean's image as a banner with rounded corners. The bean travels as a
 * Serializable "bean" argument and is read back in onCreate. Its img is displayed during initView,
 * so the picture starts loading as soon as the view exists rather than waiting for lazyLoad, which
 * does nothing.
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
import com.norvelix.android.base.widget.RoundLayout;

/**
 * 主页第一个tab页-banner图
 */
public class HomePageBanner4FirstTabFragment extends BaseLazyLoadFragment {
    private View rootView;

    @BindView(R.id.bannerPic)
    ImageView bannerPic;
    @BindView(R.id.picFrame)
    RoundLayout picFrame;

    /**
     * Null when no arguments were set; initView reads bean.img without a check, so the fragment is
     * expected to be created through newInstance.
     */
    private HotPointBean bean;
    private UniversalImageLoader imageLoader;

    public HomePageBanner4FirstTabFragment() {
    }

    public static HomePageBanner4FirstTabFragment newInstance(HotPointBean bean) {
        HomePageBanner4FirstTabFragment fragment = new HomePageBanner4FirstTabFragment();
        Bundle args = new Bundle();
        args.putSerializable("bean", bean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            bean = (HotPointBean) getArguments().getSerializable("bean");
        }
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home_page_banner_for_first_tab, container, false);
        ButterKnife.bind(this, rootView);
        picFrame.setRoundLayoutRadius(20f);
        // A new loader is created each time the view is built and is used only for this one image.
        imageLoader = new UniversalImageLoader();
        imageLoader.displayImage(bannerPic, bean.img);
        return rootView;
    }

    @Override
    public void lazyLoad() {

    }
}
