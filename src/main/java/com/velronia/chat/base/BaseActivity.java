package com.velronia.chat.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.velronia.chat.ChatApplication;
import com.velronia.chat.R;

import butterknife.Unbinder;
import unnamed.BasePresenter;

/**
 * Base of the app's activities: registers each with ChatApplication (so that exitApp finishes
 * them all), holds the presenter and the ButterKnife unbinder, and releases both when the
 * activity is destroyed.
 */
public abstract class BaseActivity<P> extends AppCompatActivity {

    protected P presenter;
    protected Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ChatApplication.getApplication().registerActivity(this);
    }

    @Override
    protected void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (presenter instanceof BasePresenter) {
            ((BasePresenter<?>) presenter).onDestroy();
        }
        ChatApplication.getApplication().unregisterActivity(this);
        super.onDestroy();
    }

    /**
     * Sets the title bar's text (R.id.toolbar_title); with showBack, R.id.toolbar_back finishes the
     * activity.
     */
    protected void initToolbar(String title, boolean showBack) {
        TextView titleView = (TextView) findViewById(R.id.toolbar_title);
        if (titleView != null) {
            titleView.setText(title);
        }
        View back = findViewById(R.id.toolbar_back);
        if (back != null) {
            back.setVisibility(showBack ? View.VISIBLE : View.GONE);
            back.setOnClickListener(v -> finish());
        }
    }

    protected void setTitleBar(String title, boolean showBack) {
        initToolbar(title, showBack);
    }

    protected void setToolbarTitle(String title, boolean showBack) {
        initToolbar(title, showBack);
    }

    protected void setupToolbar(String title, boolean showBack) {
        initToolbar(title, showBack);
    }

    public Handler getHandler() {
        return null;
    }

    public static void startActivity(Activity from, Class<?> target) {
        startActivity(from, new Intent(from, target));
    }

    public static void startActivity(Activity from, Intent intent) {
        from.startActivity(intent);
    }

    public static void openActivity(Activity from, Class<?> target) {
        startActivity(from, target);
    }

    public static void openActivity(Activity from, Intent intent) {
        startActivity(from, intent);
    }

    public static void launchActivity(Activity from, Class<?> target) {
        startActivity(from, target);
    }

    public static void startPage(Activity from, Class<?> target) {
        startActivity(from, target);
    }

    public static void launch(Activity from, Intent intent) {
        startActivity(from, intent);
    }

    public static void launchIntent(Activity from, Intent intent) {
        startActivity(from, intent);
    }

    public static void openIntent(Activity from, Intent intent) {
        startActivity(from, intent);
    }

    public static void startIntent(Activity from, Intent intent) {
        startActivity(from, intent);
    }

    public static void start(Activity from, Intent intent) {
        startActivity(from, intent);
    }
}
