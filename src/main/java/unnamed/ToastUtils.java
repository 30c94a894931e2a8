/*
 * Shows a short Toast, from either a string or a string resource id.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.StringRes;
import android.widget.Toast;

/**
 * Short toasts.
 */
public class ToastUtils {

    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * msgRes must be a string resource id; Toast.makeText throws Resources.NotFoundException for
     * an unknown one.
     */
    public static void showToast(Context context, @StringRes int msgRes) {
        Toast.makeText(context, msgRes, Toast.LENGTH_SHORT).show();
    }
}
