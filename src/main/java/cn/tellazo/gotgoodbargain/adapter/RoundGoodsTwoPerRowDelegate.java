/*
 * Binds a row of up to two goods cards with rounded corners from a TwinCellsBean tagged
 * CommonGoodsTwoRoundRectangleItemView. Each present side shows its title, picture, struck-through
 * market price, coupon price and an optional discount badge, while a missing side is hidden and
 * loses its listener. Card widths, corner radius and the strike-through are set once in
 * onViewHolderCreated. A tap builds a HotPointBean from the goods and hands it to HotPointRouter,
 * so the link decides where the user lands.
 */
package cn.tellazo.gotgoodbargain.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tellazo.base.interfaces.ActivityNavigator;
import cn.tellazo.base.interfaces.ClickHandler;
import cn.tellazo.base.util.DisplayUtils;
import cn.tellazo.base.util.UniversalImageLoader;
import cn.tellazo.gotgoodbargain.HotPointRouter;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.model.GoodsBean;
import cn.tellazo.gotgoodbargain.model.HotPointBean;
import cn.tellazo.gotgoodbargain.model.TwinCellsBean;

import com.norvelix.android.base.widget.RoundLayout;
import com.norvelix.android.base.widget.xrecyclerview.BaseViewHolder;
import com.norvelix.android.base.widget.xrecyclerview.ItemViewDelegate;

public class RoundGoodsTwoPerRowDelegate implements ItemViewDelegate<Pair<ItemViewType, Object>> {
    private Context context;
    private UniversalImageLoader imageLoader;
    private boolean enabled = false;
    private ClickHandler clickListener;


    /**
     * Shortcut constructor with enabled false and no click handler.
     */
    public RoundGoodsTwoPerRowDelegate(Context context, UniversalImageLoader imageLoader) {
        this(context, imageLoader, false, null);
    }

    public RoundGoodsTwoPerRowDelegate(Context context, UniversalImageLoader imageLoader, boolean enabled, ClickHandler clickListener) {
        this.context = context;
        this.imageLoader = imageLoader;
        this.enabled = enabled;
        this.clickListener = clickListener;
    }

    @Override
    public boolean isForViewType(Pair<ItemViewType, Object> item, int position) {
        return item.first == ItemViewType.CommonGoodsTwoRoundRectangleItemView;
    }

