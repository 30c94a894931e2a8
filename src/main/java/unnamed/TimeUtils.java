package unnamed;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Times of the conversation list and call lengths.
 */
public class TimeUtils {

    /**
     * Today: "HH:mm"; yesterday: "昨天" (plus the time when showTime); this year: "M月d日";
     * else "yyyy/M/d".
     */
    public static String format(long millis, boolean showTime) {
        if (millis <= 0) {
            return "";
        }
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        Date date = new Date(millis);
        String time = new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
        int days = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
        if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)) {
            if (days == 0) {
                return time;
            } else if (days == 1) {
                return showTime ? "昨天 " + time : "昨天";
            }
            return new SimpleDateFormat("M月d日", Locale.CHINA).format(date);
        }
        return new SimpleDateFormat("yyyy/M/d", Locale.CHINA).format(date);
    }

    /**
     * Seconds as "mm:ss", or "h:mm:ss" from one hour on.
     */
    public static String formatDuration(int seconds) {
        int hours = seconds / 3600;
        int minutes = seconds % 3600 / 60;
        int secs = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.CHINA, "%d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.CHINA, "%02d:%02d", minutes, secs);
    }
}
