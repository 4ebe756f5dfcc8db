/*
 * Renders an order row from a ShellOrderInfoBean: order number, a type icon, creation time, paid
 * amount, an optional reward amount and, when goods is present, the goods title and picture.
 */
package cn.tellazo.gotgoodbargain.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;

import cn.tellazo.base.util.UniversalImageLoader;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.model.ShellOrderInfoBean;

import com.norvelix.android.base.widget.xrecyclerview.BaseViewHolder;
import com.norvelix.android.base.widget.xrecyclerview.ItemViewDelegate;

public class MyClassOrderDelegate implements ItemViewDelegate<Pair<ItemViewType, Object>> {

    private Context context;
    private UniversalImageLoader imageLoader;

    public MyClassOrderDelegate(Context context, UniversalImageLoader imageLoader) {
        this.context = context;
        this.imageLoader = imageLoader;
    }


    @Override
    public boolean isForViewType(Pair<ItemViewType, Object> item, int position) {
        return item.first == ItemViewType.MyClassItemView;
    }

    @Override
    public void convert(BaseViewHolder holder, Pair<ItemViewType, Object> item, int position) {

        ShellOrderInfoBean bean = (ShellOrderInfoBean) item.second;
        // Labels carry a Chinese prefix and values are shown as received, e.g. pay_price 9.9
        // becomes ￥9.9.
        holder.setText2(R.id.orderNS, "订单号：" + bean.order_no);
        ImageView typeImg = ((ImageView) holder.findView(R.id.typePic));
        // Other types clear the icon the recycled view already had. A null type throws
        // NullPointerException.
        switch(bean.type){
            case "7":
                typeImg.setImageResource(R.mipmap.ic_class_order_0yuan);
                break;
            case "6":
                typeImg.setImageResource(R.mipmap.ic_class_order_vip);
                break;
            default:
                typeImg.setImageDrawable(null);
                break;
        }
        holder.setText2(R.id.time, bean.create_at);
        holder.setText2(R.id.payMoney, "￥" + bean.pay_price);
        // The reward line shows only when income_money parses to more than zero. Null or empty
        // hides it, "0.00" parses to 0 and hides it, and "1.5" shows 奖励金1.5元.
        try{
            if (TextUtils.isEmpty(bean.income_money)){
                holder.setVisible(R.id.rewardMoney,false);
            }else {
                // parseDouble throws NumberFormatException on text that is not a number; the catch
                // below swallows it, and the rest of this block is skipped.
                if ( Double.parseDouble(bean.income_money) > 0){
                    holder.setVisible(R.id.rewardMoney,true);
                    holder.setText2(R.id.rewardMoney, "奖励金" + bean.income_money + "元");
                }else{
                    holder.setVisible(R.id.rewardMoney,false);
                }
            }
        }catch(Exception e){

        }


        // Title and picture are bound only when goods is present.
        if (bean.goods != null){
            ShellOrderInfoBean.ShellGoodsBean goods = bean.goods;

            holder.setText2(R.id.name, goods.goods_title);

            imageLoader.displayImage((ImageView) holder.findView(R.id.pic), goods.goods_logo);
        }


        holder.setOnClickListener2(R.id.item,v -> {
        });
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.sublayout_item_my_class_order;
    }

    @Override
    public void onViewHolderCreated(BaseViewHolder holder, View view) {

    }

}
