package unnamed;

/**
 * How long ago a post was made, through DateUtil.
 */
public class TimeFormatter {

    public static String format(String createDate) {
        return DateUtil.formatTime(createDate);
    }
}
