package unnamed;

import android.content.Context;
import android.support.annotation.StringRes;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Waiting dialogs: shown at once, not cancelable, with a turning progress and a message.
 */
public class DialogFactory {

    public static MaterialDialog createProgressDialog(Context context, @StringRes int content) {
        return new MaterialDialog.Builder(context)
                .content(content)
                .progress(true, 0)
                .cancelable(false)
                .show();
    }

    public static MaterialDialog createLoadingDialog(Context context, @StringRes int content) {
        return createProgressDialog(context, content);
    }
}
