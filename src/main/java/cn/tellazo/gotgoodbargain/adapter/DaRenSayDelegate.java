/*
 * Binds the first-page item whose key is FirstPageDaRenSayItemView to a layout with a vertically
 * scrolling title line and a rounded frame holding up to two pictures. The pair's second value
 * must be a DaRenSayBean. convert fills the scrolling text from its titles list and the pictures
 * from pic1, pic2 and bgPic. A tap on a title or picture goes to HotPointRouter with the Context
 * cast to ActivityNavigator, so the Context passed in must implement that interface.
 * onViewHolderCreated styles the frame once per created holder, before convert first runs on it.
 */
package cn.tellazo.gotgoodbargain.adapter;

import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;

import cc.ibooker.ztextviewlib.AutoVerticalScrollTextView;
import cc.ibooker.ztextviewlib.a_2;

import cn.tellazo.base.interfaces.ActivityNavigator;
import cn.tellazo.base.util.UniversalImageLoader;
import cn.tellazo.gotgoodbargain.HotPointRouter;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.model.DaRenSayBean;
import cn.tellazo.gotgoodbargain.model.HotPointBean;

import com.norvelix.android.base.widget.RoundLayout;
import com.norvelix.android.base.widget.xrecyclerview.BaseViewHolder;
import com.norvelix.android.base.widget.xrecyclerview.ItemViewDelegate;

import java.util.ArrayList;

public class DaRenSayDelegate implements ItemViewDelegate<Pair<ItemViewType, Object>> {
    private Context context;
    private UniversalImageLoader imageLoader;

    public DaRenSayDelegate(Context context, UniversalImageLoader imageLoader) {
        this.context = context;
        this.imageLoader = imageLoader;
    }

    @Override
    public boolean isForViewType(Pair<ItemViewType, Object> item, int position) {
        // Matching is by identity on the enum key alone and ignores position, so every pair tagged
        // this way is bound here.
        return item.first == ItemViewType.FirstPageDaRenSayItemView;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.sublayout_item_firstpage_da_ren_say;
    }

    @Override
    public void convert(BaseViewHolder holder, Pair<ItemViewType, Object> item, int position) {
        // Unchecked cast: any other payload under this key throws ClassCastException.
        DaRenSayBean daRenSayBean = (DaRenSayBean) item.second;
        ArrayList<HotPointBean> titles = daRenSayBean.titles;
        if (titles != null) {

            // Only each HotPointBean's title is kept, in list order, so entry n of the scrolling
            // text matches titles.get(n).
            ArrayList<CharSequence> mDatas = new ArrayList<>();
            for (HotPointBean bean : daRenSayBean.titles) {
                mDatas.add(bean.title);
            }
            final a_2 adapter = new a_2((AutoVerticalScrollTextView) holder.findView(R.id.title), mDatas);
            adapter.a(3000L);
            adapter.a(context.getResources().getColor(R.color.color333333));
            adapter.a(13.0F);
            adapter.a(new a_2.b_2() {
                @Override
                public void a(int position, CharSequence text) {
                    // The callback's position indexes back into daRenSayBean.titles. This works
                    // because mDatas was built from that same list in the same order.
                    HotPointRouter.openHotPoint((ActivityNavigator) context, daRenSayBean.titles.get(position));
                }
            });
            adapter.a();
        } else {
            // This branch is reached only when titles is null, so it always passes false and hides
            // the whole item view.
            holder.setVisible(R.id.item, daRenSayBean.titles != null);
        }

        // The frame shows whenever either picture exists; each picture is shown only when present.
        if (daRenSayBean.pic2 == null && daRenSayBean.pic1 == null) {
            holder.setVisible(R.id.picFrame, false);
        } else {
            holder.setVisible(R.id.picFrame, true);
            // The background is loaded only when at least one foreground picture exists. bgPic
            // itself is not checked and goes to the loader as it is.
            imageLoader.displayImage((ImageView) holder.findView(R.id.bgPic), daRenSayBean.bgPic);
            holder.setVisible(R.id.pic1, daRenSayBean.pic1 != null);
            if (daRenSayBean.pic1 != null) {
                imageLoader.displayImage((ImageView) holder.findView(R.id.pic1), daRenSayBean.pic1.img);
            }
            holder.setVisible(R.id.pic2, daRenSayBean.pic2 != null);
            if (daRenSayBean.pic2 != null) {
                imageLoader.displayImage((ImageView) holder.findView(R.id.pic2), daRenSayBean.pic2.img);
            }

            // Tapping pic1 opens the same HotPointBean whose img was loaded into that view above.
            holder.setOnClickListener2(R.id.pic1, v -> {
                HotPointRouter.openHotPoint((ActivityNavigator) context, daRenSayBean.pic1);
            });
            if (daRenSayBean.pic2 != null) {
                holder.setOnClickListener2(R.id.pic2, v -> {
                    HotPointRouter.openHotPoint((ActivityNavigator) context, daRenSayBean.pic2);
                });
            }
        }
    }

    /**
     * Runs once per new holder, so the 20-unit corner radius is set at creation rather than on
     * every bind. The cast requires picFrame in the layout to be a RoundLayout.
     */
    @Override
    public void onViewHolderCreated(BaseViewHolder holder, View itemView) {
        ((RoundLayout) holder.findView(R.id.picFrame)).setRoundLayoutRadius(20.0F);
    }
}
