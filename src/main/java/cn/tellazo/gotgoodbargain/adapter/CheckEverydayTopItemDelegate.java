/*
 * Renders the top block of the daily check-in list from a pair tagged CheckEverydayTopItemView.
 * Three totals from the bean fill three text views, and the share button passes taps on to a
 * ShareListener supplied through the constructor.
 */
package cn.tellazo.gotgoodbargain.adapter;

import android.content.Context;
import android.util.Pair;
import android.view.View;

import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.model.CheckEverydayMyRecordTopBean;

import com.norvelix.android.base.widget.xrecyclerview.BaseViewHolder;
import com.norvelix.android.base.widget.xrecyclerview.ItemViewDelegate;

public class CheckEverydayTopItemDelegate implements ItemViewDelegate<Pair<ItemViewType, Object>> {

    private Context context;
    /**
     * May be null, in which case taps on the share button do nothing.
     */
    private ShareListener shareListener;

    public CheckEverydayTopItemDelegate(Context context, ShareListener shareListener) {
        this.context = context;
        this.shareListener = shareListener;
    }

    @Override
    public boolean isForViewType(Pair<ItemViewType, Object> item, int position) {
        return item.first == ItemViewType.CheckEverydayTopItemView;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.sublayout_item_check_everyday_top;
    }

    @Override
    public void onViewHolderCreated(BaseViewHolder holder, View itemView) {

    }

    @Override
    public void convert(BaseViewHolder holder, Pair<ItemViewType, Object> model, int position) {

        CheckEverydayMyRecordTopBean bean = (CheckEverydayMyRecordTopBean) model.second;
        holder.setText2(R.id.money1, bean.enroll_money);
        holder.setText2(R.id.money2, bean.gain_money);
        holder.setText2(R.id.money3, bean.morning_times);

        // The listener is set again on every convert, and it checks shareListener at tap time
        // rather than at binding time.
        holder.setOnClickListener2(R.id.shareBtn, v -> {
            if (null != shareListener) {
                shareListener.onShare();
            }
        });
    }

    /**
     * Callback the owner implements to run sharing when the share button is tapped.
     */
    public interface ShareListener {
        void onShare();
    }
}
