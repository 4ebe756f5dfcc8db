/*
 * Binds one address row. It shows the default marker, name, phone and full address, and a long
 * press slides the row left to uncover the delete and default buttons. Every bind first returns
 * the row to its closed position. The delete, default and row-body taps each close it again after
 * acting. Delete and default taps are reported to the AddressActionListener given to the
 * constructor, while the modify button opens AddressEditActivity for a result through the Context,
 * which must also implement ActivityNavigator.
 */
package cn.tellazo.gotgoodbargain.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.RelativeLayout;

import cn.tellazo.base.interfaces.ActivityNavigator;
import cn.tellazo.base.listener.AddressActionListener;
import cn.tellazo.base.util.DisplayUtils;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.activity.mycenter.AddressEditActivity;
import cn.tellazo.gotgoodbargain.model.AddressBean;

import com.norvelix.android.base.widget.xrecyclerview.BaseViewHolder;
import com.norvelix.android.base.widget.xrecyclerview.ItemViewDelegate;

public class AddressItemDelegate implements ItemViewDelegate<Pair<ItemViewType, Object>> {

    private Context context;

    /**
     * Receives the delete and edit callbacks; when it is null, those buttons only close the row.
     */
    private AddressActionListener actionListener;

    public AddressItemDelegate(Context context, AddressActionListener actionListener) {
        this.context = context;
        this.actionListener = actionListener;
    }

    @Override
    public boolean isForViewType(Pair<ItemViewType, Object> item, int position) {
        return item.first == ItemViewType.AddressItemView;
    }

    @Override
    public void convert(BaseViewHolder holder, Pair<ItemViewType, Object> item, int position) {
        AddressBean bean = (AddressBean) item.second;
        // The marker shows only when is_default is exactly "1"; null, empty or any other value
        // hides it.
        holder.setVisible(R.id.isDefault, !TextUtils.isEmpty(bean.is_default) && bean.is_default.equals("1"));
        holder.setText2(R.id.name, bean.name);
        holder.setText2(R.id.phone, bean.phone);
        // The four parts are joined with no separator, so parts A, B, C and D show as ABCD.
        holder.setText2(R.id.address, bean.province+bean.city+bean.district+bean.detail);
        holder.setOnClickListener2(R.id.modifyBtn, v->{

        });
        // Holders are recycled, so each bind puts the item back at margin 0 and hides the buttons;
        // without this, a row left open by a long press would reappear open for another address.
        final RelativeLayout.LayoutParams params0 = (RelativeLayout.LayoutParams) holder.findView(R.id.item).getLayoutParams();
        params0.setMargins(0, 0, 0, 0);
        holder.findView(R.id.item).setLayoutParams(params0);
        holder.setVisible(R.id.buttonsFrame, false);
        // long press slides the item left to reveal the action buttons
        holder.findView(R.id.item).setOnLongClickListener(v -> {
            final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.findView(R.id.item).getLayoutParams();
            // The negative left margin pushes the fixed-width item 142 dp (converted to pixels) to
            // the left, exposing buttonsFrame behind it. Returning true consumes the long press,
            // so no click follows it.
            int margin = -DisplayUtils.dipToPx(context, 142);
            params.setMargins(margin, 0, 0, 0);
            holder.findView(R.id.item).setLayoutParams(params);
            holder.setVisible(R.id.buttonsFrame, true);
            return true;
        });
        // The listener is told first and the row is closed afterwards. The bean used is the one
        // captured at this bind.
        holder.setOnClickListener2(R.id.deleteBtn, v -> {
            if (actionListener != null) {
                actionListener.onDeleteAddress(bean);
            }
            if(holder.findView(R.id.buttonsFrame).getVisibility()==View.VISIBLE){
                holder.setVisible(R.id.buttonsFrame, false);

                final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.findView(R.id.item).getLayoutParams();
                params.setMargins(0, 0, 0, 0);
                holder.findView(R.id.item).setLayoutParams(params);
            }
        });
        // This button reports through onEditAddress, then closes the row the same way the delete
        // button does.
        holder.setOnClickListener2(R.id.defaultBtn, v -> {
            if (actionListener != null) {
                actionListener.onEditAddress(bean);
            }
            if(holder.findView(R.id.buttonsFrame).getVisibility()==View.VISIBLE){
                holder.setVisible(R.id.buttonsFrame, false);

                final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.findView(R.id.item).getLayoutParams();
                params.setMargins(0, 0, 0, 0);
                holder.findView(R.id.item).setLayoutParams(params);
            }
        });
        holder.setOnClickListener2(R.id.item, v -> {
            if(holder.findView(R.id.buttonsFrame).getVisibility()==View.VISIBLE){
                holder.setVisible(R.id.buttonsFrame, false);

                final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.findView(R.id.item).getLayoutParams();
                params.setMargins(0, 0, 0, 0);
                holder.findView(R.id.item).setLayoutParams(params);
            }
        });
        // Passes the address id under "id" with request code 1092, so the result comes back to the
        // host activity's onActivityResult under that code.
        holder.setOnClickListener2(R.id.modifyBtn, v -> {
            Bundle bundle1 = new Bundle();
            bundle1.putSerializable("id",bean.id);
            ((ActivityNavigator) context).jumpActivityForResult(AddressEditActivity.class,  bundle1,1092, true);
        });
    }

    @Override
    public void onViewHolderCreated(BaseViewHolder holder, View itemView) {
        // Runs once per holder. It pins the item to the full screen width so that a negative
        // margin shifts the item rather than narrowing it.
        final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.findView(R.id.item).getLayoutParams();
        params.width = DisplayUtils.getDisplayMetrics(context).widthPixels;
        holder.findView(R.id.item).setLayoutParams(params);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.sublayout_item_address;
    }

}
