/*
 * Login screen. Four buttons route through one onClick: phone login opens its own activity, and
 * the three social platforms go to the presenter's authorize. The presenter calls back to show the
 * background image and the progress dialog. Results from the platforms' authorization screens come
 * back through onActivityResult and are passed to UMShareAPI.
 */
package com.velronia.chat.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.velronia.chat.R;
import com.velronia.chat.base.BaseActivity;

import unnamed.LoginContract;
import unnamed.ThirdLoginPresenter;

/**
 * 登录页: the server's background image, phone login, and WeChat, QQ and Weibo login.
 */
public class LoginActivity extends BaseActivity<LoginContract.LoginPresenter>
        implements LoginContract.LoginView, View.OnClickListener {

    private SimpleDraweeView mLoginBg;
    private MaterialDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        mLoginBg = (SimpleDraweeView) findViewById(R.id.iv_login_bg);
        findViewById(R.id.btn_phone_login).setOnClickListener(this);
        findViewById(R.id.btn_wechat_login).setOnClickListener(this);
        findViewById(R.id.btn_qq_login).setOnClickListener(this);
        findViewById(R.id.btn_weibo_login).setOnClickListener(this);
        // The dialog is indeterminate and cannot be cancelled, so the user cannot dismiss it while
        // authorization runs; only hideLoading closes it.
        progressDialog = new MaterialDialog.Builder(this).content(R.string.tip_authing)
                .progress(true, 0)
                .widgetColorRes(R.color.colorPrimary)
                .cancelable(false)
                .build();
        // The presenter is created last, so the views and the dialog already exist when it calls
        // back.
        presenter = new ThirdLoginPresenter(this, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_phone_login:
                BaseActivity.startActivity(this, PhoneLoginActivity.class);
                break;
            case R.id.btn_wechat_login:
                presenter.authorize(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.btn_qq_login:
                presenter.authorize(SHARE_MEDIA.QQ);
                break;
            case R.id.btn_weibo_login:
                presenter.authorize(SHARE_MEDIA.SINA);
                break;
            default:
                break;
        }
    }

    @Override
    public void showLoginBackground(String url) {
        mLoginBg.setImageURI(url);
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK needs the result of its platform activity to finish the authorization
        // started in onClick.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
