package com.velronia.chat.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velronia.chat.R;

/**
 * Wires ApproveActivity's three fields to layout views and sends taps on the approve row to
 * target.onClick(). unbind clears the fields and the listener, and may run only once.
 */
public class ApproveActivity_ViewBinding<T extends ApproveActivity> implements Unbinder {
  protected T target;

  private View view2131689664;

  @UiThread
  public ApproveActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click binding. castView then checks that the view
    // really is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.lyt_approve, "field 'mLytApprove' and method 'onClick'");
    target.mLytApprove = Utils.castView(view, R.id.lyt_approve, "field 'mLytApprove'", LinearLayout.class);
    view2131689664 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The activity's onClick takes no argument, so the tapped view p0 is not passed on.
        target.onClick();
      }
    });
    target.mTvApproveState = Utils.findRequiredViewAsType(source, R.id.tv_approve_state, "field 'mTvApproveState'", TextView.class);
    target.mLytParent = Utils.findRequiredViewAsType(source, R.id.lyt_parent, "field 'mLytParent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLytApprove = null;
    target.mTvApproveState = null;
    target.mLytParent = null;

    // The listener is detached before the reference is dropped, so the row stops calling into the
    // activity after unbind.
    view2131689664.setOnClickListener(null);
    view2131689664 = null;

    this.target = null;
  }
}
