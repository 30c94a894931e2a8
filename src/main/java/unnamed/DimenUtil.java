package unnamed;

/**
 * dp to pixels on this device's screen, through DpUtils.
 */
public class DimenUtil {

    public static int dp2px(float dp) {
        return DpUtils.dipToPx(dp);
    }
}
