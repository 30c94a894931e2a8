/*
 * Shows a web page in an Html5WebView with a loading indicator. The title comes from the
 * "web_title" extra and the URL from the "url" entry of the "bundle" extra. webViewClient shows
 * the indicator while a page loads and hides it when loading ends. The WebView is paused and
 * resumed with the activity and detached and destroyed with it. The back key steps back through
 * history, and a quick second press reloads the starting URL.
 */
package com.velronia.chat.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velronia.chat.R;
import com.velronia.chat.base.BaseSwipeBackActivity;
import com.velronia.chat.ui.view.Html5WebView;
import com.velronia.chat.ui.view.loadingwidget.LoadingView;

public class WebViewActivity extends BaseSwipeBackActivity {

    @BindView(R.id.wv_h5) Html5WebView mWebView;
    @BindView(R.id.lv_loading) LoadingView mLoading;

    private String url;
    private long lastBackPressTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        unbinder = ButterKnife.bind(this);
        String title = getIntent().getStringExtra("web_title");
        initToolbar(title, true);
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            url = bundle.getString("url");
        }

        mWebView.setWebViewClient(webViewClient);
        // With no URL nothing loads and onPageFinished never fires, so the indicator has to be
        // hidden here.
        if (TextUtils.isEmpty(url)) {
            mLoading.setVisibility(View.GONE);
        } else {
            mWebView.loadUrl(url);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWebView.onResume();
        // resumeTimers and pauseTimers act on every WebView in the process, not only this one.
        mWebView.resumeTimers();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mWebView.onPause();
        mWebView.pauseTimers();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view is detached and given a blank page before destroy. Nulling the field afterwards
        // makes this block run only once.
        if (mWebView != null) {
            mWebView.clearHistory();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.loadUrl("about:blank");
            mWebView.destroy();
            mWebView = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // a second back press within 1.5 s reloads the start page
            if ((System.currentTimeMillis() - lastBackPressTime) < 1500) {
                mWebView.clearHistory();
                mWebView.loadUrl(url);
            } else if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                finish();
            }
            // Every back press records its time, including presses that go back or finish. The 1.5
            // s window is therefore measured from the previous press of any kind, and the first
            // press compares against 0.
            lastBackPressTime = System.currentTimeMillis();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads every link in this same WebView and returns true, so the system does not hand
            // the link to another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            mLoading.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            mLoading.setVisibility(View.GONE);
        }

    };
}
