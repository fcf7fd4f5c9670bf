package unnamed;

import android.util.Log;

/** Logging is a wrapper around standard android log implementation */
public final class SdkLog {
    /**
     * Switches the SDK logging.
     */
    private static boolean disabled = false;

    /**
     * Sends a message with log level
     * @param level - message level
     * @param format -string with formatting
     * @param args   - arguments for formatting string; a trailing Throwable is also logged
     */
    public static void log(Level level, String format, Object... args) {
        // skip if requested by special flag
        if (disabled) {
            return;
        }

        String text;
        // With no args the text is used as-is, so a '%' is not interpreted. "100%" is logged
        // unchanged.
        if (args.length == 0) {
            text = format;
        } else {
            // Extra arguments are ignored by String.format. For example, error("tag", ex) logs
            // "tag" and passes ex only as the throwable. A bad format specifier throws here.
            text = String.format(format, args);
        }
        Throwable throwable = null;
        // Only the last argument is checked for a Throwable.
        if (args.length > 0 && args[args.length - 1] instanceof Throwable) {
            throwable = (Throwable) args[args.length - 1];
        }
        level.write(text, throwable);
    }

    /** Log information message */
    public static void info(String message, Object... args) {
        log(Level.INFO, message, args);
    }

    /** Log warning */
    public static void warning(String warning, Object... args) {
        log(Level.WARNING, warning, args);
    }

    /** Log error */
    public static void error(String eventName, Object... args) {
        // The first argument is used as the format string.
        log(Level.ERROR, eventName, args);
    }

    /** Log level enumeration */
    public enum Level {
        /**
         * Every level writes under the same tag. cause may be null.
         */
        DEBUG {
            @Override
            public final void write(String message, Throwable cause) {
                Log.d("MediationSdk", message, cause);
            }
        },
        INFO {
            @Override
            public final void write(String message, Throwable cause) {
                Log.i("MediationSdk", message, cause);
            }
        },
        WARNING {
            @Override
            public final void write(String message, Throwable cause) {
                Log.w("MediationSdk", message, cause);
            }
        },
        ERROR {
            @Override
            public final void write(String message, Throwable cause) {
                Log.e("MediationSdk", message, cause);
            }
        };

        public abstract void write(String message, Throwable cause);
    }
}
