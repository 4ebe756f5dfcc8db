/*
 * Binds one fan row from a FansOrderBean, showing the name with phone, join time, recommend count
 * and avatar. When the delegate is built with showOrderNum, it also shows an order count and opens
 * MyFansListActivity for that fan's own fans on tap. The flag is fixed per delegate instance, so
 * every row from one delegate shows or hides the order column the same way.
 */
package cn.tellazo.gotgoodbargain.adapter;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;

import cn.tellazo.base.interfaces.ActivityNavigator;
import cn.tellazo.base.util.UniversalImageLoader;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.activity.mycenter.MyFansListActivity;
import cn.tellazo.gotgoodbargain.model.FansOrderBean;

import com.norvelix.android.base.widget.xrecyclerview.BaseViewHolder;
import com.norvelix.android.base.widget.xrecyclerview.ItemViewDelegate;

public class FansOrderItemDelegate implements ItemViewDelegate<Pair<ItemViewType, Object>> {

    private Context context;
    private UniversalImageLoader imageLoader;
    /**
     * Set only in the constructor. It decides both the order frame's visibility and whether rows
     * get a click listener.
     */
    private boolean showOrderNum;

    public FansOrderItemDelegate(Context context, UniversalImageLoader imageLoader, boolean showOrderNum) {
        this.context = context;
        this.imageLoader = imageLoader;
        this.showOrderNum = showOrderNum;
    }


    @Override
    public int getItemViewLayoutId() {

        return R.layout.sublayout_item_fans_order;
    }

    @Override
    public boolean isForViewType(Pair<ItemViewType, Object> item, int position) {

        return item.first == ItemViewType.FansOrderItemView;
    }

    @Override
    public void convert(BaseViewHolder viewHolder, Pair<ItemViewType, Object> item, int position) {

        FansOrderBean bean = (FansOrderBean) item.second;

        //名字
        viewHolder.setText2(R.id.name, bean.nickname + "(" + bean.phone + ")");

        //时间
        viewHolder.setText2(R.id.time, bean.create_at);

        //推荐人数
        viewHolder.setText2(R.id.recommendNum, bean.iv_count);

        //订单数量
        viewHolder.setVisible(R.id.orderNumFrame, showOrderNum);
        // With showOrderNum false no listener is set at all, so the row has no click handler from
        // this delegate. Because the flag never changes, a holder never carries a listener from a
        // row of the other kind.
        if (showOrderNum) {

            viewHolder.setText2(R.id.orderNum, bean.order_count);

            //查看下级粉丝列表
            viewHolder.setOnClickListener2(R.id.item, view -> {

                Bundle bundle = new Bundle();
                // The next screen gets this fan's uid and a fixed title, so the same
                // MyFansListActivity lists the next level down of fans.
                bundle.putString("id", bean.uid);
                bundle.putString("title", "下级粉丝");
                ((ActivityNavigator) context).jumpActivity(MyFansListActivity.class, bundle, true);
            });
        }

        //头像
        imageLoader.displayImage((ImageView) viewHolder.findView(R.id.pic), bean.headimg);
    }

    @Override
    public void onViewHolderCreated(BaseViewHolder viewHolder, View convertView) {

        //订单数量
        viewHolder.setVisible(R.id.orderNumFrame, showOrderNum);
    }
}
