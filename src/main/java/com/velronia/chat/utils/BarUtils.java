/*
 * Colors an activity's status bar with the colorPrimaryDark of that activity's theme.
 */
package com.velronia.chat.utils;

import android.app.Activity;
import android.content.res.TypedArray;
import android.view.Window;
import android.view.WindowManager;

/**
 * The status bar in the theme's colorPrimaryDark.
 */
public class BarUtils {

    public static void refreshStatusBar(Activity activity) {
        Window window = activity.getWindow();
        // The translucent flag must be cleared and system bar backgrounds drawn, or
        // setStatusBarColor has no effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        TypedArray a = activity.obtainStyledAttributes(new int[]{android.support.v7.appcompat.R.attr.colorPrimaryDark});
        // If the theme lacks the attribute, the default 0 makes the bar fully transparent.
        window.setStatusBarColor(a.getColor(0, 0));
        a.recycle();
    }
}
