/*
 * A card for a related goods item on the goods detail page. The constructor inflates and binds the
 * layout. setData fills in the picture, title, current price, struck-out market price and an
 * optional coupon label, then sets a click handler. The handler builds a Bundle and opens
 * GoodsDetailActivity through the hosting context, which must implement ActivityNavigator.
 */
package cn.tellazo.gotgoodbargain.views;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.tellazo.base.interfaces.ActivityNavigator;
import cn.tellazo.base.util.UniversalImageLoader;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.activity.GoodsDetailActivity;
import cn.tellazo.gotgoodbargain.model.GoodsBean;

/**
 * 相关商品
 */
public class RelativeGoodsInGoodsDetailView extends RelativeLayout {
    @BindView(R.id.item)
    RelativeLayout item;
    @BindView(R.id.pic)
    ImageView pic;
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.oldPrice)
    TextView oldPrice;
    @BindView(R.id.coupon)
    TextView coupon;
    private Context context;
    private UniversalImageLoader imageLoader;

    public RelativeGoodsInGoodsDetailView(Context context) {
        this(context, null);
    }

    public RelativeGoodsInGoodsDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        imageLoader = new UniversalImageLoader();
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.item_relative_goods_in_goods_detail, this);
        ButterKnife.bind(this, view);
    }

    public void setData(GoodsBean bean) {
        imageLoader.displayImage(pic, bean.goods_logo);
        // If goods_logo is non-empty, six spaces precede goods_title and type_logo is loaded into
        // logo. Otherwise title is shown and logo is left untouched.
        if (!TextUtils.isEmpty(bean.goods_logo)) {
            name.setText("      " + bean.goods_title);
            imageLoader.displayImage(logo, bean.type_logo);
        } else {
            name.setText(bean.title);
        }
        // The amounts are shown as given with a yuan sign in front; for example, coupon_price
        // "9.9" gives "￥9.9".
        price.setText("￥" + bean.coupon_price);
        oldPrice.setText("￥" + bean.market_price);
        oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // An empty or null coupon_text hides the label entirely, so no blank space is left in the
        // layout.
        if (!TextUtils.isEmpty(bean.coupon_text)) {
            coupon.setText(bean.coupon_text);
            coupon.setVisibility(VISIBLE);
        } else {
            coupon.setVisibility(GONE);
        }
        item.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("id", bean.item_id);
            bundle.putString("type",bean.type);
            // The isEmpty test also covers a null type before equals is called. Only types "2" and
            // "3" carry the whole bean in the Bundle; other types pass just id and type.
            if (!TextUtils.isEmpty(bean.type) && (bean.type.equals("2") || bean.type.equals("3"))) {
                bundle.putSerializable("bean", bean);
            }
            ((ActivityNavigator) context).jumpActivity(GoodsDetailActivity.class, bundle, false);
        });
    }
}
