/*
 * Formats timestamps for the recent-contact list relative to the current day, and durations as
 * minutes and seconds.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Times of the recent-contact list.
 */
public class TimeUtils {

    /** Today "HH:mm", yesterday "昨天", this year "M月d日", else "yyyy/M/d"; with the time unless abbreviated. */
    public static String format(long millis, boolean abbreviate) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        Date date = then.getTime();
        String time = new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
        if (sameDay(now, then)) {
            // A time from today returns only "HH:mm", whatever abbreviate says.
            return time;
        }
        // Moving now back one day lets the same sameDay test recognise yesterday, across month and
        // year boundaries too, because Calendar.add also rolls the larger fields.
        now.add(Calendar.DAY_OF_YEAR, -1);
        String day;
        if (sameDay(now, then)) {
            day = "昨天";
        } else if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)) {
            day = new SimpleDateFormat("M月d日", Locale.CHINA).format(date);
        } else {
            day = new SimpleDateFormat("yyyy/M/d", Locale.CHINA).format(date);
        }
        return abbreviate ? day : day + " " + time;
    }

    /** A duration in seconds as "mm:ss". */
    public static String formatDuration(long seconds) {
        // Example: 125 gives "02:05"; minutes do not wrap at an hour, so 3725 gives "62:05".
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        // Both fields must match, since the day of the year alone repeats every year.
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
