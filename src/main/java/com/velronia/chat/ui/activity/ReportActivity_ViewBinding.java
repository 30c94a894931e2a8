/*
 * Connects a ReportActivity to its layout. The title, radio group and parent layout become fields,
 * while back and commit are looked up only to route their clicks to the activity's onClick. unbind
 * clears the fields, detaches both listeners, and throws on a second call.
 */
package com.velronia.chat.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velronia.chat.R;

public class ReportActivity_ViewBinding<T extends ReportActivity> implements Unbinder {
  protected T target;

  private View toolbarBackView;

  private View commitView;

  @UiThread
  public ReportActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.rg_reason, "field 'mRadioGroup'", RadioGroup.class);
    target.mLytParent = Utils.findRequiredViewAsType(source, R.id.report_parent, "field 'mLytParent'", LinearLayout.class);
    // Back and commit have no fields in the activity, so only their listeners are set, and the
    // views are kept for unbind.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onClick'");
    toolbarBackView = view;
    // The debouncing listener ignores a click that arrives before the main thread has handled the
    // previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onClick'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after unbind, so this check catches a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbarTitle = null;
    target.mRadioGroup = null;
    target.mLytParent = null;

    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    commitView.setOnClickListener(null);
    commitView = null;

    this.target = null;
  }
}
