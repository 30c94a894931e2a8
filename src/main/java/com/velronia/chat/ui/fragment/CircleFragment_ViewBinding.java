/*
 * Looks up CircleFragment's tab layout, pager and publish icon by id when constructed, failing if
 * any is missing. unbind nulls those fields. A second unbind throws, because target is cleared at
 * the end of the first.
 */
package com.velronia.chat.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velronia.chat.R;

public class CircleFragment_ViewBinding<T extends CircleFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CircleFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the id is absent from source or has
    // the wrong type.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mIvPublishCircle = Utils.findRequiredViewAsType(source, R.id.iv_publish_circle, "field 'mIvPublishCircle'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mIvPublishCircle = null;

    this.target = null;
  }
}
