/*
 * Singleton throwable sink whose logThrowable only rejects a null argument through Kotlin's
 * parameter check.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorLogger {

    public static final ErrorLogger INSTANCE = new ErrorLogger();

    private ErrorLogger() {
    }

    public static void logThrowable(Throwable t) {

        Intrinsics.checkNotNullParameter(t, "t");
    }
}
