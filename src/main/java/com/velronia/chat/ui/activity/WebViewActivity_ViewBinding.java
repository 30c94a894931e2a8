/*
 * Looks up WebViewActivity's web view and loading indicator by id in the source view, failing if
 * either is missing or of the wrong type. No click listeners are bound. unbind only nulls both
 * fields and the target, and throws IllegalStateException if called twice.
 */
package com.velronia.chat.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velronia.chat.R;
import com.velronia.chat.ui.view.Html5WebView;
import com.velronia.chat.ui.view.loadingwidget.LoadingView;

public class WebViewActivity_ViewBinding<T extends WebViewActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WebViewActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_h5, "field 'mWebView'", Html5WebView.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.lv_loading, "field 'mLoading'", LoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWebView = null;
    target.mLoading = null;

    this.target = null;
  }
}
