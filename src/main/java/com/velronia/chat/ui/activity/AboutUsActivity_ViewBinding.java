/*
 * Connects AboutUsActivity to its layout. The constructor stores the version TextView in the
 * activity's field and gives four views debouncing listeners that forward each tap to
 * target.onClick(view). unbind reverses all of this and may run only once per binding.
 */
package com.velronia.chat.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velronia.chat.R;

public class AboutUsActivity_ViewBinding<T extends AboutUsActivity> implements Unbinder {
  protected T target;

  /**
   * Each clickable view is kept so that unbind can detach its listener.
   */
  private View view2131689645;

  private View view2131689646;

  private View view2131689647;

  private View view2131689648;

  @UiThread
  public AboutUsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not a TextView.
    // The quoted text names the field in that error.
    target.mTvVersionCode = Utils.findRequiredViewAsType(source, R.id.tv_version_code, "field 'mTvVersionCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'onClick'");
    view2131689645 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one's re-enable has
    // run on the main thread. A fast double tap therefore reaches onClick once, and the logo's
    // five counted taps must be separate.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service, "method 'onClick'");
    view2131689646 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_relation, "method 'onClick'");
    view2131689647 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131689648, "method 'onClick'");
    view2131689648 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvVersionCode = null;

    // The listener is removed before the reference is dropped, so the view no longer calls into a
    // finished activity.
    view2131689645.setOnClickListener(null);
    view2131689645 = null;
    view2131689646.setOnClickListener(null);
    view2131689646 = null;
    view2131689647.setOnClickListener(null);
    view2131689647 = null;
    view2131689648.setOnClickListener(null);
    view2131689648 = null;

    this.target = null;
  }
}
