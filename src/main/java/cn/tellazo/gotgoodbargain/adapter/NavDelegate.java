/*
 * Builds the first-page navigation grid at bind time. The pair's second value is a list of
 * HotPointBean, laid out five per row in rows created in code inside the layout's container. Each
 * cell holds an icon sized from the screen width plus a title. A tap passes that cell's bean, now
 * tagged type "nav", to the HotPointClickListener. Rows are rebuilt on every bind, so nothing from
 * a recycled holder's earlier data remains.
 */
package cn.tellazo.gotgoodbargain.adapter;

import android.content.Context;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tellazo.base.common.HotPointClickListener;
import cn.tellazo.base.util.DisplayUtils;
import cn.tellazo.base.util.UniversalImageLoader;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.model.HotPointBean;

import com.norvelix.android.base.widget.xrecyclerview.BaseViewHolder;
import com.norvelix.android.base.widget.xrecyclerview.ItemViewDelegate;

import java.util.ArrayList;

public class NavDelegate implements ItemViewDelegate<Pair<ItemViewType, Object>> {

    private Context context;
    private UniversalImageLoader imageLoader;
    private HotPointClickListener listener;

    public NavDelegate(Context context,
            UniversalImageLoader imageLoader, HotPointClickListener listener) {
        this.context = context;
        this.imageLoader = imageLoader;
        this.listener = listener;
        // The placeholder is set on the loader passed in, which FirstPageAdapter shares with its
        // other delegates.
        this.imageLoader.configureImageOptions(R.mipmap.pic_holder, R.mipmap.pic_holder, R.mipmap.pic_holder);
    }

    @Override
    public boolean isForViewType(Pair<ItemViewType, Object> item, int position) {
        return item.first == ItemViewType.FirstPageNavItemView;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.sublayout_item_firstpage_nav;
    }

    @Override
    public void onViewHolderCreated(BaseViewHolder holder, View itemView) {

    }

    @Override
    public void convert(BaseViewHolder holder, Pair<ItemViewType, Object> item, int position) {
        LinearLayout linearLayout_content = (LinearLayout) holder.findView(R.id.container);


        // Unchecked cast. A null list throws at navItems.size() below, while an empty list leaves
        // the container empty.
        ArrayList<HotPointBean> navItems = (ArrayList<HotPointBean>) item.second;
        // Clearing first keeps a rebound holder from stacking new rows under the old ones.
        linearLayout_content.removeAllViews();
        int width = DisplayUtils.getDisplayMetrics(context).widthPixels;
        // Gives five equal cells across the screen. At 1080 px, itemWidth is 216 and iconWidth is
        // (int)(216 * 0.7) = 151. Integer division drops the remainder, so up to 4 px stay unused
        // at the row's end.
        int itemWidth = width / 5;
        int iconWidth = (int) (itemWidth * 0.7);
        LinearLayout linearLayout_row = null;
        for (int i = 0; i < navItems.size(); i++) {
            HotPointBean bean = navItems.get(i);
            // The list's bean is changed in place, so the caller's data keeps the "nav" tag.
            bean.type = "nav";

            // New rows start at indices 0, 5, 10 and so on. Seven items give rows of 5 and 2, and
            // the short row is left-aligned.
            if (i % 5 == 0) {//第几个将要生成新一组
                linearLayout_row = new LinearLayout(context);
                LinearLayout.LayoutParams llpRow = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                linearLayout_row.setLayoutParams(llpRow);
                linearLayout_row.setOrientation(LinearLayout.HORIZONTAL);

                linearLayout_content.addView(linearLayout_row);
            }

            LinearLayout linearLayout_item = new LinearLayout(context);
            LinearLayout.LayoutParams llpItemParams = new LinearLayout.LayoutParams(
                    itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
            linearLayout_item.setLayoutParams(llpItemParams);
            linearLayout_item.setOrientation(LinearLayout.VERTICAL);
            linearLayout_item.setGravity(Gravity.CENTER);
            // Spacing is given in dp and converted to pixels, so it scales with screen density.
            linearLayout_item.setPadding(0, DisplayUtils.dipToPx(context, 20), 0, 0);

            ImageView imageView_icon = new ImageView(context);
            LinearLayout.LayoutParams llpIconParams = new LinearLayout.LayoutParams(iconWidth, iconWidth);
            imageView_icon.setLayoutParams(llpIconParams);
            imageLoader.displayImage(imageView_icon, bean.img);
            linearLayout_item.addView(imageView_icon);

            TextView textView_title = new TextView(context);
            LinearLayout.LayoutParams llpTitleParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The LinearLayout params are wrapped in MarginLayoutParams to add a 10 dp top margin.
            // The title also gets 10 dp of top padding, so the two gaps add up.
            ViewGroup.MarginLayoutParams titleMarginParams = new ViewGroup.MarginLayoutParams(llpTitleParams);
            titleMarginParams.topMargin = DisplayUtils.dipToPx(context, 10);
            textView_title.setLayoutParams(titleMarginParams);
            textView_title.setText(bean.title);
            textView_title.setPadding(0, DisplayUtils.dipToPx(context, 10), 0, 0);
            textView_title.setTextColor(context.getResources().getColor(R.color.color666666));
            textView_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            linearLayout_item.addView(textView_title);

            // bean is a new local on each pass, so each cell's lambda reports its own item.
            linearLayout_item.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onHotPointClick(bean);
                }
            });

            // linearLayout_row is not null here because index 0 always creates a row first.
            linearLayout_row.addView(linearLayout_item);
        }
    }
}
