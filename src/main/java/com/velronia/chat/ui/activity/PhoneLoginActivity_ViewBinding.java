/*
 * Binds PhoneLoginActivity's phone and code fields, send-code label and login button. The
 * constructor wires clicks on the label and button to the activity's onClick through debounced
 * listeners. unbind removes those listeners and nulls the fields exactly once.
 */
package com.velronia.chat.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velronia.chat.R;

public class PhoneLoginActivity_ViewBinding<T extends PhoneLoginActivity>
        implements Unbinder {
    /**
     * Set to null by unbind, which marks the binding as cleared.
     */
    protected T target;

    /**
     * Same view as mTxtSendAuthcode, kept here so unbind can detach the listener after the
     * activity field is cleared.
     */
    private View sendAuthcodeView;

    /**
     * Same view as mBtnLogin, kept for the same reason.
     */
    private View loginView;

    @UiThread
    public PhoneLoginActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mEdtPhoneNumber =
                Utils.findRequiredViewAsType(source, R.id.til_phone_number, "field 'mEdtPhoneNumber'", TextInputEditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'mTxtSendAuthcode' and method 'onClick'");
        target.mTxtSendAuthcode =
                Utils.castView(view, R.id.tv_send_code, "field 'mTxtSendAuthcode'", TextView.class);
        this.sendAuthcodeView = view;
        // Debouncing drops a click that follows right after another, so a quick double tap does
        // not send two code requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mEdtAuthcode =
                Utils.findRequiredViewAsType(source, R.id.til_auth_code, "field 'mEdtAuthcode'", TextInputEditText.class);
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onClick'");
        target.mBtnLogin =
                Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", Button.class);
        this.loginView = view;
        // The same debouncing keeps one tap from starting two login attempts.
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
        // Calling unbind twice throws instead of failing later on a null view.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.mEdtPhoneNumber = null;
        target.mTxtSendAuthcode = null;
        target.mEdtAuthcode = null;
        target.mBtnLogin = null;

        // Detaching listeners releases the anonymous classes that hold target.
        this.sendAuthcodeView.setOnClickListener(null);
        this.sendAuthcodeView = null;
        this.loginView.setOnClickListener(null);
        this.loginView = null;

        this.target = null;
    }
}
