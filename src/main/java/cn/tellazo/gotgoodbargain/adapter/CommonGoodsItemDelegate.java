/*
 * Binds one goods row in a multi-type list: it claims items whose pair key is CommonGoodsItemView,
 * casts the payload to GoodsBean, and fills the row's texts, images and visibility. In long-click
 * mode a long press slides the info frame left to uncover a button frame with delete, and a select
 * toggle writes its state back into the bean and notifies SelectListener. Otherwise a tap opens a
 * web page or a detail screen, chosen by the item's type and status. onViewHolderCreated fixes the
 * info frame's width to the screen width, which is what lets the negative-margin slide work. The
 * context must implement ActivityNavigator, because every navigation casts it to that type.
 */
package cn.tellazo.gotgoodbargain.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tellazo.base.interfaces.ActivityNavigator;
import cn.tellazo.base.interfaces.ClickHandler;
import cn.tellazo.base.util.AppLogger;
import cn.tellazo.base.util.DisplayUtils;
import cn.tellazo.base.util.UniversalImageLoader;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.activity.FastBuyGoodsDetailActivity;
import cn.tellazo.gotgoodbargain.activity.GoodsDetailActivity;
import cn.tellazo.gotgoodbargain.activity.WebViewActivity;
import cn.tellazo.gotgoodbargain.model.GoodsBean;

import com.norvelix.android.base.widget.xrecyclerview.BaseViewHolder;
import com.norvelix.android.base.widget.xrecyclerview.ItemViewDelegate;

public class CommonGoodsItemDelegate implements ItemViewDelegate<Pair<ItemViewType, Object>> {
    private Context context;
    private UniversalImageLoader imageLoader;
    private boolean canLongClick;
    private ClickHandler deleteListener;
    private SelectListener selectListener;
    /**
     * Read only in the non-long-click branch, where it picks FastBuyGoodsDetailActivity over
     * GoodsDetailActivity.
     */
    private boolean fastBuy = false;

    public CommonGoodsItemDelegate(Context context, UniversalImageLoader imageLoader) {
        this(context, imageLoader, false, null);
    }

    /**
     * Long click stays off and there is no delete listener; fastBuy is assigned after the
     * delegated constructor has run.
     */
    public CommonGoodsItemDelegate(Context context, UniversalImageLoader imageLoader, boolean fastBuy) {
        this(context, imageLoader, false, null);
        this.fastBuy = fastBuy;
    }


    /**
     * Main constructor; with canLongClick true, rows get the slide-to-delete and select behaviour.
     */
    public CommonGoodsItemDelegate(Context context, UniversalImageLoader imageLoader, boolean canLongClick, ClickHandler deleteListener) {
        this.context = context;
        this.imageLoader = imageLoader;
        this.canLongClick = canLongClick;
        this.deleteListener = deleteListener;
    }

    /**
     * Adds a listener that is told after each select toggle.
     */
    public CommonGoodsItemDelegate(Context context, UniversalImageLoader imageLoader, boolean canLongClick, ClickHandler deleteListener, SelectListener selectListener) {
        this(context, imageLoader, canLongClick, deleteListener);
        this.selectListener = selectListener;
    }

    @Override
    public boolean isForViewType(Pair<ItemViewType, Object> itemData, int position) {
        return itemData.first == ItemViewType.CommonGoodsItemView;
    }

