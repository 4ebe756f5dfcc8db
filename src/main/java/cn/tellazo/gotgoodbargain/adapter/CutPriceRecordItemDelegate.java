/*
 * Binds one bargain record row on the cut-price detail screen from a
 * CutPriceDetailPageBean.CutPriceRecordBean, showing the avatar, nickname, time and amount cut.
 * Rows are routed here by the CutPriceRecordItemView tag. convert sets every field on each call,
 * so a holder rebound to another record keeps nothing from the last one, and onViewHolderCreated
 * sets nothing up.
 */
package cn.tellazo.gotgoodbargain.adapter;

import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;

import cn.tellazo.base.util.UniversalImageLoader;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.model.CutPriceDetailPageBean;

import com.norvelix.android.base.widget.xrecyclerview.BaseViewHolder;
import com.norvelix.android.base.widget.xrecyclerview.ItemViewDelegate;

/**
 * 砍价详情界面，砍价记录列表适配器
 */
public class CutPriceRecordItemDelegate implements ItemViewDelegate<Pair<ItemViewType, Object>> {

    private Context context;
    private UniversalImageLoader imageLoader;

    public CutPriceRecordItemDelegate(Context context, UniversalImageLoader imageLoader) {
        this.context = context;
        this.imageLoader = imageLoader;
    }


    @Override
    public int getItemViewLayoutId() {

        return R.layout.sublayout_item_cut_price_record;
    }

    @Override
    public boolean isForViewType(Pair<ItemViewType, Object> item, int position) {

        return item.first == ItemViewType.CutPriceRecordItemView;
    }

    @Override
    public void convert(BaseViewHolder viewHolder, Pair<ItemViewType, Object> item, int position) {

        // The bean is read without a null check. The divider's visibility comes from its
        // showBottomLine, which is set by whoever builds the list. A bargain_money of 3.5 shows as
        // 砍了￥3.5.
        CutPriceDetailPageBean.CutPriceRecordBean bean = (CutPriceDetailPageBean.CutPriceRecordBean) item.second;

        //头像
        imageLoader.displayImage((ImageView) viewHolder.findView(R.id.pic), bean.headimg);

        //线
        viewHolder.setVisible(R.id.line, bean.showBottomLine);

        //名字
        viewHolder.setText2(R.id.name, bean.nickname);

        //时间
        viewHolder.setText2(R.id.time, bean.create_at);

        //砍价
        viewHolder.setText2(R.id.cutPrice, "砍了￥" + bean.bargain_money);
    }

    @Override
    public void onViewHolderCreated(BaseViewHolder viewHolder, View convertView) {

    }
}
