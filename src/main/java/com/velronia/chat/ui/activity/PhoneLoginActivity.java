/*
 * Phone-number login screen: the user asks for a verification code, then logs in with the number
 * and that code. Clicks pass the raw field text to PhoneLoginPresenter, which decides validity.
 * The presenter answers through the view methods: field errors, snackbar messages, the loading
 * dialog, and the text and clickability of the send-code label.
 */
package com.velronia.chat.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;

import com.velronia.chat.R;
import com.velronia.chat.base.BaseSwipeBackActivity;

import unnamed.PhoneLoginContract;
import unnamed.PhoneLoginPresenter;
import unnamed.SnackbarHelper;

public class PhoneLoginActivity extends BaseSwipeBackActivity<PhoneLoginContract.Presenter>
        implements PhoneLoginContract.View {

    /**
     * Built once in onCreate as non-cancelable, so the user cannot dismiss it while authentication
     * is running.
     */
    private MaterialDialog progressDialog;

    @BindView(R.id.til_phone_number)
    TextInputEditText mEdtPhoneNumber;
    @BindView(R.id.tv_send_code)
    TextView mTxtSendAuthcode;
    @BindView(R.id.til_auth_code)
    TextInputEditText mEdtAuthcode;
    @BindView(R.id.btn_login)
    Button mBtnLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_login);
        ButterKnife.bind(this);
        setupToolbar(getString(R.string.txt_phone_login), true);
        presenter = new PhoneLoginPresenter(this, this);
        progressDialog = new MaterialDialog.Builder(this).content(R.string.tip_authing)
                .progress(true, 0)
                .widgetColorRes(R.color.colorPrimary)
                .cancelable(false)
                .build();
    }

    @Override
    public void showLoading() {
        // The isShowing checks make repeated show or hide calls harmless.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showMessage(String msg) {
        // The snackbar is anchored on the status bar view of this layout.
        SnackbarHelper.show(findViewById(R.id.status_bar), msg,
                getResources().getColor(R.color.text_white),
                getResources().getColor(R.color.colorPrimary));
    }

    @OnClick({R.id.tv_send_code, R.id.btn_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_send_code:
                // Text is passed untrimmed; checking it and reporting errors through
                // showPhoneError is left to the presenter.
                presenter.requestVerifyCode(mEdtPhoneNumber.getText().toString());
                break;
            case R.id.btn_login:
                presenter.login(mEdtPhoneNumber.getText().toString(),
                        mEdtAuthcode.getText().toString());
                break;
            default:
                break;
        }
    }

    @Override
    public void showPhoneError(String error) {
        mEdtPhoneNumber.setError(error);
    }

    @Override
    public void showAuthcodeError(String error) {
        mEdtAuthcode.setError(error);
    }

    @Override
    public void showSendText(String msg) {
        mTxtSendAuthcode.setText(msg);
    }

    @Override
    public void setSendEnabled(boolean isEnabled) {
        // Only clickability changes and the view stays enabled, so the label looks the same while
        // sending is blocked; the label text is set separately through showSendText.
        mTxtSendAuthcode.setClickable(isEnabled);
    }
}
