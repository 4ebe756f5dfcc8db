/*
 * Shows one invite card: a picture, a code image and the invite code text. All three come from the
 * values passed to newInstance. Everything is loaded while the view is built in initView, so
 * lazyLoad has nothing to do.
 */
package cn.tellazo.gotgoodbargain.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.tellazo.base.util.UniversalImageLoader;
import cn.tellazo.gotgoodbargain.R;

import com.norvelix.android.base.fragment.BaseLazyLoadFragment;
import com.norvelix.android.base.widget.RoundLayout;

public class MyInviteCodePicFragment extends BaseLazyLoadFragment {

    private View rootView;
    private UniversalImageLoader imageLoader;

    @BindView(R.id.item)
    RoundLayout item;
    @BindView(R.id.pic)
    ImageView pic;

    @BindView(R.id.codePic)
    ImageView codePic;
    @BindView(R.id.code)
    TextView codeTxt;

    private String picUrl;
    private String codeUrl;
    private String code;

    /**
     * The picture URL is stored under "url", not "picUrl"; onCreate reads back the same three
     * keys.
     */
    public static MyInviteCodePicFragment newInstance(String picUrl, String codeUrl, String code) {
        MyInviteCodePicFragment fragment = new MyInviteCodePicFragment();
        Bundle args = new Bundle();
        args.putString("url", picUrl);
        args.putString("codeUrl", codeUrl);
        args.putString("code", code);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            picUrl = getArguments().getString("url");
            codeUrl = getArguments().getString("codeUrl");
            code = getArguments().getString("code");
        }
    }


    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_my_invite_code_pic, container, false);
        ButterKnife.bind(this, rootView);

        // Rounds the card's corners before the images are loaded into it.
        item.setRoundLayoutRadius(40.0F);

        imageLoader = new UniversalImageLoader();

        // Both images load as soon as the view is created, not on first visibility.
        imageLoader.displayImage(pic, picUrl);

        imageLoader.displayImage(codePic, codeUrl);

        // A null code is shown as the text "null" after the prefix, because string concatenation
        // converts null that way.
        codeTxt.setText("邀请码 " + code);

        return rootView;
    }

    @Override
    public void lazyLoad() {

    }
}
