package cn.tellazo.gotgoodbargain.adapter;

import android.content.Context;
import android.util.Pair;

import cn.tellazo.base.util.UniversalImageLoader;

import com.norvelix.android.base.widget.xrecyclerview.MultiItemTypeAdapter;

import java.util.List;

/**
 * Adapter for the tutorial list: every row is a NewGuideItemView drawn by NewGuideItemBinder, which
 * opens the video on a tap.
 */
public class NewGuideAdapter extends MultiItemTypeAdapter<Pair<ItemViewType, Object>> {

    /**
     * A single loader instance is shared by every row the binder draws.
     */
    private UniversalImageLoader imageLoader = new UniversalImageLoader();

    /**
     * The flag has the place of FirstPageAdapter2's showOrderNum; tutorial rows have no order count,
     * so it changes nothing here.
     */
    public NewGuideAdapter(Context context, List<Pair<ItemViewType, Object>> list, boolean showOrderNum) {
        super(context, list);
        // This is the only delegate added here, so every row is drawn by NewGuideItemBinder.
        addItemViewDelegate(new NewGuideItemBinder(context, imageLoader));
    }

    @Override
    protected boolean isEnabled(int viewType) {
        return true;
    }
}
