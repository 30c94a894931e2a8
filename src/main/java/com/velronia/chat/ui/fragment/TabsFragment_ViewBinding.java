/*
 * Connects TabsFragment's single recycler-view field to the inflated layout and clears it on
 * unbind; no click listeners are attached here, because TabsFragment sets its listeners in code. A
 * second unbind throws IllegalStateException.
 */
package com.velronia.chat.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.velronia.chat.R;

public class TabsFragment_ViewBinding<T extends TabsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TabsFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;

    this.target = null;
  }
}
