/*
 * Wires AccountDetailActivity's five TextView fields to views in the layout, and clears those
 * fields again on unbind.
 */
package com.velronia.chat.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velronia.chat.R;

public class AccountDetailActivity_ViewBinding<T extends AccountDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AccountDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from source or is not a TextView. The quoted text
    // names the failing field in that error.
    target.tvAccountDetailDes = Utils.findRequiredViewAsType(source, R.id.tv_account_detail_des, "field 'tvAccountDetailDes'", TextView.class);
    target.tvAccountDetailMoney = Utils.findRequiredViewAsType(source, R.id.tv_account_detail_money, "field 'tvAccountDetailMoney'", TextView.class);
    target.tvAccountDetailFee = Utils.findRequiredViewAsType(source, R.id.tv_account_detail_fee, "field 'tvAccountDetailFee'", TextView.class);
    target.tvAccountDetailMoneyChange = Utils.findRequiredViewAsType(source, R.id.tv_account_detail_money_change, "field 'tvAccountDetailMoneyChange'", TextView.class);
    target.tvAccountDetailMoneyDate = Utils.findRequiredViewAsType(source, R.id.tv_account_detail_money_date, "field 'tvAccountDetailMoneyDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works once. A second call finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvAccountDetailDes = null;
    target.tvAccountDetailMoney = null;
    target.tvAccountDetailFee = null;
    target.tvAccountDetailMoneyChange = null;
    target.tvAccountDetailMoneyDate = null;

    this.target = null;
  }
}
