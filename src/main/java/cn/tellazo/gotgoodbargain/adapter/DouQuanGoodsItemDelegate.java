/*
 * Binds one row that holds two goods side by side, taken from a TwinCellsBean whose leftCell and
 * rightCell are each a GoodsBean or null. Both sides are handled the same way. A present cell
 * shows its frame, fills in the name, picture, estimated commission, source logo, coupon and
 * price, and shows an in-development toast when tapped. An absent cell hides its frame and drops
 * its listener. Rows tagged DouQuanGoodsItemView come here, and onViewHolderCreated does nothing.
 */
package cn.tellazo.gotgoodbargain.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;

import cn.tellazo.base.util.ToastUtil;
import cn.tellazo.base.util.UniversalImageLoader;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.model.GoodsBean;
import cn.tellazo.gotgoodbargain.model.TwinCellsBean;

import com.norvelix.android.base.widget.xrecyclerview.BaseViewHolder;
import com.norvelix.android.base.widget.xrecyclerview.ItemViewDelegate;

public class DouQuanGoodsItemDelegate implements ItemViewDelegate<Pair<ItemViewType, Object>> {

    private Context context;
    private UniversalImageLoader imageLoader;

    public DouQuanGoodsItemDelegate(Context context, UniversalImageLoader imageLoader) {
        this.context = context;
        this.imageLoader = imageLoader;
    }


    @Override
    public int getItemViewLayoutId() {

        return R.layout.sublayout_item_douquan_goods_two_per_row;
    }

    @Override
    public boolean isForViewType(Pair<ItemViewType, Object> item, int position) {

        return item.first == ItemViewType.DouQuanGoodsItemView;
    }

    @Override
    public void convert(BaseViewHolder viewHolder, Pair<ItemViewType, Object> item, int position) {


        TwinCellsBean bean = (TwinCellsBean) item.second;

        // A null pair leaves the whole row as the previous bind left it, because the method
        // returns before touching either side.
        if (bean == null) {

            return;
        }

        //左
        if (bean.leftCell != null) {

            // Visibility and listener are set in both branches because a holder is rebound to
            // other rows. For example, a row whose left cell is null would otherwise keep the left
            // frame and click handler of whatever row the holder showed before.
            viewHolder.setVisible(R.id.leftGoodsInfoFrame, true);

            viewHolder.setOnClickListener2(R.id.leftGoodsInfoFrame, view -> {

                showUnderDevelopmentToast((GoodsBean) bean.leftCell);
            });

            GoodsBean left = (GoodsBean) bean.leftCell;

            if (left != null) {

                viewHolder.setText2(R.id.leftName, "     " + left.goods_title);
                imageLoader.displayImage((ImageView) viewHolder.findView(R.id.leftPic), left.goods_logo);
                // The name gets five leading spaces, and a commission_money of 1.5 gives 预估可赚1.5元.
                viewHolder.setText2(R.id.leftEarnMoney, "预估可赚" + left.commission_money + "元");
                imageLoader.displayImage((ImageView) viewHolder.findView(R.id.leftLogo), left.type_logo);

                // The coupon badge is hidden when coupon_text is empty or null, but its text is
                // set either way.
                viewHolder.setVisible(R.id.leftCoupon, !TextUtils.isEmpty(left.coupon_text));
                viewHolder.setText2(R.id.leftCoupon, left.coupon_text);

                viewHolder.setText2(R.id.leftPrice, "￥" + left.coupon_price);
            }
        } else {

            viewHolder.setVisible(R.id.leftGoodsInfoFrame, false);
            // The cast gives the null argument the listener type, so setOnClickListener2 receives
            // it as a View.OnClickListener.
            viewHolder.setOnClickListener2(R.id.leftGoodsInfoFrame, (View.OnClickListener) null);
        }

        //右
        if (bean.rightCell != null) {

            // The right side mirrors the left, using the right-prefixed view ids.
            viewHolder.setVisible(R.id.rightGoodsInfoFrame, true);

            viewHolder.setOnClickListener2(R.id.rightGoodsInfoFrame, view -> {

                showUnderDevelopmentToast((GoodsBean) bean.rightCell);
            });

            GoodsBean right = (GoodsBean) bean.rightCell;

            if (right != null) {

                viewHolder.setText2(R.id.rightName, "     " + right.goods_title);
                imageLoader.displayImage((ImageView) viewHolder.findView(R.id.rightPic), right.goods_logo);
                viewHolder.setText2(R.id.rightEarnMoney, "预估可赚" + right.commission_money + "元");
                imageLoader.displayImage((ImageView) viewHolder.findView(R.id.rightLogo), right.type_logo);

                viewHolder.setVisible(R.id.rightCoupon, !TextUtils.isEmpty(right.coupon_text));
                viewHolder.setText2(R.id.rightCoupon, right.coupon_text);

                viewHolder.setText2(R.id.rightPrice, "￥" + right.coupon_price);
            }
        } else {

            viewHolder.setVisible(R.id.rightGoodsInfoFrame, false);
            // Clearing the listener means a tap on a hidden right frame cannot act for a row the
            // holder showed earlier.
            viewHolder.setOnClickListener2(R.id.rightGoodsInfoFrame, (View.OnClickListener) null);
        }
    }

    @Override
    public void onViewHolderCreated(BaseViewHolder viewHolder, View convertView) {

    }

    private void showUnderDevelopmentToast(GoodsBean bean) {

            ToastUtil.showToast("开发中");
    }
}
