/*
 * Shows one image-and-text entry of a panic-buy goods detail. The constructor inflates
 * item_pic_and_text into this view and binds pic and text. setData loads the entry's img URL into
 * pic through UniversalImageLoader and puts its text into the TextView.
 */
package cn.tellazo.gotgoodbargain.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.tellazo.base.util.UniversalImageLoader;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.model.PanicBuyGoodsDetailBean;

/**
 * 图文
 */
public class PicAndTextView extends RelativeLayout {
    @BindView(R.id.pic)
    ImageView pic;
    @BindView(R.id.text)
    TextView text;
    private Context context;
    private UniversalImageLoader imageLoader;

    public PicAndTextView(Context context) {
        this(context, null);
    }

    public PicAndTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        imageLoader = new UniversalImageLoader();
        initView();
    }

    private void initView() {
        // Passing this as the parent attaches the layout and returns this view as the root, which
        // is then used for binding.
        View view = LayoutInflater.from(context).inflate(R.layout.item_pic_and_text, this);
        ButterKnife.bind(this, view);
    }

    /**
     * picAndText must not be null, because both of its fields are read directly.
     */
    public void setData(PanicBuyGoodsDetailBean.TextAndPic picAndText) {
        imageLoader.displayImage(pic, picAndText.img);
        text.setText(picAndText.text);
    }
}
