/*
 * Binds an article row whose pair holds a SchoolPageBean.Artical, filling the title and describe
 * text views. A tap anywhere on the row opens WebViewActivity with a fixed title and the article's
 * content_url. The context passed in must implement ActivityNavigator for that jump.
 */
package cn.tellazo.gotgoodbargain.adapter;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import cn.tellazo.base.interfaces.ActivityNavigator;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.activity.WebViewActivity;
import cn.tellazo.gotgoodbargain.model.SchoolPageBean;

import com.norvelix.android.base.widget.xrecyclerview.BaseViewHolder;
import com.norvelix.android.base.widget.xrecyclerview.ItemViewDelegate;

public class SchoolRecommendItemDelegate implements ItemViewDelegate<Pair<ItemViewType, Object>> {

    private Context context;

    public SchoolRecommendItemDelegate(Context context) {
        this.context = context;
    }

    @Override
    public boolean isForViewType(Pair<ItemViewType, Object> item, int position) {
        return item.first == ItemViewType.SchoolRecommendItemView;
    }

    @Override
    public void convert(BaseViewHolder holder, Pair<ItemViewType, Object> viewType, int position) {
        SchoolPageBean.Artical artical = (SchoolPageBean.Artical) viewType.second;
        holder.setText2(R.id.title, artical.title);
        holder.setText2(R.id.content, artical.describe);
        // The listener is replaced on every bind and captures the article bound now, so a recycled
        // row opens its current article, not an earlier one.
        holder.setOnClickListener2(R.id.item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("title", "详情");
                bundle.putString("url", artical.content_url);
                ((ActivityNavigator) context).jumpActivity(WebViewActivity.class, bundle, false);
            }
        });
    }


    /**
     * Nothing needs one-time setup; all state is applied per bind in convert.
     */
    @Override
    public void onViewHolderCreated(BaseViewHolder holder, View convertView) {
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.sublayout_item_school_recommend;
    }
}
