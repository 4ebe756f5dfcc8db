/*
 * Binds one goods row for the DaRenSay list from a GoodsBean, showing its title, picture, monthly
 * sales, source logo, coupon, original price and coupon price. A tap on the goods frame opens
 * GoodsDetailActivity with the item id and type, and adds the whole bean for types "2" and "3".
 * convert tolerates a null bean by returning before any field is set, so the row keeps what it
 * showed before.
 */
package cn.tellazo.gotgoodbargain.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;

import cn.tellazo.base.interfaces.ActivityNavigator;
import cn.tellazo.base.util.UniversalImageLoader;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.activity.GoodsDetailActivity;
import cn.tellazo.gotgoodbargain.model.GoodsBean;

import com.norvelix.android.base.widget.xrecyclerview.BaseViewHolder;
import com.norvelix.android.base.widget.xrecyclerview.ItemViewDelegate;

public class DaRenSayGoodsItemDelegate implements ItemViewDelegate<Pair<ItemViewType, Object>> {

    private Context context;
    private UniversalImageLoader imageLoader;

    public DaRenSayGoodsItemDelegate(Context context, UniversalImageLoader imageLoader) {
        this.context = context;
        this.imageLoader = imageLoader;
    }


    @Override
    public int getItemViewLayoutId() {

        return R.layout.sublayout_item_da_ren_say_goods;
    }

    @Override
    public boolean isForViewType(Pair<ItemViewType, Object> item, int position) {

        return item.first == ItemViewType.DaRenSayGoodsViewItemView;
    }

    @Override
    public void convert(BaseViewHolder viewHolder, Pair<ItemViewType, Object> item, int position) {

        GoodsBean bean = (GoodsBean) item.second;

        // The listener is attached before the null check, so it ignores taps when the bean is
        // null.
        viewHolder.setOnClickListener2(R.id.goodsInfoFrame, view -> {
            if (bean == null) {
                return;
            }

            Bundle bundle = new Bundle();
            bundle.putString("id", bean.item_id);
            bundle.putString("type", bean.type);
            // Only types "2" and "3" also carry the serialized bean. For any other or empty type
            // the detail screen receives just the id and type.
            if (!TextUtils.isEmpty(bean.type) && (bean.type.equals("2") || bean.type.equals("3"))) {

                bundle.putSerializable("bean", bean);
            }
            ((ActivityNavigator) context).jumpActivity(GoodsDetailActivity.class, bundle, true);
        });

        if (bean == null) {
            return;
        }

        // The five leading spaces are part of the displayed text, so a title of Cup shows as "
        // Cup".
        viewHolder.setText2(R.id.name, "     " + bean.goods_title);
        imageLoader.displayImage((ImageView) viewHolder.findView(R.id.pic), bean.goods_logo);
        // package_sale is inserted as it comes, so 120 gives 月售120件.
        viewHolder.setText2(R.id.saleNum, "月售" + bean.package_sale + "件");
        imageLoader.displayImage((ImageView) viewHolder.findView(R.id.logo), bean.type_logo);

        // The coupon and original-price views are hidden when their text is empty or null, but
        // their text is still set. A null sale_price therefore leaves the hidden view holding
        // ￥null.
        viewHolder.setVisible(R.id.coupon, !TextUtils.isEmpty(bean.coupon_text));
        viewHolder.setText2(R.id.coupon, bean.coupon_text);

        viewHolder.setVisible(R.id.oldPrice, !TextUtils.isEmpty(bean.sale_price));
        viewHolder.setText2(R.id.oldPrice, "￥" + bean.sale_price);

        // The coupon price has no visibility check and always shows ￥ followed by whatever
        // coupon_price holds.
        viewHolder.setText2(R.id.price, "￥" + bean.coupon_price);
    }

    @Override
    public void onViewHolderCreated(BaseViewHolder viewHolder, View convertView) {

    }
}
