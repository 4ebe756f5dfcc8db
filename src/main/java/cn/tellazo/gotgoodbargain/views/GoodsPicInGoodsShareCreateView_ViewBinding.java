/*
 * Fills the four bound fields of a GoodsPicInGoodsShareCreateView by looking up views by id in a
 * source view, and nulls them again on unbind.
 */
package cn.tellazo.gotgoodbargain.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.tellazo.gotgoodbargain.R;

public class GoodsPicInGoodsShareCreateView_ViewBinding implements Unbinder {
    private GoodsPicInGoodsShareCreateView target;

    @UiThread
    public GoodsPicInGoodsShareCreateView_ViewBinding(GoodsPicInGoodsShareCreateView target) {
        // Uses the target itself as the source view, which matches ButterKnife.bind(this, view),
        // since inflate(..., this) returns this.
        this(target, target);
    }

    @UiThread
    public GoodsPicInGoodsShareCreateView_ViewBinding(GoodsPicInGoodsShareCreateView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted field name goes into that error message.
        target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", RelativeLayout.class);
        target.pic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'pic'", ImageView.class);
        target.selectToggle = Utils.findRequiredViewAsType(source, R.id.selectToggle, "field 'selectToggle'", ImageView.class);
        target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodsPicInGoodsShareCreateView target = this.target;
        // A second unbind call fails here because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.item = null;
        target.pic = null;
        target.selectToggle = null;
        target.tip = null;
    }
}