    @Override
    public void convert(BaseViewHolder helper, Pair<ItemViewType, Object> itemData, int position) {
        // The payload is trusted to be a GoodsBean; any other type throws ClassCastException here.
        GoodsBean bean = (GoodsBean) itemData.second;
        if (canLongClick) {//长按展示删除按钮，可选择商品
            AppLogger.logError("AAAA", "canLongClick*********");
            RelativeLayout.LayoutParams mRescueCardCoverParam = (RelativeLayout.LayoutParams) helper.findView(R.id.goodsInfoFrame).getLayoutParams();
            // Margins and button visibility are reset on every bind because holders are reused,
            // and a recycled row left slid open would otherwise show buttons for a different item.
            mRescueCardCoverParam.setMargins(0, 0, 0, 0);
            helper.findView(R.id.goodsInfoFrame).setLayoutParams(mRescueCardCoverParam);
            helper.setVisible(R.id.buttonsFrame, false);
            // Selection state comes from the bean, so a toggle made before a rebind is restored
            // here.
            helper.setVisible(R.id.selectBtn, bean.showSelectBtn);
            helper.findView(R.id.selectBtn).setSelected(bean.isSelected);
            // A long press shifts the frame left by 74 dp, converted to pixels for the device, to
            // expose buttonsFrame. It returns true to consume the event so no click fires after
            // it.
            helper.findView(R.id.goodsInfoFrame).setOnLongClickListener(v -> {
                RelativeLayout.LayoutParams mRescueCardCoverParam1 = (RelativeLayout.LayoutParams) helper.findView(R.id.goodsInfoFrame).getLayoutParams();
                mRescueCardCoverParam1.setMargins(-DisplayUtils.dpToPx(context, 74f), 0, 0, 0);
                helper.findView(R.id.goodsInfoFrame).setLayoutParams(mRescueCardCoverParam1);
                helper.setVisible(R.id.buttonsFrame, true);
                return true;
            });

            helper.setOnClickListener2(R.id.deleteBtn, v -> {
                if (deleteListener != null) {
                    // Passes the adapter position captured when this row was bound.
                    deleteListener.onDelete(position);
                }
            });

            helper.setOnClickListener2(R.id.selectBtn, v -> {
                helper.findView(R.id.selectBtn).setSelected(!helper.findView(R.id.selectBtn).isSelected());
                bean.isSelected = helper.findView(R.id.selectBtn).isSelected();
                if (selectListener != null) {
                    selectListener.onSelect();
                }
            });

            helper.setOnClickListener2(R.id.goodsInfoFrame, v -> {
                // While the buttons are exposed, a tap closes them instead of navigating.
                if (helper.findView(R.id.buttonsFrame).getVisibility() == View.VISIBLE) {
                    helper.setVisible(R.id.buttonsFrame, false);
                    RelativeLayout.LayoutParams mRescueCardCoverParam1 = (RelativeLayout.LayoutParams) helper.findView(R.id.goodsInfoFrame).getLayoutParams();
                    mRescueCardCoverParam1.setMargins(0, 0, 0, 0);
                    helper.findView(R.id.goodsInfoFrame).setLayoutParams(mRescueCardCoverParam1);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", bean.item_id);
                    bundle.putString("type", bean.type);
                    // Only types "2" and "3" also carry the whole bean as a Serializable; for
                    // example, type "1" sends just id and type.
                    if (!TextUtils.isEmpty(bean.type) && (bean.type.equals("2") || bean.type.equals("3"))) {
                        bundle.putSerializable("bean", bean);
                    }
                    ((ActivityNavigator) context).jumpActivity(GoodsDetailActivity.class, bundle, true);
                }
            });

        } else {//普通的点击事件
            helper.setOnClickListener2(R.id.goodsInfoFrame, v -> {
                if (bean.status == 1 || bean.status == 3) {//status为1或3时点击不做处理
                    return;
                }
                // A non-empty local_goods_url is preferred and flagged with isLocalUrl true;
                // otherwise the remote goods_url is sent without that flag.
                if ("4".equals(bean.type)) {//加载商品链接
                    Bundle bundle = new Bundle();
                    if (!TextUtils.isEmpty(bean.local_goods_url)) {
                        bundle.putString("url", bean.local_goods_url);
                        bundle.putBoolean("isLocalUrl", true);
                    } else {
                        bundle.putString("url", bean.goods_url);
                    }
                    bundle.putString("title", bean.goods_title);
                    bundle.putBoolean("showRefreshAndCloseBtn", false);
                    ((ActivityNavigator) context).jumpActivity(WebViewActivity.class, bundle, true);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", bean.item_id);
                    bundle.putString("type", bean.type);
                    if (!TextUtils.isEmpty(bean.type) && (bean.type.equals("2") || bean.type.equals("3"))) {
                        bundle.putSerializable("bean", bean);
                    }
                    ((ActivityNavigator) context).jumpActivity(fastBuy ? FastBuyGoodsDetailActivity.class : GoodsDetailActivity.class, bundle, true);
                }
            });
        }

        if (bean != null) {
            // Fields are joined with string concatenation, so a null field shows up as the text
            // null, e.g. a null commission_money gives 预估可赚null元.
            helper.setText2(R.id.name, "     " + bean.goods_title);
            imageLoader.displayImage((ImageView) helper.findView(R.id.pic), bean.goods_logo);
            helper.setText2(R.id.earnMoney, "预估可赚" + bean.commission_money + "元");
            // The sales count is hidden when package_sale is empty, but its text is still set.
            helper.setVisible(R.id.saleNum, !TextUtils.isEmpty(bean.package_sale));
            helper.setText2(R.id.saleNum, "已售" + bean.package_sale + "件");
            imageLoader.displayImage((ImageView) helper.findView(R.id.logo), bean.type_logo);
            // The coupon is set here and again in the else branch below; for type 5 the branch
            // hides it anyway.
            helper.setVisible(R.id.coupon, !TextUtils.isEmpty(bean.coupon_text));
            helper.setText2(R.id.coupon, bean.coupon_text);
            helper.setText2(R.id.oldPrice, "￥" + bean.market_price);
            helper.setText2(R.id.price, "￥" + bean.coupon_price);
            helper.setText2(R.id.shopName, bean.shop_title);

            if ("5".equals(bean.type)) {//type为5时显示升级可赚，隐藏优惠券和店铺
                helper.setVisible(R.id.coupon, false);
                helper.setText2(R.id.upgradeMoney, "升级可赚" + bean.upgrade_money + "元");
                helper.setVisible(R.id.upgradeMoney, true);
                // INVISIBLE rather than GONE keeps the shop frame's space, so the row layout does
                // not shift. Both branches set upgradeMoney and shopFrame, so a recycled row never
                // keeps type-5 state.
                helper.findView(R.id.shopFrame).setVisibility(View.INVISIBLE);
            } else {
                helper.setVisible(R.id.coupon, !TextUtils.isEmpty(bean.coupon_text));
                helper.setText2(R.id.coupon, bean.coupon_text);
                helper.setVisible(R.id.upgradeMoney, false);
                helper.findView(R.id.shopFrame).setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public void onViewHolderCreated(BaseViewHolder helper, View itemView) {
        TextView textView = (TextView) helper.findView(R.id.oldPrice);
        // setFlags replaces the paint's flags with the strike-through flag alone rather than
        // adding it to the existing ones.
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        RelativeLayout.LayoutParams mRescueCardCoverParam = (RelativeLayout.LayoutParams) helper.findView(R.id.goodsInfoFrame).getLayoutParams();
        // With a fixed width, the negative left margin set on long press moves the frame sideways
        // instead of shrinking it.
        mRescueCardCoverParam.width = DisplayUtils.getDisplayMetrics(context).widthPixels;//宽度固定为屏幕宽度
        helper.findView(R.id.goodsInfoFrame).setLayoutParams(mRescueCardCoverParam);
    }


    @Override
    public int getItemViewLayoutId() {
        return R.layout.sublayout_item_common_goods;
    }

    /**
     * onSelect takes no arguments; the listener has to read each bean's isSelected to learn the
     * current selection.
     */
    public interface SelectListener {
        public void onSelect();
    }
}
