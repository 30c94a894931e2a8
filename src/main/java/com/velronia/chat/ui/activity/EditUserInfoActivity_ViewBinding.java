/*
 * Binds the seven view fields of EditUserInfoActivity from a root view and routes clicks on the
 * avatar image and the complete button to the activity's onClick, which switches on the view id.
 * unbind nulls those fields, detaches both listeners through the two stored views and clears the
 * target, so it can succeed only once.
 */
package com.velronia.chat.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

public class EditUserInfoActivity_ViewBinding<T extends EditUserInfoActivity> implements Unbinder {
  /**
   * Null only after unbind, which checks for null to refuse a second call.
   */
  protected T target;

  private View headIconView;

  private View completeView;

  /**
   * Each lookup throws when its id is missing or its view has another class, and the message names
   * the field, so binding fails on the first mismatch.
   */
  @UiThread
  public EditUserInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, 2131689706, "field 'mImgHeadIcon' and method 'onClick'");
    target.mImgHeadIcon = Utils.castView(view, 2131689706, "field 'mImgHeadIcon'", SimpleDraweeView.class);
    headIconView = view;
    // Debounced, so rapid repeat taps do not reach onClick one after another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler take the one-step typed lookup and keep no extra reference
    // here.
    target.mEdtNikeName = Utils.findRequiredViewAsType(source, 2131689707, "field 'mEdtNikeName'", TextInputEditText.class);
    target.mRdgGender = Utils.findRequiredViewAsType(source, 2131689708, "field 'mRdgGender'", RadioGroup.class);
    target.mEdtInviteCode = Utils.findRequiredViewAsType(source, 2131689711, "field 'mEdtInviteCode'", TextInputEditText.class);
    view = Utils.findRequiredView(source, 2131689712, "field 'mBtnComplete' and method 'onClick'");
    target.mBtnComplete = Utils.castView(view, 2131689712, "field 'mBtnComplete'", Button.class);
    completeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRdbMan = Utils.findRequiredViewAsType(source, 2131689709, "field 'mRdbMan'", RadioButton.class);
    target.mRdbWoman = Utils.findRequiredViewAsType(source, 2131689710, "field 'mRdbWoman'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgHeadIcon = null;
    target.mEdtNikeName = null;
    target.mRdgGender = null;
    target.mEdtInviteCode = null;
    target.mBtnComplete = null;
    target.mRdbMan = null;
    target.mRdbWoman = null;

    // Listeners are cleared through the stored views because the target's fields were nulled
    // above; otherwise the views would keep the listeners and the target reachable.
    headIconView.setOnClickListener(null);
    headIconView = null;

    completeView.setOnClickListener(null);
    completeView = null;

    this.target = null;
  }
}
