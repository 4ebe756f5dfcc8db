/*
 * Binds one post row from a SendCircleEverydaySingleGoodsBean. It shows the app name, logo and
 * text, then lays out up to nine pictures in three frames of three. One of three layouts is
 * chosen: a goods list with prices and a detail button, a picture-only post, or neither. Picture
 * taps open goods details or a picture viewer. Share and copy buttons jump to share screens or
 * fill the clipboard. Because one delegate serves every row, each bind first resets the views a
 * recycled row may have changed.
 */
package cn.tellazo.gotgoodbargain.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tellazo.base.interfaces.ActivityNavigator;
import cn.tellazo.base.util.DeviceUtil;
import cn.tellazo.base.util.DisplayUtils;
import cn.tellazo.base.util.ToastUtil;
import cn.tellazo.base.util.UniversalImageLoader;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.activity.CreateShareActivity;
import cn.tellazo.gotgoodbargain.activity.CreateShareJustPicsActivity;
import cn.tellazo.gotgoodbargain.activity.GoodsDetailActivity;
import cn.tellazo.gotgoodbargain.activity.ImageShowActivity;
import cn.tellazo.gotgoodbargain.activity.MultiGoodsShareActivity;
import cn.tellazo.gotgoodbargain.activity.SendCircleGoodsListActivity;
import cn.tellazo.gotgoodbargain.model.GoodsBean;
import cn.tellazo.gotgoodbargain.model.SendCircleEverydaySingleGoodsBean;

import com.norvelix.android.base.widget.xrecyclerview.BaseViewHolder;
import com.norvelix.android.base.widget.xrecyclerview.ItemViewDelegate;

public class SendCircleEverydayItemDelegate implements ItemViewDelegate<Pair<ItemViewType, Object>> {

    private Context context;
    /**
     * Shared by every holder of this delegate. convert refills both arrays from the holder it
     * binds before using them, so they point at the row currently being bound.
     */
    private ImageView[] picViews;
    private TextView[] priceViews;
    private UniversalImageLoader imageLoader;

    public SendCircleEverydayItemDelegate(Context context, UniversalImageLoader imageLoader) {
        this.context = context;
        this.imageLoader = imageLoader;
    }

    @Override
    public boolean isForViewType(Pair<ItemViewType, Object> item, int position) {
        return item.first == ItemViewType.SendCircleEverydaySingleItemView;
    }

