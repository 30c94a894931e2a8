/*
 * Looks up the views of an edit-information screen inside a given root view, stores them into the
 * target activity's fields, and routes clicks on eight of them to the activity's single onClick
 * method. All binding happens in the constructor. unbind reverses it by nulling the target's
 * fields, detaching each stored listener and dropping the target, so it can succeed only once per
 * instance. The private View fields exist so that listeners can still be cleared after the
 * target's own fields have been nulled.
 */
package com.velronia.chat.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

public class EditInformationActivity_ViewBinding<T extends EditInformationActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here as its already-unbound marker.
   */
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener; the other private View fields below
   * serve the same purpose for their views.
   */
  private View headView;

  private View uploadHeadView;

  private View nicknameView;

  private View qrcodeView;

  private View sexView;

  private View locationView;

  private View jobView;

  private View noticewordView;

  /**
   * Must run on the UI thread because it reads views and sets listeners. Every lookup throws with
   * a message naming the described field when the id is missing from source, so a layout lacking
   * any of these views cannot be bound at all.
   */
  @UiThread
  public EditInformationActivity_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    // The description names both the field and onClick, so a failed lookup reports everything that
    // depends on this view.
    view = Utils.findRequiredView(source, 2131689673, "field 'mIvHead' and method 'onClick'");
    // castView checks the found view against the expected class, so a layout with a different
    // widget at this id fails here rather than at first use.
    target.mIvHead = Utils.castView(view, 2131689673, "field 'mIvHead'", SimpleDraweeView.class);
    headView = view;
    // The debouncing listener filters rapid repeat clicks before forwarding. Every clickable view
    // forwards to the same onClick, so the activity has to tell them apart by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131689693, "field 'mLytUploadHead' and method 'onClick'");
    target.mLytUploadHead = Utils.castView(view, 2131689693, "field 'mLytUploadHead'", LinearLayout.class);
    uploadHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only text views take a single typed lookup and get neither a listener nor a stored
    // reference.
    target.mTvNickname = Utils.findRequiredViewAsType(source, 2131689674, "field 'mTvNickname'", TextView.class);
    view = Utils.findRequiredView(source, 2131689694, "field 'mLytNickname' and method 'onClick'");
    target.mLytNickname = Utils.castView(view, 2131689694, "field 'mLytNickname'", LinearLayout.class);
    nicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131689696, "field 'mLytQrcode' and method 'onClick'");
    target.mLytQrcode = Utils.castView(view, 2131689696, "field 'mLytQrcode'", LinearLayout.class);
    qrcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvSex = Utils.findRequiredViewAsType(source, 2131689698, "field 'mTvSex'", TextView.class);
    view = Utils.findRequiredView(source, 2131689697, "field 'mLytSex' and method 'onClick'");
    target.mLytSex = Utils.castView(view, 2131689697, "field 'mLytSex'", LinearLayout.class);
    sexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvLocation = Utils.findRequiredViewAsType(source, 2131689700, "field 'mTvLocation'", TextView.class);
    view = Utils.findRequiredView(source, 2131689699, "field 'mLytLocation' and method 'onClick'");
    target.mLytLocation = Utils.castView(view, 2131689699, "field 'mLytLocation'", LinearLayout.class);
    locationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvJob = Utils.findRequiredViewAsType(source, 2131689702, "field 'mTvJob'", TextView.class);
    view = Utils.findRequiredView(source, 2131689701, "field 'mLytJob' and method 'onClick'");
    target.mLytJob = Utils.castView(view, 2131689701, "field 'mLytJob'", LinearLayout.class);
    jobView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvNoticeword = Utils.findRequiredViewAsType(source, 2131689704, "field 'mTvNoticeword'", TextView.class);
    view = Utils.findRequiredView(source, 2131689703, "field 'mLytNoticeword' and method 'onClick'");
    target.mLytNoticeword = Utils.castView(view, 2131689703, "field 'mLytNoticeword'", LinearLayout.class);
    noticewordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The parent layout is bound last, also without a click handler.
    target.mLytParent = Utils.findRequiredViewAsType(source, 2131689692, "field 'mLytParent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here instead of dereferencing views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvHead = null;
    target.mLytUploadHead = null;
    target.mTvNickname = null;
    target.mLytNickname = null;
    target.mLytQrcode = null;
    target.mTvSex = null;
    target.mLytSex = null;
    target.mTvLocation = null;
    target.mLytLocation = null;
    target.mTvJob = null;
    target.mLytJob = null;
    target.mTvNoticeword = null;
    target.mLytNoticeword = null;
    target.mLytParent = null;

    // Listeners are detached through the held references because the target's fields were nulled
    // above. Leaving them attached would keep the anonymous listeners, and through them the
    // target, reachable from the views.
    headView.setOnClickListener(null);
    headView = null;

    uploadHeadView.setOnClickListener(null);
    uploadHeadView = null;

    nicknameView.setOnClickListener(null);
    nicknameView = null;

    qrcodeView.setOnClickListener(null);
    qrcodeView = null;

    sexView.setOnClickListener(null);
    sexView = null;

    locationView.setOnClickListener(null);
    locationView = null;

    jobView.setOnClickListener(null);
    jobView = null;

    noticewordView.setOnClickListener(null);
    noticewordView = null;

    // Clearing target last marks this binding as spent for the check at the top.
    this.target = null;
  }
}
