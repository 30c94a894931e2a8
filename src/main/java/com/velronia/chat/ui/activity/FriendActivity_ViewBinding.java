/*
 * Connects FriendActivity to its layout. The constructor looks up each view by id, checks its type
 * and stores it in the activity's field; for views that take clicks, it also installs a listener
 * that forwards to target.onClick. Views with a listener are kept in fields of their own so unbind
 * can detach them. unbind may run only once, and afterwards the activity holds no view references
 * and the views no longer point back at it.
 */
package com.velronia.chat.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Finds FriendActivity's views by the ids its @BindView fields name, and routes clicks on the ids of
 * its @OnClick list to onClick. unbind reverses all of this.
 */
public class FriendActivity_ViewBinding<T extends FriendActivity> implements Unbinder {
  /**
   * unbind sets this to null, so a second unbind finds null and throws.
   */
  protected T target;
  /**
   * Each view that received a click listener is held here until unbind removes the listener.
   */
  private View view2131689668;
  private View view2131689682;
  private View view2131689718;
  private View view2131689719;
  private View view2131689725;
  private View view2131689676;
  private View view2131689673;
  private View view2131689715;
  private View view2131689722;

  @UiThread
  public FriendActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id; the description names the
    // field and method for that error message.
    view = Utils.findRequiredView(source, 2131689668, "field 'mToolbarBack' and method 'onClick'");
    // castView checks that the found view is an ImageView before it is assigned, and fails with
    // the described field on a mismatch.
    target.mToolbarBack = Utils.castView(view, 2131689668, "field 'mToolbarBack'", ImageView.class);
    view2131689668 = view;
    // DebouncingOnClickListener drops clicks that arrive before its posted re-enable runs, so a
    // fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every click target shares one onClick, which tells them apart by the id of v.
        target.onClick(v);
      }
    });
    // Views without a click handler need no stored reference here; findRequiredViewAsType finds
    // the view and checks its type in one call.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, 2131689669, "field 'mToolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, 2131689682, "field 'mIvMore' and method 'onClick'");
    target.mIvMore = Utils.castView(view, 2131689682, "field 'mIvMore'", ImageView.class);
    view2131689682 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131689673, "field 'mIvHead' and method 'onClick'");
    target.mIvHead = Utils.castView(view, 2131689673, "field 'mIvHead'", SimpleDraweeView.class);
    view2131689673 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvSex = Utils.findRequiredViewAsType(source, 2131689675, "field 'mIvSex'", ImageView.class);
    view = Utils.findRequiredView(source, 2131689676, "field 'mIvApproveState' and method 'onClick'");
    target.mIvApproveState = Utils.castView(view, 2131689676, "field 'mIvApproveState'", ImageView.class);
    view2131689676 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvNickname = Utils.findRequiredViewAsType(source, 2131689674, "field 'mTvNickname'", TextView.class);
    target.mTvUserid = Utils.findRequiredViewAsType(source, 2131689714, "field 'mTvUserid'", TextView.class);
    target.mTvNoticeword = Utils.findRequiredViewAsType(source, 2131689704, "field 'mTvNoticeword'", TextView.class);
    target.mTvLocation = Utils.findRequiredViewAsType(source, 2131689700, "field 'mTvLocation'", TextView.class);
    target.mTvJob = Utils.findRequiredViewAsType(source, 2131689702, "field 'mTvJob'", TextView.class);
    view = Utils.findRequiredView(source, 2131689718, "field 'mBtnFollow' and method 'onClick'");
    target.mBtnFollow = Utils.castView(view, 2131689718, "field 'mBtnFollow'", Button.class);
    view2131689718 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131689722, "field 'mLytVideo' and method 'onClick'");
    target.mLytVideo = Utils.castView(view, 2131689722, "field 'mLytVideo'", LinearLayout.class);
    view2131689722 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvVideo = Utils.findRequiredViewAsType(source, 2131689723, "field 'mTvVideo'", TextView.class);
    target.mTvVideoPrice = Utils.findRequiredViewAsType(source, 2131689724, "field 'mTvVideoPrice'", TextView.class);
    view = Utils.findRequiredView(source, 2131689725, "field 'mLytVoice' and method 'onClick'");
    target.mLytVoice = Utils.castView(view, 2131689725, "field 'mLytVoice'", LinearLayout.class);
    view2131689725 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvVoice = Utils.findRequiredViewAsType(source, 2131689726, "field 'mTvVoice'", TextView.class);
    target.mTvVoicePrice = Utils.findRequiredViewAsType(source, 2131689727, "field 'mTvVoicePrice'", TextView.class);
    target.mTvChatPrice = Utils.findRequiredViewAsType(source, 2131689721, "field 'mTvChatPrice'", TextView.class);
    // This view is bound only for its click; no field of the activity receives it.
    view = Utils.findRequiredView(source, 2131689719, "method 'onClick'");
    view2131689719 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131689715, "method 'onClick'");
    view2131689715 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, after which target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the activity drop its references to these views.
    target.mToolbarBack = null;
    target.mToolbarTitle = null;
    target.mIvMore = null;
    target.mIvHead = null;
    target.mIvSex = null;
    target.mIvApproveState = null;
    target.mTvNickname = null;
    target.mTvUserid = null;
    target.mTvNoticeword = null;
    target.mTvLocation = null;
    target.mTvJob = null;
    target.mBtnFollow = null;
    target.mLytVideo = null;
    target.mTvVideo = null;
    target.mTvVideoPrice = null;
    target.mLytVoice = null;
    target.mTvVoice = null;
    target.mTvVoicePrice = null;
    target.mTvChatPrice = null;

    // Removing the listeners means the views, if they outlive the activity, no longer reach it
    // through target.onClick.
    view2131689668.setOnClickListener(null);
    view2131689668 = null;
    view2131689682.setOnClickListener(null);
    view2131689682 = null;
    view2131689718.setOnClickListener(null);
    view2131689718 = null;
    view2131689719.setOnClickListener(null);
    view2131689719 = null;
    view2131689725.setOnClickListener(null);
    view2131689725 = null;
    view2131689676.setOnClickListener(null);
    view2131689676 = null;
    view2131689673.setOnClickListener(null);
    view2131689673 = null;
    view2131689715.setOnClickListener(null);
    view2131689715 = null;
    view2131689722.setOnClickListener(null);
    view2131689722 = null;

    // Marks this binding as used up.
    this.target = null;
  }
}
