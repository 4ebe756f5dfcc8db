/*
 * Fills a list row holder's question text and row container from one inflated row, as
 * QuestionListFragment's adapter requests once per new row view, and clears both fields on unbind.
 */
package cn.tellazo.gotgoodbargain.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.tellazo.gotgoodbargain.R;

/**
 * Binds QuestionListFragment.ViewHolder's views to their layout ids; unbind clears them again.
 */
public class QuestionListFragment$ViewHolder_ViewBinding implements Unbinder {
  private QuestionListFragment.ViewHolder target;

  @UiThread
  public QuestionListFragment$ViewHolder_ViewBinding(QuestionListFragment.ViewHolder target, View source) {
    this.target = target;

    target.question = Utils.findRequiredViewAsType(source, R.id.question, "field 'question'", TextView.class);
    // The row container found here is the view that the adapter later gives the open-question
    // click listener.
    target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionListFragment.ViewHolder target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.question = null;
    target.item = null;
  }
}
