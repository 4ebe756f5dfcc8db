/*
 * Builds the first-page category grid. The pair's second value is a list of CategoryBean, laid out
 * four per row in rows created in code inside the container view. Each cell shows the category
 * icon and cate_title, and a tap hands that bean to the HotPointClickListener. Each bean is
 * rewritten in place on bind, with type "subType" and title copied from cate_title. Its name is
 * also set from cate_title when it is tapped.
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
import cn.tellazo.base.util.AppLogger;
import cn.tellazo.base.util.DisplayUtils;
import cn.tellazo.base.util.UniversalImageLoader;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.model.CategoryBean;

import com.norvelix.android.base.widget.xrecyclerview.BaseViewHolder;
import com.norvelix.android.base.widget.xrecyclerview.ItemViewDelegate;

import java.util.ArrayList;

public class SubTypesDelegate implements ItemViewDelegate<Pair<ItemViewType, Object>> {


    private Context context;
    private UniversalImageLoader imageLoader;
    private HotPointClickListener listener;

    public SubTypesDelegate(Context context, UniversalImageLoader imageLoader, HotPointClickListener listener) {
        this.context = context;
        this.imageLoader = imageLoader;
        this.listener = listener;
        // The placeholder is set on the loader passed in, which FirstPageAdapter shares with its
        // other delegates.
        this.imageLoader.configureImageOptions(R.mipmap.pic_holder, R.mipmap.pic_holder, R.mipmap.pic_holder);
    }

    @Override
    public boolean isForViewType(Pair<ItemViewType, Object> pair, int i) {
        return pair.first == ItemViewType.FirstPageSubTypesItemView;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.sublayout_item_firstpage_sub_types;
    }

    @Override
    public void onViewHolderCreated(BaseViewHolder baseViewHolder, View view) {

    }

    @Override
    public void convert(BaseViewHolder holder, Pair<ItemViewType, Object> item, int position) {
        LinearLayout linearLayout_content = (LinearLayout) holder.findView(R.id.container);
        // Unchecked cast. A null list throws at navItems.size() below, while an empty list leaves
        // the container empty.
        ArrayList<CategoryBean> navItems = (ArrayList<CategoryBean>) item.second;
        // Clearing first keeps a rebound holder from stacking new rows under the old ones.
        linearLayout_content.removeAllViews();
        int width = DisplayUtils.getDisplayMetrics(context).widthPixels;
        // Gives four equal cells. At 1080 px, itemWidth is 270 and iconWidth is (int)(270 * 0.7) =
        // 189. Integer division leaves up to 3 px unused.
        int itemWidth = width / 4;
        int iconWidth = (int) (itemWidth * 0.7);
        LinearLayout linearLayout_row = null;
        for (int i = 0; i < navItems.size(); i++) {
            CategoryBean bean = navItems.get(i);
            bean.type = "subType";
            // These writes change the caller's CategoryBean objects, and they run again on every
            // bind.
            bean.title = bean.cate_title;

            // New rows start at indices 0, 4, 8 and so on. Ten categories give rows of 4, 4 and 2,
            // and the short row is left-aligned.
            if (i % 4 == 0) {//第几个将要生成新一组
                linearLayout_row = new LinearLayout(context);
                LinearLayout.LayoutParams llpRow = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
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
            linearLayout_item.setPadding(0, DisplayUtils.dipToPx(context, 20), 0, 0);

            ImageView iv_icon = new ImageView(context);
            LinearLayout.LayoutParams llpIconParams = new LinearLayout.LayoutParams(iconWidth, iconWidth);
            iv_icon.setLayoutParams(llpIconParams);
            imageLoader.displayImage(iv_icon, bean.img);
            linearLayout_item.addView(iv_icon);

            TextView textView_title = new TextView(context);
            LinearLayout.LayoutParams llpTitleParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // The title gets both a 10 dp top margin and 10 dp of top padding, so the gap below
            // the icon adds up to 20 dp.
            ViewGroup.MarginLayoutParams titleMarginParams = new ViewGroup.MarginLayoutParams(llpTitleParams);
            titleMarginParams.topMargin = DisplayUtils.dipToPx(context, 10);
            textView_title.setLayoutParams(titleMarginParams);
            textView_title.setText(bean.cate_title);
            textView_title.setPadding(0, DisplayUtils.dipToPx(context, 10), 0, 0);
            textView_title.setTextColor(context.getResources().getColor(R.color.color666666));
            textView_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            linearLayout_item.addView(textView_title);

            // bean is a new local on each pass, so each anonymous listener reports its own
            // category.
            linearLayout_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The first log line marks every tap. The second is written only when a
                    // listener is set.
                    AppLogger.logError("aaaa", "** click aaa ");
                    if (listener != null) {
                        AppLogger.logError("aaaa", "** click bbbb ");
                        // name is filled from cate_title at tap time, just before the bean is
                        // reported.
                        bean.name = bean.cate_title;
                        listener.onHotPointClick(bean);
                    }
                }
            });

            // linearLayout_row is not null here because index 0 always creates a row first.
            linearLayout_row.addView(linearLayout_item);
        }
    }


}
