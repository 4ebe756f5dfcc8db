/*
 * Renders one check-in record row from a pair tagged CheckEverydayRecordItemView: a line built
 * from HTML showing the stake and the prize, plus the record's time label.
 */
package cn.tellazo.gotgoodbargain.adapter;

import android.content.Context;
import android.text.Html;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.model.CheckEverydayRecordBean;

import com.norvelix.android.base.widget.xrecyclerview.BaseViewHolder;
import com.norvelix.android.base.widget.xrecyclerview.ItemViewDelegate;

public class CheckEverydayRecordItemDelegate implements ItemViewDelegate<Pair<ItemViewType, Object>> {

    private Context context;

    public CheckEverydayRecordItemDelegate(Context context) {
        this.context = context;
    }

    @Override
    public boolean isForViewType(Pair<ItemViewType, Object> item, int position) {
        return item.first == ItemViewType.CheckEverydayRecordItemView;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.sublayout_item_check_everyday_record;
    }

    @Override
    public void onViewHolderCreated(BaseViewHolder holder, View itemView) {

    }

    @Override
    public void convert(BaseViewHolder holder, Pair<ItemViewType, Object> model, int position) {
        // enroll_money and gain_money are spliced into an HTML string, and Html.fromHtml turns the
        // font tag into a color span so only the prize part is colored. For example, 2 and 0.5
        // produce 投入2元，奖金0.5元 with only 0.5元 colored.
        CheckEverydayRecordBean bean = (CheckEverydayRecordBean) model.second;
        ((TextView) holder.findView(R.id.title)).setText(Html.fromHtml("投入" + bean.enroll_money + "元，奖金" + "<font color='#E64141'>" + bean.gain_money + "元</font>"));
        holder.setText2(R.id.time, bean.signin_time_label);
    }
}
