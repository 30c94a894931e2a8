/*
 * Connects a QrCodeActivity to its layout. The constructor finds each required view in the given
 * root, stores it in the activity's fields, and routes clicks on the back and save views to the
 * activity's onClick. The two clickable views are also kept here so that unbind can detach their
 * listeners. unbind undoes all of this and may run only once; a second call throws.
 */
package com.velronia.chat.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.velronia.chat.R;

public class QrCodeActivity_ViewBinding<T extends QrCodeActivity> implements Unbinder {
  protected T target;

  private View saveView;

  private View toolbarBackView;

  @UiThread
  public QrCodeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string appears in the error raised when the id is absent or of another type.
    // This view is both a field and a click target, so it is found once and then cast separately.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack' and method 'onClick'");
    target.toolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'toolbarBack'", ImageView.class);
    toolbarBackView = view;
    // The debouncing listener ignores a click that arrives before the main thread has handled the
    // previous one, and only then forwards to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", SimpleDraweeView.class);
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
    target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mTvLocation'", TextView.class);
    target.mIvSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'mIvSex'", ImageView.class);
    target.mIvQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'mIvQrcode'", SimpleDraweeView.class);
    target.mLytQrcode = Utils.findRequiredViewAsType(source, R.id.lyt_qrcode, "field 'mLytQrcode'", LinearLayout.class);
    target.mLytParent = Utils.findRequiredViewAsType(source, R.id.lyt_parent, "field 'mLytParent'", LinearLayout.class);
    // The save button has no field in the activity, so it is looked up only to attach its listener
    // and kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClick'");
    saveView = view;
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
    // target doubles as the bound flag: it is null only after unbind, so a second call fails here
    // instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.mIvHead = null;
    target.mTvNickname = null;
    target.mTvLocation = null;
    target.mIvSex = null;
    target.mIvQrcode = null;
    target.mLytQrcode = null;
    target.mLytParent = null;

    // Detaching the listeners stops the anonymous classes, which capture target, from keeping the
    // activity reachable through these views.
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    saveView.setOnClickListener(null);
    saveView = null;

    this.target = null;
  }
}
