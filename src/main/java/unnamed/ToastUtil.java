/*
 * Adds no behaviour of its own to ToastUtils.show.
 */
package unnamed;

import android.content.Context;

/**
 * Short toasts, through ToastUtils.
 */
public class ToastUtil {

    public static void show(Context context, String msg) {
        ToastUtils.show(context, msg);
    }
}
