/*
 * Connects CircleMessageListActivity's two view fields to views in the given source. The
 * constructor finds each id as a required view of the expected type and assigns it. unbind sets
 * both fields and the stored target to null. It may run only once, because a second call finds
 * target null and throws IllegalStateException.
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

public class CircleMessageListActivity_ViewBinding<T extends CircleMessageListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CircleMessageListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", EasyRecyclerView.class);
    target.mTvClearMessage = Utils.findRequiredViewAsType(source, R.id.tv_clear_message, "field 'mTvClearMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mTvClearMessage = null;

    this.target = null;
  }
}
