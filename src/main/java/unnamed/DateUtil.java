/*
 * Formats the current date in the device's time zone as yyyyMMdd; Locale.US keeps the digits ASCII
 * on any device locale.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateUtil {
    private DateUtil() {
    }

    /**
     * Today's local date as yyyyMMdd, for example 20240131.
     */
    public static String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }
}
