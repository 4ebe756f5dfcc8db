/*
 * Binds a comment row whose pair holds a String of HTML markup and renders that markup into the
 * content view. A copy button puts the string on the clipboard and shows a confirmation through
 * the context, which must implement ActivityNavigator.
 */
package cn.tellazo.gotgoodbargain.adapter;

import android.content.Context;
import android.text.Html;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import cn.tellazo.base.interfaces.ActivityNavigator;
import cn.tellazo.base.util.DeviceUtil;
import cn.tellazo.gotgoodbargain.R;

import com.norvelix.android.base.widget.xrecyclerview.BaseViewHolder;
import com.norvelix.android.base.widget.xrecyclerview.ItemViewDelegate;

public class SendCircleCommentItemDelegate implements ItemViewDelegate<Pair<ItemViewType, Object>> {

    private Context context;

    public SendCircleCommentItemDelegate(Context context) {
        this.context = context;
    }

    @Override
    public boolean isForViewType(Pair<ItemViewType, Object> item, int position) {
        return item.first == ItemViewType.SendCircleEverydaySingleCommentItemView;
    }

    @Override
    public void convert(BaseViewHolder holder, Pair<ItemViewType, Object> viewType, int position) {
        String comment = (String) viewType.second;
        ((TextView) holder.findView(R.id.content)).setText(Html.fromHtml(comment));
        // The clipboard gets the raw string, not the rendered text, so any markup tags are copied
        // as written.
        holder.setOnClickListener2(R.id.copyBtn, v -> {
            DeviceUtil.setClipboardText(context, comment);
            ((ActivityNavigator) context).show("复制成功");
        });
    }

    /**
     * No one-time setup is needed; the text and listener are set on each bind.
     */
    @Override
    public void onViewHolderCreated(BaseViewHolder holder, View convertView) {
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.sublayout_item_send_circle_everyday_single_comment;
    }
}