    @Override
    public void convert(BaseViewHolder holder, Pair<ItemViewType, Object> item, int position) {
        TwinCellsBean twinCellsBean = (TwinCellsBean) item.second;
        if (twinCellsBean != null) {
            // 每两个
            if (twinCellsBean.leftCell != null) {
                holder.setVisible(R.id.leftGoodsInfoFrame, true);
                // The lambda captures the cell from this bind, and each bind replaces the
                // listener, so a reused holder opens the goods it now shows.
                holder.setOnClickListener2(R.id.leftGoodsInfoFrame, v -> {
                    openGoodsLink((GoodsBean) twinCellsBean.leftCell);

                });
                GoodsBean bean = (GoodsBean) twinCellsBean.leftCell;
                if (bean != null) {
                    holder.setText2(R.id.leftName, bean.goods_title);
                    this.imageLoader.displayImage((ImageView) holder.findView(R.id.leftPic), bean.goods_logo);
                    holder.setText2(R.id.leftOldPrice, "￥" + bean.market_price);
                    holder.setText2(R.id.leftPrice, "￥" + bean.coupon_price);
                    // The badge background, small picture and discount text are shown or hidden
                    // together by discount_txt, so null or empty hides all three.
                    holder.setVisible(R.id.picBottomBgLeft, !TextUtils.isEmpty(bean.discount_txt));
                    holder.setVisible(R.id.smallPicLeft, !TextUtils.isEmpty(bean.discount_txt));
                    holder.setVisible(R.id.discountLeft, !TextUtils.isEmpty(bean.discount_txt));
                    holder.setText2(R.id.discountLeft, bean.discount_txt);
                }
            } else {
                // Clearing the listener as well as hiding the frame keeps a recycled holder from
                // opening an earlier row's goods.
                holder.setVisible(R.id.leftGoodsInfoFrame, false);
                holder.setOnClickListener2(R.id.leftGoodsInfoFrame, null);
            }
            if (twinCellsBean.rightCell != null) {
                holder.setVisible(R.id.rightGoodsInfoFrame, true);
                holder.setOnClickListener2(R.id.rightGoodsInfoFrame, v -> {
                    openGoodsLink((GoodsBean) twinCellsBean.rightCell);

                });
                GoodsBean bean = (GoodsBean) twinCellsBean.rightCell;
                if (bean != null) {
                    holder.setText2(R.id.rightName, bean.goods_title);
                    this.imageLoader.displayImage((ImageView) holder.findView(R.id.rightPic), bean.goods_logo);
                    holder.setText2(R.id.rightOldPrice, "￥" + bean.market_price);
                    holder.setText2(R.id.rightPrice, "￥" + bean.coupon_price);
                    holder.setVisible(R.id.picBottomBgRight, !TextUtils.isEmpty(bean.discount_txt));
                    holder.setVisible(R.id.smallPicRight, !TextUtils.isEmpty(bean.discount_txt));
                    holder.setVisible(R.id.discountRight, !TextUtils.isEmpty(bean.discount_txt));
                    holder.setText2(R.id.discountRight, bean.discount_txt);
                }
            } else {
                holder.setVisible(R.id.rightGoodsInfoFrame, false);
                // The same reset applies on the right, for example on a final row with a single
                // goods.
                holder.setOnClickListener2(R.id.rightGoodsInfoFrame, null);
            }
        }
    }

    @Override
    public void onViewHolderCreated(BaseViewHolder holder, View itemView) {
        RoundLayout leftRound = (RoundLayout) holder.findView(R.id.leftGoodsInfoFrame);
        // Both cards get the same corner radius of 20.
        leftRound.setRoundLayoutRadius(20);
        // Each card takes half of the screen width minus 28 dp. For example, with a 1080 px wide
        // screen and 28 dp equal to 84 px, each card is (1080 - 84) / 2 = 498 px.
        int width = (DisplayUtils.getDisplayMetrics(context).widthPixels - DisplayUtils.dipToPx(context, 28)) / 2;
        final LinearLayout.LayoutParams params0 = (LinearLayout.LayoutParams) leftRound.getLayoutParams();
        params0.width = width;
        leftRound.setLayoutParams(params0);

        RoundLayout rightRound = (RoundLayout) holder.findView(R.id.rightGoodsInfoFrame);
        rightRound.setRoundLayoutRadius(20);
        final LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) rightRound.getLayoutParams();
        params1.width = width;
        rightRound.setLayoutParams(params1);

        // The strike-through is a paint flag, so setting it once per holder lasts across binds.
        TextView textView = (TextView) holder.findView(R.id.leftOldPrice);
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        TextView leftPrice = (TextView) holder.findView(R.id.rightOldPrice);
        leftPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /**
     * The title always comes from goods_short_title. A non-empty local_goods_url gives link_type
     * "14" with local_url_path, and otherwise link_type "1" with href set to goods_url, so exactly
     * one of the two paths is filled.
     */
    private void openGoodsLink(GoodsBean bean) {

        HotPointBean hotPointBean = new HotPointBean();
        hotPointBean.title = bean.goods_short_title;
        if(!TextUtils.isEmpty(bean.local_goods_url)){
            hotPointBean.link_type = "14";
            hotPointBean.local_url_path = bean.local_goods_url;
        }else {
            hotPointBean.link_type = "1";
            hotPointBean.href = bean.goods_url;
        }

        // The cast requires the context to implement ActivityNavigator, and HotPointRouter chooses
        // the destination from link_type.
        HotPointRouter.openHotPoint((ActivityNavigator) context, hotPointBean);

    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.sublayout_item_common_goods_two_round_per_row;
    }

}