    @Override
    public void convert(BaseViewHolder holder, Pair<ItemViewType, Object> viewType, int position) {
        // The arrays are rebuilt on every bind because onViewHolderCreated last filled them for
        // whichever holder was created most recently, which need not be this one.
        picViews = new ImageView[9];
        picViews[0] = (ImageView) holder.findView(R.id.pic1);
        picViews[1] = (ImageView) holder.findView(R.id.pic2);
        picViews[2] = (ImageView) holder.findView(R.id.pic3);
        picViews[3] = (ImageView) holder.findView(R.id.pic4);
        picViews[4] = (ImageView) holder.findView(R.id.pic5);
        picViews[5] = (ImageView) holder.findView(R.id.pic6);
        picViews[6] = (ImageView) holder.findView(R.id.pic7);
        picViews[7] = (ImageView) holder.findView(R.id.pic8);
        picViews[8] = (ImageView) holder.findView(R.id.pic9);

        priceViews = new TextView[9];
        priceViews[0] = (TextView) holder.findView(R.id.price1);
        priceViews[1] = (TextView) holder.findView(R.id.price2);
        priceViews[2] = (TextView) holder.findView(R.id.price3);
        priceViews[3] = (TextView) holder.findView(R.id.price4);
        priceViews[4] = (TextView) holder.findView(R.id.price5);
        priceViews[5] = (TextView) holder.findView(R.id.price6);
        priceViews[6] = (TextView) holder.findView(R.id.price7);
        priceViews[7] = (TextView) holder.findView(R.id.price8);
        priceViews[8] = (TextView) holder.findView(R.id.price9);

        // An empty listener clears any detail action left by a recycled goods-list row; only the
        // goods-list branch sets a real one.
        holder.setOnClickListener2(R.id.seeDetailBtn, v -> {
        });

        // Both views start hidden and only the goods-list branch shows them, so other layouts
        // never keep its bottom frame.
        holder.setVisible(R.id.multiBottomFrame, false);
        holder.setVisible(R.id.addTime, false);

        SendCircleEverydaySingleGoodsBean bean = (SendCircleEverydaySingleGoodsBean) viewType.second;
        holder.setText2(R.id.name, bean.app_name);
        holder.setText2(R.id.time, bean.add_time);
        // The time is shown by default; the goods-list branch hides it and shows addTime in the
        // bottom frame instead.
        holder.setVisible(R.id.time, true);
        imageLoader.displayImage((ImageView) holder.findView(R.id.headPic), bean.app_logo);
        ((TextView) holder.findView(R.id.content)).setText(!TextUtils.isEmpty(bean.copy_content) ? bean.copy_content : bean.copy_text);

        // item_data takes priority: when it has entries the goods-list layout is used even if
        // itempic is also filled, and itempic is checked only otherwise.
        if (bean.item_data != null && bean.item_data.size() > 0) {//多物品的情况
            int size = bean.item_data.size();
            holder.setVisible(R.id.picFrame1, false);
            holder.setVisible(R.id.picFrame2, false);
            holder.setVisible(R.id.picFrame3, false);

            // Each of the nine slots is reset to the placeholder colour, hidden, with no listener
            // and no price. This keeps images, prices or taps from a recycled row off slots this
            // bind leaves unused.
            for (int i = 0; i < 9; i++) {
                picViews[i].setImageResource(R.color.colorE5E5E5);
                picViews[i].setVisibility(View.GONE);
                picViews[i].setOnClickListener(null);
                priceViews[i].setVisibility(View.GONE);
            }

            // The frames hold rows of three. Five goods show picFrame1 and picFrame2, fill slots 0
            // to 4, and leave slots 5 to 8 hidden.
            if (size > 0) holder.setVisible(R.id.picFrame1, true);
            if (size > 3) holder.setVisible(R.id.picFrame2, true);
            if (size > 6) holder.setVisible(R.id.picFrame3, true);

            // Entries past the ninth are skipped, since only nine slots exist.
            for (int i = 0; i < size; i++) {
                if (i < 9) {
                    imageLoader.displayImage(picViews[i], bean.item_data.get(i).goods_logo);
                    picViews[i].setVisibility(View.VISIBLE);

                    priceViews[i].setText("￥" +bean.item_data.get(i).coupon_price);
                    priceViews[i].setVisibility(View.VISIBLE);

                    // A separate local per iteration lets each picture's listener open its own
                    // goods entry.
                    GoodsBean data = bean.item_data.get(i);
                    picViews[i].setOnClickListener(v -> {
                        openGoodsDetail(data.item_id, data.type, data);
                    });
                }
            }


            holder.setVisible(R.id.time, false);
            // The detail screen gets the whole goods list, and the share screen gets the same list
            // under another key.
            holder.setOnClickListener2(R.id.seeDetailBtn, v -> {
                Bundle bundle = new Bundle();
                bundle.putSerializable("goodsList", bean.item_data);
                bundle.putString("title", "多品推荐");
                ((ActivityNavigator) context).jumpActivity(SendCircleGoodsListActivity.class, bundle, false);
            });
            holder.setOnClickListener2(R.id.shareBtn, v -> {
                Bundle bundle = new Bundle();
                bundle.putSerializable("goods", bean.item_data);
                ((ActivityNavigator) context).jumpActivity(MultiGoodsShareActivity.class, bundle, true);
            });
            // The copied text follows the same choice as the displayed content: copy_content when
            // non-empty, else copy_text.
            holder.setOnClickListener2(R.id.copyBtn, v -> {
                DeviceUtil.setClipboardText(context, !TextUtils.isEmpty(bean.copy_content) ? bean.copy_content : bean.copy_text);
                ToastUtil.showToast("复制成功");
            });
            holder.setVisible(R.id.multiBottomFrame, true);
            // addTime carries the post time in the bottom frame, replacing the time view hidden
            // above.
            holder.setText2(R.id.addTime, bean.add_time);
            holder.setVisible(R.id.addTime, true);
        } else if (bean.itempic != null && bean.itempic.size() > 0) {//单物品和无物品的情况
            // Same frame and slot layout as the goods-list branch, but with plain picture URLs and
            // no prices.
            int size = bean.itempic.size();
            holder.setVisible(R.id.picFrame1, false);
            holder.setVisible(R.id.picFrame2, false);
            holder.setVisible(R.id.picFrame3, false);

            // Prices are hidden in this branch, so no price view keeps the visibility set by
            // the last bind.
            for (int i = 0; i < 9; i++) {
                picViews[i].setImageResource(R.color.colorE5E5E5);
                picViews[i].setVisibility(View.GONE);
                picViews[i].setOnClickListener(null);
                priceViews[i].setVisibility(View.GONE);
            }

            if (size > 0) holder.setVisible(R.id.picFrame1, true);
            if (size > 3) holder.setVisible(R.id.picFrame2, true);
            if (size > 6) holder.setVisible(R.id.picFrame3, true);

            for (int i = 0; i < size; i++) {
                if (i < 9) {
                    String url = bean.itempic.get(i);
                    imageLoader.displayImage(picViews[i], url);
                    picViews[i].setVisibility(View.VISIBLE);
                    // With an item_id the tap opens goods detail for the post itself. Without one
                    // it opens the image viewer with only the tapped picture's URL.
                    picViews[i].setOnClickListener(v -> {
                                if (!TextUtils.isEmpty(bean.item_id)) {
                                    openGoodsDetail(bean.item_id, bean.type, bean);
                                } else {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("url", url);
                                    ((ActivityNavigator) context).jumpActivity(ImageShowActivity.class, bundle, false);
                                }
                            }
                    );
                }
            }
            // Only a post with both item_id and goods_title opens the goods share screen by id and
            // type; any other post shares its pictures alone.
            holder.setOnClickListener2(R.id.shareBtn, v -> {
                Bundle bundle = new Bundle();
                if (!TextUtils.isEmpty(bean.item_id) && !TextUtils.isEmpty(bean.goods_title)) {
                    bundle.putString("id", bean.item_id);
                    bundle.putString("type", bean.type);
                    ((ActivityNavigator) context).jumpActivity(CreateShareActivity.class, bundle, true);
                } else {
                    bundle.putStringArrayList("picUrls", bean.itempic);
                    ((ActivityNavigator) context).jumpActivity(CreateShareJustPicsActivity.class, bundle, true);
                }
            });
            holder.setOnClickListener2(R.id.copyBtn, v -> {
                DeviceUtil.setClipboardText(context, !TextUtils.isEmpty(bean.copy_content) ? bean.copy_content : bean.copy_text);
                ToastUtil.showToast("复制成功");
            });
        } else {
            // A post with neither goods nor pictures shows no picture frame and has nothing to
            // share, so nothing from a recycled row stays.
            holder.setVisible(R.id.picFrame1, false);
            holder.setVisible(R.id.picFrame2, false);
            holder.setVisible(R.id.picFrame3, false);
            holder.setOnClickListener2(R.id.shareBtn, v -> {
            });
            // Copying still works here even though sharing does nothing.
            holder.setOnClickListener2(R.id.copyBtn, v -> {
                DeviceUtil.setClipboardText(context, !TextUtils.isEmpty(bean.copy_content) ? bean.copy_content : bean.copy_text);
                ToastUtil.showToast("复制成功");
            });
        }
    }

