/*
 * Every overload ends in formatDate(String, long), which builds a new SimpleDateFormat on each
 * call, using English month and day names and the default time zone; pattern letters follow
 * SimpleDateFormat.
 */
package formatter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Formats dates with a pattern. */
public final class DateFormatter {
    private DateFormatter() {
    }

    public static String formatDate(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date(millis));
    }

    public static String formatDate(String pattern, Date date) {
        return formatDate(pattern, date.getTime());
    }

    public static String formatMillis(String pattern, long millis) {
        return formatDate(pattern, millis);
    }

    public static String getStringFromDate(String pattern, Date date) {
        return formatDate(pattern, date);
    }
}
