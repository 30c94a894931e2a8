/*
 * Builds a short Snackbar on the anchor, recolours its background and message text, then shows it;
 * showSnackbar and showError only call show, so all three behave the same.
 */
package unnamed;

import android.support.annotation.ColorInt;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.TextView;

/**
 * A short snackbar in the given text and background colours.
 */
public class SnackbarHelper {

    /**
     * Snackbar.make searches upward from anchor for a suitable parent and throws if it finds none,
     * so anchor must be attached to a view hierarchy.
     */
    public static void show(View anchor, CharSequence msg, @ColorInt int textColor, @ColorInt int bgColor) {
        Snackbar snackbar = Snackbar.make(anchor, msg, Snackbar.LENGTH_SHORT);
        View view = snackbar.getView();
        // The colour goes on the snackbar's root view and replaces its theme background.
        view.setBackgroundColor(bgColor);
        ((TextView) view.findViewById(android.support.design.R.id.snackbar_text)).setTextColor(textColor);
        snackbar.show();
    }

    public static void showSnackbar(View anchor, CharSequence msg, @ColorInt int textColor, @ColorInt int bgColor) {
        show(anchor, msg, textColor, bgColor);
    }

    public static void showError(View anchor, CharSequence msg, @ColorInt int textColor, @ColorInt int bgColor) {
        show(anchor, msg, textColor, bgColor);
    }
}
