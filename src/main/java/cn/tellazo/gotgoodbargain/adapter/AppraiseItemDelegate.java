/*
 * Binds one appraisal row of a multi-type list. isForViewType claims pairs tagged
 * AppraiseItemView. convert casts the pair's second value to an appraisal bean and fills in the
 * avatar, name, text, time, a five-star grade and up to six photos. onViewHolderCreated sizes the
 * six photo slots once per holder. Both the star pass and the photo pass first reset every slot
 * and then switch on a leading run of them, so a holder that is bound again keeps nothing from its
 * earlier item.
 */
package cn.tellazo.gotgoodbargain.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.tellazo.base.util.DisplayUtils;
import cn.tellazo.base.util.UniversalImageLoader;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.model.AppraiseListBean;

import com.norvelix.android.base.widget.xrecyclerview.BaseViewHolder;
import com.norvelix.android.base.widget.xrecyclerview.ItemViewDelegate;

public class AppraiseItemDelegate implements ItemViewDelegate<Pair<ItemViewType, Object>> {

    private Context context;
    /**
     * Shared loader for the review photos; the avatar in convert uses its own loader instead.
     */
    private UniversalImageLoader imageLoader;

    public AppraiseItemDelegate(Context context, UniversalImageLoader imageLoader) {
        this.context = context;
        this.imageLoader = imageLoader;
    }

    @Override
    public boolean isForViewType(Pair<ItemViewType, Object> item, int position) {
        return item.first == ItemViewType.AppraiseItemView;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.sublayout_item_appraise;
    }

    @Override
    public void convert(BaseViewHolder holder, Pair<ItemViewType, Object> model, int position) {
        // The cast relies on isForViewType having matched AppraiseItemView, so the second value
        // must be an AppraiseListBean.AppraiseBean.
        AppraiseListBean.AppraiseBean bean = (AppraiseListBean.AppraiseBean) model.second;
        // The avatar goes through a new loader built with the avatar placeholder resource in all
        // three arguments, not through the imageLoader field.
        new UniversalImageLoader(R.mipmap.pic_avatar_holder, R.mipmap.pic_avatar_holder, R.mipmap.pic_avatar_holder).displayImage(holder.findView(R.id.headPic), bean.headimg);

        holder.setText2(R.id.name, bean.nickname);
        holder.setText2(R.id.detail, bean.detail);
        holder.setText2(R.id.time, bean.create_at);

        // Clear all five stars first so a holder bound again does not keep stars lit from its
        // previous item.
        holder.findView(R.id.star1).setSelected(false);
        holder.findView(R.id.star2).setSelected(false);
        holder.findView(R.id.star3).setSelected(false);
        holder.findView(R.id.star4).setSelected(false);
        holder.findView(R.id.star5).setSelected(false);

        // The nested checks light stars 1 through grade. A grade of 3 selects star1 to star3 and
        // leaves star4 and star5 off; a grade of 0 or less selects none; any grade above 5 selects
        // all five.
        if (bean.grade > 0) {
            holder.findView(R.id.star1).setSelected(true);
            if (bean.grade > 1) {
                holder.findView(R.id.star2).setSelected(true);
                if (bean.grade > 2) {
                    holder.findView(R.id.star3).setSelected(true);
                    if (bean.grade > 3) {
                        holder.findView(R.id.star4).setSelected(true);
                        if (bean.grade > 4) {
                            holder.findView(R.id.star5).setSelected(true);
                        }
                    }
                }
            }
        }

        // Hide every photo slot before showing only as many as the item has.
        holder.setVisible(R.id.pic1, false);
        holder.setVisible(R.id.pic2, false);
        holder.setVisible(R.id.pic3, false);
        holder.setVisible(R.id.pic4, false);
        holder.setVisible(R.id.pic5, false);
        holder.setVisible(R.id.pic6, false);

        // A null or empty imgs array leaves all six slots hidden. With three images, pic1 to pic3
        // show imgs[0] to imgs[2]; entries past the sixth are never shown.
        if (null != bean.imgs && bean.imgs.length > 0) {
            imageLoader.displayImage((ImageView) holder.findView(R.id.pic1), bean.imgs[0]);
            holder.setVisible(R.id.pic1, true);
            if (bean.imgs.length > 1) {
                imageLoader.displayImage((ImageView) holder.findView(R.id.pic2), bean.imgs[1]);
                holder.setVisible(R.id.pic2, true);
                if (bean.imgs.length > 2) {
                    imageLoader.displayImage((ImageView) holder.findView(R.id.pic3), bean.imgs[2]);
                    holder.setVisible(R.id.pic3, true);
                    if (bean.imgs.length > 3) {
                        imageLoader.displayImage((ImageView) holder.findView(R.id.pic4), bean.imgs[3]);
                        holder.setVisible(R.id.pic4, true);
                        if (bean.imgs.length > 4) {
                            imageLoader.displayImage((ImageView) holder.findView(R.id.pic5), bean.imgs[4]);
                            holder.setVisible(R.id.pic5, true);

                            if (bean.imgs.length > 5) {
                                imageLoader.displayImage((ImageView) holder.findView(R.id.pic6), bean.imgs[5]);
                                holder.setVisible(R.id.pic6, true);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onViewHolderCreated(BaseViewHolder holder, View itemView) {
        // Each thumbnail side is the screen width minus an 82 dp margin, split six ways. If dpToPx
        // returns 246 px on a 1080 px wide screen, each slot is (1080 - 246) / 6 = 139 px, and
        // integer division drops the remainder.
        DisplayMetrics dm = DisplayUtils.getDisplayMetrics(context);
        int width = (dm.widthPixels - DisplayUtils.dpToPx(context, 82.0F)) / 6;

        // The cast requires each photo view to sit inside a LinearLayout. Width and height are set
        // to the same value so every slot is square, and setLayoutParams applies the change.
        LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) holder.findView(R.id.pic1).getLayoutParams();
        lp1.width = width;
        lp1.height = width;
        holder.findView(R.id.pic1).setLayoutParams(lp1);
        LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) holder.findView(R.id.pic2).getLayoutParams();
        lp2.width = width;
        lp2.height = width;
        holder.findView(R.id.pic2).setLayoutParams(lp2);
        LinearLayout.LayoutParams lp3 = (LinearLayout.LayoutParams) holder.findView(R.id.pic3).getLayoutParams();
        lp3.width = width;
        lp3.height = width;
        holder.findView(R.id.pic3).setLayoutParams(lp3);
        LinearLayout.LayoutParams lp4 = (LinearLayout.LayoutParams) holder.findView(R.id.pic4).getLayoutParams();
        lp4.width = width;
        lp4.height = width;
        holder.findView(R.id.pic4).setLayoutParams(lp4);
        LinearLayout.LayoutParams lp5 = (LinearLayout.LayoutParams) holder.findView(R.id.pic5).getLayoutParams();
        lp5.width = width;
        lp5.height = width;
        holder.findView(R.id.pic5).setLayoutParams(lp5);
        LinearLayout.LayoutParams lp6 = (LinearLayout.LayoutParams) holder.findView(R.id.pic6).getLayoutParams();
        lp6.width = width;
        lp6.height = width;
        holder.findView(R.id.pic6).setLayoutParams(lp6);
    }
}
