/*
 * Builds a grid of category shortcuts from a serialized list of category beans. onCreate reads the
 * list from the arguments and prepares an image loader, then onCreateView inflates the layout and
 * addSubTypeItems fills the container with horizontal rows of four tappable icon-and-label cells.
 * Each cell opens SubTypeActivity through the hosting activity, which must implement
 * ActivityNavigator, and passes the category id and title. A parent can call getContentHeight to
 * size this view: it multiplies the first row's measured height by the row count, and it returns 0
 * until the views are bound and at least one row exists.
 */
package cn.tellazo.gotgoodbargain.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.tellazo.base.interfaces.ActivityNavigator;
import cn.tellazo.base.util.AppLogger;
import cn.tellazo.base.util.UniversalImageLoader;
import cn.tellazo.base.util.DisplayUtils;
import cn.tellazo.gotgoodbargain.R;
import cn.tellazo.gotgoodbargain.activity.SubTypeActivity;
import cn.tellazo.gotgoodbargain.model.CategoryBean;

import com.norvelix.android.base.fragment.BaseFragment;

import java.util.ArrayList;

public class HomePageSubTypeFrameFragment extends BaseFragment {

    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.frame)
    LinearLayout frame;
    private Context context;
    private ArrayList<CategoryBean> categoryList;
    private View rootView;
    private UniversalImageLoader imageLoader;
    /**
     * Kept so getContentHeight can use its measured height as the height of every row; it stays
     * null when the list is empty.
     */
    private LinearLayout firstRow;

    public HomePageSubTypeFrameFragment() {
    }

    /**
     * The list is stored as a Serializable under "data", and onCreate reads it back under the same
     * key, so the two keys must stay in step.
     */
    public static HomePageSubTypeFrameFragment newInstance(ArrayList<CategoryBean> dataList) {
        HomePageSubTypeFrameFragment fragment = new HomePageSubTypeFrameFragment();
        Bundle args = new Bundle();
        args.putSerializable("data", dataList);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home_page_subtype_frame, container, false);
        ButterKnife.bind(this, rootView);

        // This call must follow the bind above because it adds views to the bound container, and
        // it relies on onCreate having already set categoryList and context.
        addSubTypeItems();
        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            categoryList = (ArrayList<CategoryBean>) getArguments().getSerializable("data");
        }
        // Cached here because addSubTypeItems uses it to measure the screen, convert dp values and
        // create every view.
        context = getContext();
        imageLoader = new UniversalImageLoader();
    }

    private void addSubTypeItems(){
        final int EACH_ROW_COUNT = 4;

        LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        container.setLayoutParams(l);
        // Each cell is a quarter of the screen width, so four cells fill a row, and the icon is a
        // square 70% of that width. For example, a 1080-pixel-wide screen gives 270-pixel cells
        // and (int)(270*0.7) = 189-pixel icons.
        int width = DisplayUtils.getDisplayMetrics(context).widthPixels;
        final int MARGIN = width/4;
        int imgWidthHeight = (int) (MARGIN * 0.7);

        LinearLayout row = null, itemRoot;
        ImageView icon;
        TextView txt;

        for (int index = 0; index < categoryList.size(); index++) {

            CategoryBean bean = categoryList.get(index);

            AppLogger.logError("aa", "** add subtype item" + index);

            // start a new horizontal row every EACH_ROW_COUNT items
            if (index % EACH_ROW_COUNT == 0) {
                // Indices 0, 4, 8 and so on create rows, so ten categories give three rows holding
                // 4, 4 and 2 cells. Because index 0 always creates a row, row is set before any
                // cell is added.
                row = new LinearLayout(getContext());
                row.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                row.setOrientation(LinearLayout.HORIZONTAL);
                container.addView(row);
                // Only the first row is remembered, for getContentHeight.
                if (index == 0)
                    firstRow = row;
            }
            itemRoot = new LinearLayout(context);
            itemRoot.setLayoutParams(new LinearLayout.LayoutParams(MARGIN, LinearLayout.LayoutParams.WRAP_CONTENT));
            itemRoot.setOrientation(LinearLayout.VERTICAL);
            itemRoot.setGravity(Gravity.CENTER);
            itemRoot.setPadding(0, DisplayUtils.dpToPx(context, 20f), 0, 0);
            icon = new ImageView(context);
            icon.setLayoutParams(new LinearLayout.LayoutParams(imgWidthHeight, imgWidthHeight));
            itemRoot.addView(icon);
            txt = new TextView(context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The label gets a 10dp top margin plus another 10dp of top padding, which together
            // separate it from the icon above.
            ViewGroup.MarginLayoutParams m = new ViewGroup.MarginLayoutParams(lp);
            m.topMargin = DisplayUtils.dpToPx(context, 10f);
            txt.setLayoutParams(m);
            txt.setPadding(0, DisplayUtils.dpToPx(context, 10f), 0, 0);
            txt.setTextColor(context.getResources().getColor(R.color.color666666));
            txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            itemRoot.addView(txt);
            row.addView(itemRoot);

            imageLoader.displayImage(icon, bean.img);
            // The bean is changed in place: type becomes "subType" and title is copied from
            // cate_title. The click handler below, and any other holder of the same list, sees
            // these values.
            bean.type = "subType";
            bean.title = bean.cate_title;
            txt.setText(bean.cate_title);
            itemRoot.setOnClickListener((View view) -> {

                // The listener captures this cell's bean. Its title fills both "title" and
                // "keyword", and false is passed as the third argument to jumpActivity.
                Bundle bundle = new Bundle();
                bundle.putString("id", bean.id);
                bundle.putString("title", bean.title);
                bundle.putString("keyword", bean.title);
                ((ActivityNavigator) getActivity()).jumpActivity(SubTypeActivity.class, bundle, false);
            });
        }
    }

    public int getContentHeight() {
        int height = 0;
        if (container != null && firstRow != null) {
            // The row count is ceil(size/4) done with integer math; for example, 10 items give
            // (10-1)/4+1 = 3 rows. The divisor 4 matches EACH_ROW_COUNT, and 30dp is added on top.
            // Measured height is 0 before layout, so a call made before the first measure yields
            // only the 30dp.
            height = firstRow.getMeasuredHeight() * ((categoryList.size() - 1) / 4 + 1) + DisplayUtils.dpToPx(context, 30f);
        }

        return height;
    }
}