    @Override
    public void onViewHolderCreated(BaseViewHolder holder, View convertView) {
        // Sets up the arrays for the newly created holder so every picture can be sized once,
        // rather than on every bind.
        picViews = new ImageView[9];
        picViews[0] = (ImageView) holder.findView(R.id.pic1);
        picViews[1] = (ImageView) holder.findView(R.id.pic2);
        picViews[2] = (ImageView) holder.findView(R.id.pic3);
        picViews[3] = (ImageView) holder.findView(R.id.pic4);
        picViews[4] = (ImageView) holder.findView(R.id.pic5);
        picViews[5] = (ImageView) holder.findView(R.id.pic6);
        picViews[6] = (ImageView) holder.findView(R.id.pic7);
        picViews[7] = (ImageView) holder.findView(R.id.pic8);
        picViews[8] = (ImageView) holder.findView(R.id.pic9);

        // Each picture gets a third of the screen width after subtracting 40 dp. On a 1080 px
        // screen at density 3, that is (1080 - 120) / 3 = 320 px.
        int picSize = (DisplayUtils.getDisplayMetrics(context).widthPixels - DisplayUtils.dpToPx(context, 15 + 15 + 5 + 5)) / 3;
        for (ImageView imageView : picViews) {
            // The cast requires each picture's parent to be a RelativeLayout; only the width
            // changes and the height comes from the layout.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            layoutParams.width = picSize;
            imageView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Always passes id and type. The bean is attached only when type is "2" or "3", so an empty or
     * null type sends none. Callers pass either one goods entry or the post bean itself.
     */
    private void openGoodsDetail(String itemId, String type, GoodsBean data) {
        Bundle bundle = new Bundle();
        bundle.putString("id", itemId);
        bundle.putString("type", type);
        if (!TextUtils.isEmpty(type) && (type.equals("2") || type.equals("3"))) {
            bundle.putSerializable("bean", data);
        }
        ((ActivityNavigator) context).jumpActivity(GoodsDetailActivity.class, bundle, true);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.sublayout_item_send_circle_everyday_single;
    }
}
