/*
 * Assigns CircleTabFragment's five view fields by id from the inflated layout when built, and
 * clears them in unbind. Each lookup fails with the quoted field name if the view is missing or
 * has the wrong type, so the layout ids must match these. After unbind the fields are null.
 */
package com.velronia.chat.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.velronia.chat.R;
import com.velronia.chat.ui.view.PeriscopeLayout;

public class CircleTabFragment_ViewBinding<T extends CircleTabFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CircleTabFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mRcvCircle = Utils.findRequiredViewAsType(source, R.id.rcv_circle, "field 'mRcvCircle'", EasyRecyclerView.class);
    target.mHeadViewIcon = Utils.findRequiredViewAsType(source, R.id.iv_headView_icon, "field 'mHeadViewIcon'", SimpleDraweeView.class);
    target.mHeadViewMessage = Utils.findRequiredViewAsType(source, R.id.tv_headView_message, "field 'mHeadViewMessage'", TextView.class);
    target.mLytHeader = Utils.findRequiredViewAsType(source, R.id.lyt_header, "field 'mLytHeader'", LinearLayout.class);
    target.mPeriscope = Utils.findRequiredViewAsType(source, R.id.periscope, "field 'mPeriscope'", PeriscopeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRcvCircle = null;
    target.mHeadViewIcon = null;
    target.mHeadViewMessage = null;
    target.mLytHeader = null;
    target.mPeriscope = null;

    this.target = null;
  }
}
