/*
 * Binds an article row in a multi-type list: items tagged ShellWuYuListTypeItemView show a title
 * and an intro. Tapping the row opens a web view screen with that title and the web URL. The
 * context must be an ActivityNavigator, or the tap throws a ClassCastException.
 */
package cn.tellazo.gotgoodbargain.adapter;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import cn.tellazo.base.interfaces.ActivityNavigator;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.activity.WebViewActivity;
import cn.tellazo.gotgoodbargain.model.ShellWuYuPageDataBean;

import com.norvelix.android.base.widget.xrecyclerview.BaseViewHolder;
import com.norvelix.android.base.widget.xrecyclerview.ItemViewDelegate;

public class WuYuListTypeItemDelegate implements ItemViewDelegate<Pair<ItemViewType, Object>> {
    private Context context;

    public WuYuListTypeItemDelegate(Context context) {
        this.context = context;
    }

    @Override
    public boolean isForViewType(Pair<ItemViewType, Object> item, int position) {
        return item.first == ItemViewType.ShellWuYuListTypeItemView;
    }

    @Override
    public void convert(BaseViewHolder holder, Pair<ItemViewType, Object> item, int position) {

        // The item's second value must be a WuYuBean, or this cast throws.
        ShellWuYuPageDataBean.WuYuBean bean = (ShellWuYuPageDataBean.WuYuBean) item.second;

        holder.setText2(R.id.title, bean.title);
        holder.setText2(R.id.detail, bean.intro);

        // The lambda captures this bean, so a later rebind of the same holder replaces the
        // listener with one for the new bean.
        holder.setOnClickListener2(R.id.item, v -> {

            Bundle b = new Bundle();
            b.putString("title", bean.title);
            b.putString("url", bean.web_url);
            ((ActivityNavigator) context).jumpActivity(WebViewActivity.class, b, false);
        });

    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.sublayout_item_shell_wuyu_list_type;
    }

    @Override
    public void onViewHolderCreated(BaseViewHolder holder, View view) {

    }
}
