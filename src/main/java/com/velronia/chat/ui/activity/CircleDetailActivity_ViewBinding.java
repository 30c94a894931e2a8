/*
 * Binds CircleDetailActivity's comment list and toolbar title for ButterKnife; the activity looks
 * up its header and input views by hand. unbind clears both fields and throws if called a second
 * time.
 */
package com.velronia.chat.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.velronia.chat.R;

public class CircleDetailActivity_ViewBinding<T extends CircleDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CircleDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Both ids are required in the layout, and a missing one fails here with the quoted field
    // name.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_comments_list, "field 'mRecyclerView'", EasyRecyclerView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.toolbarTitle = null;

    this.target = null;
  }
}
