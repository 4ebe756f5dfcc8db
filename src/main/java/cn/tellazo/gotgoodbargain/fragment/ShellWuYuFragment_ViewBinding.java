/*
 * Binds magicIndicator and viewPager of ShellWuYuFragment by id from an inflated root, and sets
 * them back to null on unbind. A missing view or a view of the wrong type makes
 * findRequiredViewAsType fail during construction. A second unbind throws IllegalStateException.
 */
package cn.tellazo.gotgoodbargain.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.tellazo.gotgoodbargain.R;

import com.norvelix.android.base.view.BaseViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ShellWuYuFragment_ViewBinding implements Unbinder {
    private ShellWuYuFragment target;

    @UiThread
    public ShellWuYuFragment_ViewBinding(ShellWuYuFragment target, View source) {
        this.target = target;

        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", BaseViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShellWuYuFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target before the fields is what makes a repeated unbind hit the null check
        // above.
        this.target = null;

        target.magicIndicator = null;
        target.viewPager = null;
    }
}
