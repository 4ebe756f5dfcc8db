/*
 * Binds one order row for entries tagged MyOrderItemView from an OrderInfoBean. It shows the order
 * number, the status in a color chosen by status code, the title, time, paid amount, buyer avatar
 * and phone, an optional reward and the goods image. Tapping the row shows a toast when the order
 * has no usable goods_id; otherwise it opens GoodsDetailActivity through the context, which must
 * implement ActivityNavigator. The caller supplies the shared image loader.
 */
package cn.tellazo.gotgoodbargain.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tellazo.base.interfaces.ActivityNavigator;
import cn.tellazo.base.util.ToastUtil;
import cn.tellazo.base.util.UniversalImageLoader;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.activity.GoodsDetailActivity;
import cn.tellazo.gotgoodbargain.model.OrderInfoBean;

import com.norvelix.android.base.widget.xrecyclerview.BaseViewHolder;
import com.norvelix.android.base.widget.xrecyclerview.ItemViewDelegate;

public class MyOrderItemBinder implements ItemViewDelegate<Pair<ItemViewType, Object>> {

    private UniversalImageLoader imageLoader;
    private Context context;

    public MyOrderItemBinder(Context context, UniversalImageLoader imageLoader) {
        this.context = context;
        this.imageLoader = imageLoader;
    }

    @Override
    public boolean isForViewType(Pair<ItemViewType, Object> itemData, int position) {
        return itemData.first == ItemViewType.MyOrderItemView;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.sublayout_item_my_order;
    }

    @Override
    public void onViewHolderCreated(BaseViewHolder baseViewHolder, View itemView) {

    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Pair<ItemViewType, Object> itemData, int position) {
        OrderInfoBean bean = (OrderInfoBean) itemData.second;
        baseViewHolder.setText2(R.id.orderNS, bean.trade_id + "");
        // The status text set next turns gray (color666666) only when tk_status equals "13", and
        // red (colorE64141) for any other code. tk_status must not be null, because equals is
        // called on it.
        baseViewHolder.setText2(R.id.status, bean.tk_status_txt);
        ((TextView) baseViewHolder.findView(R.id.status)).setTextColor(ContextCompat.getColor(context, bean.tk_status.equals("13") ? R.color.color666666 : R.color.colorE64141));
        baseViewHolder.setText2(R.id.name, bean.item_title);
        baseViewHolder.setText2(R.id.time, bean.create_time);
        baseViewHolder.setText2(R.id.payMoney, bean.alipay_total_price + "");
        imageLoader.displayImage((ImageView) baseViewHolder.findView(R.id.headPic), bean.headimg);
        baseViewHolder.setText2(R.id.userName, bean.phone);
        // isEmpty covers both null and "", so a missing reward hides the view. Both branches set
        // visibility because holders are reused and would otherwise keep the previous row's state.
        if (TextUtils.isEmpty(bean.money)) {
            baseViewHolder.setVisible(R.id.rewardMoney, false);
        } else {
            baseViewHolder.setVisible(R.id.rewardMoney, true);
            baseViewHolder.setText2(R.id.rewardMoney, "" + bean.money + "");
        }
        imageLoader.displayImage((ImageView) baseViewHolder.findView(R.id.pic), bean.item_img);
        baseViewHolder.setOnClickListener2(R.id.item, view -> {
            // The empty check comes first, so equals is never called on a null id; an id of "0" is
            // treated like a missing one.
            if (TextUtils.isEmpty(bean.goods_id) || bean.goods_id.equals("0")) {
                ToastUtil.showToast("");
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("", bean.goods_id);
                bundle.putString("type", bean.type);
                // Only types "2" and "3" also carry the whole bean. For example, type "3" sends
                // goods_id, type and the bean, while type "1" or a null type sends just goods_id
                // and type.
                if(!TextUtils.isEmpty(bean.type) && (bean.type.equals("2") || bean.type.equals("3"))){
                    bundle.putSerializable("bean", bean);
                }
                ((ActivityNavigator) context).jumpActivity(GoodsDetailActivity.class, bundle, true);
            }
        });
    }
}
