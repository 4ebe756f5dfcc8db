/*
 * Renders a message row from a MessageBean with its title, fb_time and intro. A tap opens
 * TextActivity with the message's detail passed as content. The hosting context must implement
 * ActivityNavigator.
 */
package cn.tellazo.gotgoodbargain.adapter;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import cn.tellazo.base.interfaces.ActivityNavigator;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.activity.TextActivity;
import cn.tellazo.gotgoodbargain.model.MessageBean;

import com.norvelix.android.base.widget.xrecyclerview.BaseViewHolder;
import com.norvelix.android.base.widget.xrecyclerview.ItemViewDelegate;

public class MessageItemDelegate implements ItemViewDelegate<Pair<ItemViewType, Object>> {

    private Context context;

    public MessageItemDelegate(Context context) {
        this.context = context;
    }

    @Override
    public boolean isForViewType(Pair<ItemViewType, Object> item, int position) {

        return item.first == ItemViewType.MainPageMessageItemView;
    }

    @Override
    public void convert(BaseViewHolder holder, Pair<ItemViewType, Object> item, int position) {
        // The second value must be a MessageBean; any other type fails the cast, and null fails on
        // the first field read.
        MessageBean messageBean = (MessageBean) item.second;
        holder.setText2(R.id.name ,messageBean.title );
        holder.setText2(R.id.time,messageBean.fb_time);
        holder.setText2(R.id.desc,messageBean.intro);
        // A new listener is attached on each bind and replaces the old one, so a recycled row
        // opens the detail of the message it now shows.
        holder.findView(R.id.item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("content",messageBean.detail);
                ((ActivityNavigator)context).jumpActivity(TextActivity.class,bundle,false);
            }
        });

    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.sublayout_item_message_center;
    }

    @Override
    public void onViewHolderCreated(BaseViewHolder holder, View view) {

    }

}
