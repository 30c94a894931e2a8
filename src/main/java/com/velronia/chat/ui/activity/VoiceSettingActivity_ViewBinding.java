/*
 * Wires a VoiceSettingActivity's view fields and row clicks to its inflated layout, and tears that
 * wiring down again. The constructor looks up each required view under the source root and stores
 * it in the target's fields. It also gives the three LinearLayout rows a debouncing click listener
 * that forwards to target.onClick. Those rows are also kept in private fields so unbind can detach
 * their listeners. unbind nulls the target's view fields, clears the listeners and drops the
 * target, so it works only once.
 */
package com.velronia.chat.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velronia.chat.R;
import com.zcw.togglebutton.ToggleButton;

public class VoiceSettingActivity_ViewBinding<T extends VoiceSettingActivity> implements Unbinder {
  protected T target;

  private View viewCloseVoice;

  private View viewCloseVideo;

  private View viewChatPrice;

  @UiThread
  public VoiceSettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mToggleButtonCloseVoice = Utils.findRequiredViewAsType(source, R.id.toggle_button_close_voice, "field 'mToggleButtonCloseVoice'", ToggleButton.class);
    target.mToggleButtonCloseVideo = Utils.findRequiredViewAsType(source, R.id.toggle_button_close_video, "field 'mToggleButtonCloseVideo'", ToggleButton.class);
    // Looked up once as a plain View so the same instance can be cast into the field and also
    // carry the click listener. The description names both uses for the failure message raised if
    // the id is absent.
    view = Utils.findRequiredView(source, R.id.tyt_close_voice, "field 'mTytCloseVoice' and method 'onClick'");
    target.mTytCloseVoice = Utils.castView(view, R.id.tyt_close_voice, "field 'mTytCloseVoice'", LinearLayout.class);
    viewCloseVoice = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tyt_close_video, "field 'mTytCloseVideo' and method 'onClick'");
    target.mTytCloseVideo = Utils.castView(view, R.id.tyt_close_video, "field 'mTytCloseVideo'", LinearLayout.class);
    viewCloseVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mToggleButtonNoDisturbing = Utils.findRequiredViewAsType(source, R.id.toggle_button_no_disturbing, "field 'mToggleButtonNoDisturbing'", ToggleButton.class);
    view = Utils.findRequiredView(source, R.id.lyt_voice_chat_price, "field 'mLytChatPrice' and method 'onClick'");
    target.mLytChatPrice = Utils.castView(view, R.id.lyt_voice_chat_price, "field 'mLytChatPrice'", LinearLayout.class);
    viewChatPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLytParent = Utils.findRequiredViewAsType(source, R.id.lyt_parent, "field 'mLytParent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A cleared target means unbind already ran, so a second call fails here before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToggleButtonCloseVoice = null;
    target.mToggleButtonCloseVideo = null;
    target.mTytCloseVoice = null;
    target.mTytCloseVideo = null;
    target.mToggleButtonNoDisturbing = null;
    target.mLytChatPrice = null;
    target.mLytParent = null;

    // The listeners are removed before the references are dropped, so the views stop holding the
    // anonymous listeners that capture target.
    viewCloseVoice.setOnClickListener(null);
    viewCloseVoice = null;
    viewCloseVideo.setOnClickListener(null);
    viewCloseVideo = null;
    viewChatPrice.setOnClickListener(null);
    viewChatPrice = null;

    this.target = null;
  }
}
