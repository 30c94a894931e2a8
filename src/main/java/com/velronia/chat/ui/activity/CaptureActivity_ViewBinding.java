/*
 * Wires CaptureActivity's views for ButterKnife. The constructor looks up the title, album and
 * viewfinder views in the source view and stores them in the target's fields. It also routes
 * clicks on the album entry and the back button to target.onClick through debouncing listeners.
 * unbind reverses this by clearing the fields and listeners, and may be called only once.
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
import com.velronia.chat.zxing.view.ViewfinderView;

public class CaptureActivity_ViewBinding<T extends CaptureActivity> implements Unbinder {
  protected T target;

  /**
   * Both clicked views are kept so that unbind can remove their listeners.
   */
  private View viewPhotoAlbum;

  private View viewToolbarBack;

  @UiThread
  public CaptureActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The lookup fails with the quoted field description if the layout lacks the id.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_photo_album, "field 'mTvPhotoAlbum' and method 'onClick'");
    target.mTvPhotoAlbum = Utils.castView(view, R.id.tv_photo_album, "field 'mTvPhotoAlbum'", TextView.class);
    viewPhotoAlbum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mViewfinderView = Utils.findRequiredViewAsType(source, R.id.viewfinder_view, "field 'mViewfinderView'", ViewfinderView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onClick'");
    viewToolbarBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbarTitle = null;
    target.mTvPhotoAlbum = null;
    target.mViewfinderView = null;

    viewPhotoAlbum.setOnClickListener(null);
    viewPhotoAlbum = null;
    viewToolbarBack.setOnClickListener(null);
    viewToolbarBack = null;

    this.target = null;
  }
}
