/*
 * Configures a WebView with JavaScript, DOM storage and the database API on, pages laid out on a
 * wide viewport and zoomed out to fit the screen, and pinch zoom enabled.
 */
package com.velronia.chat.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * A WebView set up for HTML5 pages: JavaScript, DOM storage, and pages fitted to the screen.
 */
public class Html5WebView extends WebView {

    public Html5WebView(Context context) {
        this(context, null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public Html5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        // Built-in controls are what enable pinch zoom; only their on-screen buttons are hidden.
        settings.setDisplayZoomControls(false);
        setWebChromeClient(new WebChromeClient());
    }
}
