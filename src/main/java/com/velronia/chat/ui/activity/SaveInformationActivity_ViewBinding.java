/*
 * Connects a SaveInformationActivity to its inflated layout. The constructor finds the title text,
 * the information input and the clear icon and stores them in the activity's fields. It then
 * routes clicks on the clear icon, the back view and the save button to the activity's single
 * onClick. unbind reverses each step: it nulls the activity fields, detaches the three click
 * listeners and drops the target, so a second call throws.
 */
package com.velronia.chat.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velronia.chat.R;

public class SaveInformationActivity_ViewBinding<T extends SaveInformationActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the listener; the back and save views below are kept for the
   * same reason.
   */
  private View viewIvClear;

  private View viewBack;

  private View viewSave;

  @UiThread
  public SaveInformationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.mEdtInfomation = Utils.findRequiredViewAsType(source, R.id.edtInformation, "field 'mEdtInfomation'", TextInputEditText.class);
    // One lookup serves both the mIvclear field and the click binding, so the description names
    // both; it goes into the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.ivClear, "field 'mIvclear' and method 'onClick'");
    target.mIvclear = Utils.castView(view, R.id.ivClear, "field 'mIvclear'", ImageView.class);
    viewIvClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSave, "method 'onClick'");
    viewSave = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarTitle = null;
    target.mEdtInfomation = null;
    target.mIvclear = null;

    viewIvClear.setOnClickListener(null);
    viewIvClear = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSave.setOnClickListener(null);
    viewSave = null;

    this.target = null;
  }
}
