/*
 * Binds one team-member row for entries tagged MyTeamItemView from a MyTeamInfoBean: name with
 * phone, avatar, level icon, money and time. The row has two tap targets. The whole item opens
 * MyFansOrdersActivity for the member's uid, and the money frame opens an earnings alert through
 * DialogHelper. Each depends on the context's concrete type: ActivityNavigator for the first and
 * NetBaseAppCompatActivity for the second.
 */
package cn.tellazo.gotgoodbargain.adapter;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;

import cn.tellazo.base.activity.NetBaseAppCompatActivity;
import cn.tellazo.base.interfaces.ActivityNavigator;
import cn.tellazo.base.util.DialogHelper;
import cn.tellazo.base.util.UniversalImageLoader;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.activity.mycenter.MyFansOrdersActivity;
import cn.tellazo.gotgoodbargain.model.MyTeamInfoBean;

import com.norvelix.android.base.widget.xrecyclerview.BaseViewHolder;
import com.norvelix.android.base.widget.xrecyclerview.ItemViewDelegate;

public class MyTeamItemBinder implements ItemViewDelegate<Pair<ItemViewType, Object>> {

    private UniversalImageLoader imageLoader;
    private Context context;

    public MyTeamItemBinder(Context context, UniversalImageLoader imageLoader) {
        this.context = context;
        this.imageLoader = imageLoader;
    }

    @Override
    public boolean isForViewType(Pair<ItemViewType, Object> itemData, int position) {
        return itemData.first == ItemViewType.MyTeamItemView;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.sublayout_item_my_team;
    }

    @Override
    public void onViewHolderCreated(BaseViewHolder baseViewHolder, View itemView) {

    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Pair<ItemViewType, Object> itemData, int position) {
        MyTeamInfoBean bean = (MyTeamInfoBean) itemData.second;
        // Shows the nickname followed by the phone in parentheses, so nickname "abc" and phone
        // "100" give "abc(100)"; a null part appears as "null".
        baseViewHolder.setText2(R.id.name, bean.nickname + "(" + bean.phone + ")");
        imageLoader.displayImage((ImageView) baseViewHolder.findView(R.id.headPic), bean.headimg);
        imageLoader.displayImage((ImageView) baseViewHolder.findView(R.id.logo), bean.level_icon);
        baseViewHolder.setText2(R.id.money, "" + bean.money);
        baseViewHolder.setText2(R.id.time, bean.time);

        // The lambda captures this row's bean, so a tap passes the uid of the member currently
        // bound to this holder.
        baseViewHolder.setOnClickListener2(R.id.item, view -> {
            Bundle bundle = new Bundle();
            bundle.putString("", bean.uid);
            ((ActivityNavigator)context).jumpActivity(MyFansOrdersActivity.class, bundle, true);
        });

        // The cast needs a NetBaseAppCompatActivity; any other context throws ClassCastException
        // when the frame is tapped, not when the row is bound.
        baseViewHolder.setOnClickListener2(R.id.moneyFrame, view -> {
            DialogHelper.showEarnAlert((NetBaseAppCompatActivity) context, "");
        });
    }
}
