/*
 * Turns a media offset string into milliseconds. Text containing a percent sign is read as a share
 * of the given duration, and any other text as an hh:mm:ss clock with optional milliseconds.
 * Malformed clock or percent text yields null instead of throwing.
 */
package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Offset inside a media file expressed either as a clock or percentage
 */
public final class TimeOffset {

    /**
     * Offset in milliseconds
     */
    public long millis;

    private TimeOffset(long offset) {
        millis = offset;
    }

    public static TimeOffset parse(String str, long duration) {
        if (str.contains("%")) {
            return parsePercent(str, duration);
        }

        return parseClock(str, duration);
    }

    public static TimeOffset parseClock(String str, long duration) {
        Pattern pattern = Pattern.compile("([0-9]{2}):([0-9]{2}):([0-9]{2})(\\.([0-9]{3}))?");
        Matcher matcher = pattern.matcher(str);
        if (!matcher.matches()) return null;

        try {
            // Example: "01:02:03.500" gives 3600000 + 120000 + 3000 + 500 = 3723500 ms; without
            // the ".500" part, group 5 is null and adds 0.
            long off = Integer.parseInt(matcher.group(1)) * 3600000L +
                    Integer.parseInt(matcher.group(2)) * 60000L +
                    Integer.parseInt(matcher.group(3)) * 1000L +
                    ((matcher.groupCount() > 3 && matcher.group(5) != null) ? Integer.parseInt(matcher.group(5)) : 0);
            // A clock offset past the end is clamped to the duration, so 00:10:00 against a
            // duration of 300000 ms gives 300000.
            off = off > duration ? duration : off;
            return new TimeOffset(off);
        } catch (NumberFormatException nfe) {
            return null;
        }
    }

    private static TimeOffset parsePercent(String str, long duration) {
        try {
            // Drops the last character, expected to be the percent sign, so "25%" parses as 25,
            // while "2.5%" fails to parse and returns null.
            int percent = Integer.parseInt(str.substring(0, str.length() - 1));
            if (percent < 0 || percent > 100) throw new IllegalArgumentException();
            // Example: 25 percent of 60000 ms gives 15000; the long cast truncates any fraction.
            return new TimeOffset((long) (duration * (percent / 100.0)));
        } catch (Throwable th) {
            return null;
        }
    }
}
