package unnamed;

import android.content.res.Resources;

/**
 * dp to pixels on this device's screen.
 */
public class DpUtils {

    public static int dipToPx(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
