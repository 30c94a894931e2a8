package unnamed;

import android.content.Context;

/**
 * Sizes derived from the screen.
 */
public class DimensionUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** Height of a post's single picture: half the screen width. */
    public static int getPictureHeight(Context context) {
        return getScreenWidth(context) / 2;
    }
}
