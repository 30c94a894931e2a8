/*
 * Binds a SettingActivity to its layout. The three price labels go into the activity's fields.
 * Each of seven clickable rows and buttons gets a debouncing listener that forwards to the
 * activity's one onClick, which tells them apart by view id. Each clickable view is also kept in a
 * field here so unbind can detach its listener; after unbind drops the target, another call throws
 * IllegalStateException.
 */
package com.velronia.chat.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velronia.chat.R;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  protected T target;

  /**
   * One field per click-bound view; only unbind reads them.
   */
  private View viewVoicePriceItem;

  private View viewVoiceSetting;

  private View viewBlackList;

  private View viewAboutUs;

  private View viewLogout;

  private View viewChatPriceItem;

  private View viewVideoPriceItem;

  @UiThread
  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Label lookups check the view type, so a layout with another widget under these ids fails at
    // bind time rather than later.
    target.mTvVoicePrice = Utils.findRequiredViewAsType(source, R.id.tv_voicePrice, "field 'mTvVoicePrice'", TextView.class);
    target.mTvChatPrice = Utils.findRequiredViewAsType(source, R.id.tv_chatPrice, "field 'mTvChatPrice'", TextView.class);
    target.mTvVideoPrice = Utils.findRequiredViewAsType(source, R.id.tv_videoPrice, "field 'mTvVideoPrice'", TextView.class);
    // Views bound only for clicks use findRequiredView without a cast, since no activity field
    // holds them.
    view = Utils.findRequiredView(source, R.id.lyt_voicePriceItem, "method 'onClick'");
    viewVoicePriceItem = view;
    // DebouncingOnClickListener ignores further clicks, across all such listeners, until the
    // re-enable it posts to the main thread has run, so a quick double tap opens one dialog rather
    // than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lyt_voiceSetting, "method 'onClick'");
    viewVoiceSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lyt_blackList, "method 'onClick'");
    viewBlackList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lyt_aboutus, "method 'onClick'");
    viewAboutUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'onClick'");
    viewLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lyt_chatPriceItem, "method 'onClick'");
    viewChatPriceItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lyt_videoPriceItem, "method 'onClick'");
    viewVideoPriceItem = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvVoicePrice = null;
    target.mTvChatPrice = null;
    target.mTvVideoPrice = null;

    // Listeners are removed before the references are dropped, so the views no longer reach the
    // activity through these anonymous classes.
    viewVoicePriceItem.setOnClickListener(null);
    viewVoicePriceItem = null;
    viewVoiceSetting.setOnClickListener(null);
    viewVoiceSetting = null;
    viewBlackList.setOnClickListener(null);
    viewBlackList = null;
    viewAboutUs.setOnClickListener(null);
    viewAboutUs = null;
    viewLogout.setOnClickListener(null);
    viewLogout = null;
    viewChatPriceItem.setOnClickListener(null);
    viewChatPriceItem = null;
    viewVideoPriceItem.setOnClickListener(null);
    viewVideoPriceItem = null;

    this.target = null;
  }
}
