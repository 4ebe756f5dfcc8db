/*
 * Binds one earnings record row from an EarnRecordBean, showing the name with phone, avatar,
 * member level icon, time and amount. Rows tagged EarnRecordItemView come here. Tapping the amount
 * area asks DialogHelper to show an earnings alert for the record's type, and onViewHolderCreated
 * does nothing.
 */
package cn.tellazo.gotgoodbargain.adapter;

import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;

import cn.tellazo.base.activity.NetBaseAppCompatActivity;
import cn.tellazo.base.util.DialogHelper;
import cn.tellazo.base.util.UniversalImageLoader;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.model.EarnRecordBean;

import com.norvelix.android.base.widget.xrecyclerview.BaseViewHolder;
import com.norvelix.android.base.widget.xrecyclerview.ItemViewDelegate;

public class EarnRecordItemDelegate implements ItemViewDelegate<Pair<ItemViewType, Object>> {

    private Context context;
    private UniversalImageLoader imageLoader;

    public EarnRecordItemDelegate(Context context, UniversalImageLoader imageLoader) {
        this.context = context;
        this.imageLoader = imageLoader;
    }


    @Override
    public int getItemViewLayoutId() {

        return R.layout.sublayout_item_eran_record;
    }

    @Override
    public boolean isForViewType(Pair<ItemViewType, Object> item, int position) {

        return item.first == ItemViewType.EarnRecordItemView;
    }

    @Override
    public void convert(BaseViewHolder viewHolder, Pair<ItemViewType, Object> item, int position) {

        // bean is used without a null check. A nickname of x with phone 123 shows as x(123), and a
        // money value of 12.5 shows as ￥12.5.
        EarnRecordBean bean = (EarnRecordBean) item.second;

        //名字
        viewHolder.setText2(R.id.name, bean.nickname + "(" + bean.phone + ")");

        //头像
        imageLoader.displayImage((ImageView) viewHolder.findView(R.id.headPic), bean.headimg);

        //会员等级
        imageLoader.displayImage((ImageView) viewHolder.findView(R.id.logo), bean.level_icon);

        //时间
        viewHolder.setText2(R.id.time, bean.create_at);

        //金额
        viewHolder.setText2(R.id.money, "￥" + bean.money);

        // The context is cast to NetBaseAppCompatActivity on tap, so the delegate must be built
        // with such an activity or the tap fails with a ClassCastException.
        viewHolder.setOnClickListener2(R.id.moneyFrame, view -> {

            DialogHelper.showEarnAlert((NetBaseAppCompatActivity) context, bean.type);
        });
    }

    @Override
    public void onViewHolderCreated(BaseViewHolder viewHolder, View convertView) {

    }
}
