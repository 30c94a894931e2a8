/*
 * Connects MineFragment's eight view fields to views in the inflated layout and attaches a
 * debouncing click listener to five views, each passing the clicked view to MineFragment.onClick,
 * which tells them apart by id. The constructor does every lookup at once and fails if a required
 * view is missing or has the wrong type. Each clickable view is kept in its own field so unbind
 * can later remove the listener from that exact view. unbind clears the fields and listeners and
 * may run only once.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.velronia.chat.R;

public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind; null here means the bindings are
   * already gone.
   */
  protected T target;

  /**
   * Holds the clicked view only so that unbind can remove its listener; the same pattern repeats
   * for the four fields below.
   */
  private View view2131689758;

  private View view2131689923;

  private View view2131689663;

  private View view2131689925;

  private View view2131689715;

  @UiThread
  public MineFragment_ViewBinding(final T target, View source) {
    // The fragment's fields are assigned directly, which works because this class sits in the same
    // package and the fields are not private.
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type, and the
    // quoted text names the field in that error.
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", SimpleDraweeView.class);
    target.mTvUserid = Utils.findRequiredViewAsType(source, R.id.tv_userid, "field 'mTvUserid'", TextView.class);
    target.mTvNoticeword = Utils.findRequiredViewAsType(source, R.id.tv_noticeword, "field 'mTvNoticeword'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvApproveState = Utils.findRequiredViewAsType(source, R.id.tv_approve_state, "field 'mTvApproveState'", TextView.class);
    target.mIvApprove = Utils.findRequiredViewAsType(source, R.id.iv_approve, "field 'mIvApprove'", ImageView.class);
    target.mIvSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'mIvSetting'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_edit_information, "method 'onClick'");
    view2131689758 = view;
    // DebouncingOnClickListener ignores a click arriving right after another, so a quick double
    // tap opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The view itself is forwarded so one onClick can handle all five sources by switching on
        // its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wallet, "method 'onClick'");
    view2131689923 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131689663, "method 'onClick'");
    view2131689663 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting, "method 'onClick'");
    view2131689925 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_layout_friends_circle, "method 'onClick'");
    view2131689715 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvNickname = null;
    target.mIvHead = null;
    target.mTvUserid = null;
    target.mTvNoticeword = null;
    target.mTvMoney = null;
    target.mTvApproveState = null;
    target.mIvApprove = null;
    target.mIvSetting = null;

    // Clearing each listener drops its reference to the fragment, so the views can no longer call
    // into it after unbind.
    view2131689758.setOnClickListener(null);
    view2131689758 = null;
    view2131689923.setOnClickListener(null);
    view2131689923 = null;
    view2131689663.setOnClickListener(null);
    view2131689663 = null;
    view2131689925.setOnClickListener(null);
    view2131689925 = null;
    view2131689715.setOnClickListener(null);
    view2131689715 = null;

    this.target = null;
  }
}
