/*
 * A ProgressBar forced into indeterminate mode, so it spins without a progress value whether built
 * in code or from a layout.
 */
package com.velronia.chat.ui.view.loadingwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A turning progress shown while a page loads.
 */
public class LoadingView extends ProgressBar {

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
