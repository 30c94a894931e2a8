package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Display text for the server's dates ("yyyy-MM-dd HH:mm:ss" or milliseconds).
 */
public class DateUtil {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    static Date parse(String createDate) {
        if (createDate == null || createDate.isEmpty()) {
            return null;
        }
        if (createDate.matches("\\d+")) {
            return new Date(Long.parseLong(createDate));
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(createDate);
        } catch (ParseException e) {
            return null;
        }
    }

    /** The full date and time, e.g. "2017-05-01 12:30". */
    public static String formatDate(String createDate) {
        Date date = parse(createDate);
        return date == null ? String.valueOf(createDate) : new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
    }

    /** How long ago: 刚刚, n分钟前, n小时前, n天前, then the date. */
    public static String formatTime(String createDate) {
        Date date = parse(createDate);
        if (date == null) {
            return String.valueOf(createDate);
        }
        long ago = System.currentTimeMillis() - date.getTime();
        if (ago < MINUTE) {
            return "刚刚";
        } else if (ago < HOUR) {
            return ago / MINUTE + "分钟前";
        } else if (ago < DAY) {
            return ago / HOUR + "小时前";
        } else if (ago < 7 * DAY) {
            return ago / DAY + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }
}
