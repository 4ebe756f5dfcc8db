/*
 * Binds the home page DouQuan block, which has a header that opens DouQuanListActivity and up to
 * three goods slots filled from an ArrayList<GoodsBean>. onViewHolderCreated fills the per-slot
 * view id arrays, and convert indexes those arrays, so convert relies on onViewHolderCreated
 * having run first. The constructor sets placeholder images on the loader it is given. Tapping a
 * goods slot shows an in-development toast.
 */
package cn.tellazo.gotgoodbargain.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;

import cn.tellazo.base.interfaces.ActivityNavigator;
import cn.tellazo.base.util.ToastUtil;
import cn.tellazo.base.util.UniversalImageLoader;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.activity.DouQuanListActivity;
import cn.tellazo.gotgoodbargain.model.GoodsBean;

import com.norvelix.android.base.widget.xrecyclerview.BaseViewHolder;
import com.norvelix.android.base.widget.xrecyclerview.ItemViewDelegate;

import java.util.ArrayList;

public class FirstPageDouQuanItemDelegate implements ItemViewDelegate<Pair<ItemViewType, Object>> {

    private Context context;
    private UniversalImageLoader imageLoader;

    /**
     * The seven arrays map slot index 0 to 2 to that slot's view ids, so nameIds[1] is R.id.name2.
     * They are fields shared by every holder of this delegate, and each holder creation rewrites
     * them with the same ids.
     */
    private int[] goodsFrameIds;
    private int[] nameIds;
    private int[] logoIds;
    private int[] picIds;
    private int[] priceIds;
    private int[] earnMoneyIds;
    private int[] couponIds;

    public FirstPageDouQuanItemDelegate(Context context, UniversalImageLoader imageLoader) {
        this.context = context;
        this.imageLoader = imageLoader;

        this.imageLoader.configureImageOptions(R.mipmap.pic_holder, R.mipmap.pic_holder, R.mipmap.pic_holder);
    }


    @Override
    public int getItemViewLayoutId() {

        return R.layout.sublayout_item_firstpage_douquan;
    }

    @Override
    public boolean isForViewType(Pair<ItemViewType, Object> item, int position) {

        return item.first == ItemViewType.FirstPageDouQuanItemView;
    }

    @Override
    public void convert(BaseViewHolder viewHolder, Pair<ItemViewType, Object> item, int position) {

        // The cast is unchecked, so item.second must be an ArrayList of GoodsBean. A null or empty
        // list skips the slots, but the header listener is still set.
        ArrayList<GoodsBean> goods = (ArrayList<GoodsBean>) item.second;

        if (goods != null && !goods.isEmpty()) {

            int index = 0;

            for (GoodsBean bean : goods) {

                // Slots stop at three because each id array has three entries. A list of five
                // goods binds the first three and breaks on the fourth, since an index of 3 would
                // overrun the arrays.
                if (index < 3) {

                    // Each handler captures this loop's bean. In the slot, a coupon_price of 19.9
                    // shows ￥19.9, a commission_money of 2 shows 预估可赚2元, and the short title gets
                    // six leading spaces.
                    viewHolder.setOnClickListener2(goodsFrameIds[index], view -> {

                        Bundle bundle = new Bundle();
                        bundle.putString("id", bean.item_id);
                        bundle.putString("type", bean.type);
                        if (!TextUtils.isEmpty(bean.type) && (bean.type.equals("2") || bean.type.equals("3"))) {

                            bundle.putSerializable("bean", bean);
                        }
                        ToastUtil.showToast("正在开发");
                    });

                    //名字
                    viewHolder.setText2(nameIds[index], "      " + bean.goods_short_title);

                    //商品图片
                    imageLoader.displayImage((ImageView) viewHolder.findView(picIds[index]), bean.goods_logo);

                    //品牌logo
                    imageLoader.displayImage((ImageView) viewHolder.findView(logoIds[index]), bean.type_logo);

                    //价格
                    viewHolder.setText2(priceIds[index], "￥" + bean.coupon_price);

                    //预估赚钱
                    viewHolder.setText2(earnMoneyIds[index], "预估可赚" + bean.commission_money + "元");

                    //券
                    viewHolder.setText2(couponIds[index], bean.coupon_text);

                    // index advances only after a slot is filled, so it always equals the slot for
                    // the next goods.
                    index++;

                } else {

                    break;
                }
            }
        }

        // The header listener is set on every bind regardless of the list. The context must
        // implement ActivityNavigator for the jump to work.
        viewHolder.setOnClickListener2(R.id.topFrame, view -> {

            ((ActivityNavigator) context).jumpActivity(DouQuanListActivity.class, false);
        });
    }

    @Override
    public void onViewHolderCreated(BaseViewHolder viewHolder, View convertView) {

        // These run for each created holder, before that holder's first convert.
        goodsFrameIds = new int[]{R.id.goods1, R.id.goods2, R.id.goods3};
        nameIds = new int[]{R.id.name1, R.id.name2, R.id.name3};
        logoIds = new int[]{R.id.logo1, R.id.logo2, R.id.logo3};
        picIds = new int[]{R.id.pic1, R.id.pic2, R.id.pic3};
        priceIds = new int[]{R.id.price1, R.id.price2, R.id.price3};
        earnMoneyIds = new int[]{R.id.earnMoney1, R.id.earnMoney2, R.id.earnMoney3};
        couponIds = new int[]{R.id.coupon1, R.id.coupon2, R.id.coupon3};
    }
}
