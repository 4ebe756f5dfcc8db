/*
 * Binds the finance report fragment's nine views: a total amount text, six amount texts split into
 * a my group and a fans group, and two web views. All are plain fields with no listeners, and
 * unbind nulls every one of them.
 */
package cn.tellazo.gotgoodbargain.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.tellazo.gotgoodbargain.R;

/**
 * Binds FinaceReportFragment's views to their layout ids; unbind clears them again.
 */
public class FinaceReportFragment_ViewBinding implements Unbinder {
  private FinaceReportFragment target;

  @UiThread
  public FinaceReportFragment_ViewBinding(FinaceReportFragment target, View source) {
    this.target = target;

    target.totalMoney = Utils.findRequiredViewAsType(source, R.id.totalMoney, "field 'totalMoney'", TextView.class);
    target.myPddMoney = Utils.findRequiredViewAsType(source, R.id.myPddMoney, "field 'myPddMoney'", TextView.class);
    target.myTbMoney = Utils.findRequiredViewAsType(source, R.id.myTbMoney, "field 'myTbMoney'", TextView.class);
    target.myJdMoney = Utils.findRequiredViewAsType(source, R.id.myJdMoney, "field 'myJdMoney'", TextView.class);
    target.fansPddMoney = Utils.findRequiredViewAsType(source, R.id.fansPddMoney, "field 'fansPddMoney'", TextView.class);
    target.fansTbMoney = Utils.findRequiredViewAsType(source, R.id.fansTbMoney, "field 'fansTbMoney'", TextView.class);
    target.fansJdMoney = Utils.findRequiredViewAsType(source, R.id.fansJdMoney, "field 'fansJdMoney'", TextView.class);
    // The two WebViews are looked up like any other view. A missing id or a view that is not a
    // WebView throws, and the fields bound above stay set.
    target.myWebView = Utils.findRequiredViewAsType(source, R.id.myWebView, "field 'myWebView'", WebView.class);
    target.fansWebView = Utils.findRequiredViewAsType(source, R.id.fansWebView, "field 'fansWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinaceReportFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes the binding single-use.
    this.target = null;

    target.totalMoney = null;
    target.myPddMoney = null;
    target.myTbMoney = null;
    target.myJdMoney = null;
    target.fansPddMoney = null;
    target.fansTbMoney = null;
    target.fansJdMoney = null;
    // Unbind only drops the fragment's references to the two WebViews; it does not stop or destroy
    // them.
    target.myWebView = null;
    target.fansWebView = null;
  }
}
