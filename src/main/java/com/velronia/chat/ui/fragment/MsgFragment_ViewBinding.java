/*
 * Connects MsgFragment's title, scan button and recent-contacts list to the inflated layout and
 * sends debounced scan-button clicks to MsgFragment.onClick. The scan view is looked up once and
 * used both as the mIvScan field and as the click source. unbind clears all three fields and that
 * listener, and throws if called twice.
 */
package com.velronia.chat.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.velronia.chat.R;

public class MsgFragment_ViewBinding<T extends MsgFragment> implements Unbinder {
  protected T target;

  private View view2131689927;

  @UiThread
  public MsgFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // A single lookup serves both the field and the click method, which is why the error text
    // names both.
    view = Utils.findRequiredView(source, R.id.iv_scan, "field 'mIvScan' and method 'onClick'");
    // castView checks that the view already found is an ImageView before storing it.
    target.mIvScan = Utils.castView(view, R.id.iv_scan, "field 'mIvScan'", ImageView.class);
    view2131689927 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClick takes no view, since the scan button is the only clickable source here.
        target.onClick();
      }
    });
    target.mRcvRecentContacts = Utils.findRequiredViewAsType(source, R.id.rcv_recent_contacts, "field 'mRcvRecentContacts'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mIvScan = null;
    target.mRcvRecentContacts = null;

    view2131689927.setOnClickListener(null);
    view2131689927 = null;

    this.target = null;
  }
}
