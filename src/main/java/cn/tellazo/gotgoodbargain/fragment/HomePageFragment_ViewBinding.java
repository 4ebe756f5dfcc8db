/*
 * Binds HomePageFragment's views. The constructor finds each annotated view in the inflated
 * layout, stores it in the fragment's field and routes six buttons to target.click through
 * debouncing listeners. It keeps its own references to those six buttons so unbind can remove the
 * listeners, then unbind nulls the fragment's fields. unbind may run only once; a second call
 * throws.
 */
package cn.tellazo.gotgoodbargain.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.tellazo.gotgoodbargain.R;

import com.norvelix.android.base.view.BaseViewPager;
import com.norvelix.android.base.view.GrideViewInScrollView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomePageFragment_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; the null value afterwards marks the bindings as cleared.
   */
  private HomePageFragment target;

  /**
   * These six fields keep the clickable views only so unbind can detach their listeners; three of
   * them have no field in the fragment.
   */
  private View viewShowAllTypesBtn;

  private View viewCloseAllTypeBtn;

  private View viewRedPackageBtn;

  private View viewMessageBtn;

  private View viewServiceBtn;

  private View viewSearchBtn;

  @UiThread
  public HomePageFragment_ViewBinding(final HomePageFragment target, View source) {
    this.target = target;

    View view;
    // The description string is used in the exception raised when the id is missing or the view
    // has the wrong type.
    target.topFrame = Utils.findRequiredViewAsType(source, R.id.topFrame, "field 'topFrame'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.showAllTypesBtn, "field 'showAllTypesBtn' and method 'click'");
    target.showAllTypesBtn = Utils.castView(view, R.id.showAllTypesBtn, "field 'showAllTypesBtn'", ImageView.class);
    viewShowAllTypesBtn = view;
    // DebouncingOnClickListener ignores further clicks until the main thread's next loop pass, so
    // a fast double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", BaseViewPager.class);
    target.allTypesFrame = Utils.findRequiredViewAsType(source, R.id.allTypesFrame, "field 'allTypesFrame'", LinearLayout.class);
    target.allTypesGridView = Utils.findRequiredViewAsType(source, R.id.allTypesGridView, "field 'allTypesGridView'", GrideViewInScrollView.class);
    view = Utils.findRequiredView(source, R.id.closeAllTypeBtn, "field 'closeAllTypeBtn' and method 'click'");
    target.closeAllTypeBtn = Utils.castView(view, R.id.closeAllTypeBtn, "field 'closeAllTypeBtn'", ImageView.class);
    viewCloseAllTypeBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.redPackageBtn, "field 'redPackageBtn' and method 'click'");
    target.redPackageBtn = Utils.castView(view, R.id.redPackageBtn, "field 'redPackageBtn'", ImageView.class);
    viewRedPackageBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    // messageBtn, serviceBtn and searchBtn only need the click handler, so no fragment field is
    // set for them.
    view = Utils.findRequiredView(source, R.id.messageBtn, "method 'click'");
    viewMessageBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.serviceBtn, "method 'click'");
    viewServiceBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.searchBtn, "method 'click'");
    viewSearchBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageFragment target = this.target;
    // Reading and clearing target first makes a repeated unbind fail fast instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment drop its references to the destroyed view tree.
    target.topFrame = null;
    target.showAllTypesBtn = null;
    target.magicIndicator = null;
    target.viewPager = null;
    target.allTypesFrame = null;
    target.allTypesGridView = null;
    target.closeAllTypeBtn = null;
    target.redPackageBtn = null;

    // Removing each listener breaks the link from the views back to the fragment through the
    // anonymous listeners.
    viewShowAllTypesBtn.setOnClickListener(null);
    viewShowAllTypesBtn = null;
    viewCloseAllTypeBtn.setOnClickListener(null);
    viewCloseAllTypeBtn = null;
    viewRedPackageBtn.setOnClickListener(null);
    viewRedPackageBtn = null;
    viewMessageBtn.setOnClickListener(null);
    viewMessageBtn = null;
    viewServiceBtn.setOnClickListener(null);
    viewServiceBtn = null;
    viewSearchBtn.setOnClickListener(null);
    viewSearchBtn = null;
  }
}
