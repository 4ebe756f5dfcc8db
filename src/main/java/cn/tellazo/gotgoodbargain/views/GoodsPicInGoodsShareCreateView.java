/*
 * A selectable picture tile for the goods share page. The constructor inflates the item layout
 * into this view and binds the item, pic, selectToggle and tip children. setData then loads the
 * picture URL and installs a click handler on item that flips selectToggle's selected state.
 * Before each flip, the handler tells the SelectListener whether the picture was just selected or
 * deselected. setPicselectStatus changes the toggle without notifying anyone, and clearListener
 * drops the listener so that later clicks still flip the toggle but report nothing.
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

/**
 * 发布时的商品图片
 */
public class GoodsPicInGoodsShareCreateView extends RelativeLayout {

    @BindView(R.id.item)
    RelativeLayout item;
    @BindView(R.id.pic)
    ImageView pic;
    @BindView(R.id.selectToggle)
    ImageView selectToggle;
    @BindView(R.id.tip)
    TextView tip;
    private Context context;
    private UniversalImageLoader imageLoader;
    private String picUrl;
    /**
     * Set by setData and cleared by clearListener; it may be null, which the click handler checks
     * before each callback.
     */
    private SelectListener listener;

    public GoodsPicInGoodsShareCreateView(Context context) {
        this(context, null);
    }

    public GoodsPicInGoodsShareCreateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        imageLoader = new UniversalImageLoader();
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.item_goods_pic_in_goods_share_create_page, this);
        ButterKnife.bind(this, view);
    }

    /**
     * Calling this again replaces the listener, the URL and the click handler, so one view can be
     * rebound to another picture.
     */
    public void setData(String picUrl, SelectListener listener) {
        this.listener = listener;
        this.picUrl = picUrl;
        imageLoader.displayImage(pic, this.picUrl);
        item.setOnClickListener(view -> {
            // The state is read before the flip at the end, so an unselected tile reports
            // onPicSelected(url) and then becomes selected; a second click reports
            // onPicDeselected(url) and clears it.
            if (!selectToggle.isSelected()) {
                //被选中了
                if (this.listener != null) {
                    this.listener.onPicSelected(this.picUrl);
                }
            } else {
                //取消选中了
                if (this.listener != null) {
                    this.listener.onPicDeselected(this.picUrl);
                }
            }
            selectToggle.setSelected(!selectToggle.isSelected());
        });
    }

    public void setTipVisible(boolean visible) {
        tip.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * 设置item的选中状态
     */
    public void setPicselectStatus(boolean isSelected){
        // No callback fires here, so the caller must keep its own selection list consistent with
        // the state it sets.
        selectToggle.setSelected(isSelected);
    }

    public void clearListener(){
        if (listener != null){
            listener = null;
        }
    }

    public interface SelectListener {
        void onPicSelected(String pic);

        void onPicDeselected(String pic);
    }
}
