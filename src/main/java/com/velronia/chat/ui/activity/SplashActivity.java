/*
 * Launch screen that either sends a first-time user to the welcome guide or shows the splash
 * layout with the navigation bar hidden and hands control to SplashPresenter.
 * showWelcomeBackground loads the splash image from the app's own resources through a res URI. The
 * back key is swallowed while this screen is up.
 */
package com.velronia.chat.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.velronia.chat.R;
import com.velronia.chat.base.BaseActivity;

import unnamed.SplashContract;
import unnamed.SplashPresenter;
import unnamed.UserPrefs;

public class SplashActivity extends BaseActivity<SplashContract.SplashPresenter> implements SplashContract.SplashView {
    @BindView(R.id.welcomeBg)
    SimpleDraweeView mWelcomeBg;
    @BindView(R.id.fyt_splash)
    FrameLayout mFytSplash;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When isFirstOpenDone returns false the guide opens and this activity finishes without a
        // layout, binding or presenter.
        if (!UserPrefs.isFirstOpenDone(this)) {
            startActivity(new Intent(this, WelcomeGuideActivity.class));
            finish();
        } else {
            setContentView(R.layout.activity_splash);
            // bind's return value is kept in unbinder, a field inherited from the base activity.
            unbinder = ButterKnife.bind(this);
            mFytSplash.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            presenter = new SplashPresenter(this, this);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showWelcomeBackground() {
        mWelcomeBg.setImageURI("res:///" + R.mipmap.icon_splash);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    // The back key is ignored on the splash screen.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
