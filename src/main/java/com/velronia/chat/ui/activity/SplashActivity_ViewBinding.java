/*
 * Looks up the splash background image and the root frame of a SplashActivity and stores them in
 * its fields. unbind nulls both and then the target, so a second unbind throws. No listeners are
 * bound, and SplashActivity binds only when it sets its layout.
 */
package com.velronia.chat.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.velronia.chat.R;

public class SplashActivity_ViewBinding<T extends SplashActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SplashActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mWelcomeBg = Utils.findRequiredViewAsType(source, R.id.welcomeBg, "field 'mWelcomeBg'", SimpleDraweeView.class);
    target.mFytSplash = Utils.findRequiredViewAsType(source, R.id.fyt_splash, "field 'mFytSplash'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWelcomeBg = null;
    target.mFytSplash = null;

    this.target = null;
  }
}
