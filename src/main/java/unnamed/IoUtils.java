package unnamed;

import android.content.Context;

/**
 * dp to pixels for the given context.
 */
public class IoUtils {

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
