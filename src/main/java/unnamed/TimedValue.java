/*
 * Wraps a fixed non-null value with a reassignable timestamp from SystemClock.uptimeMillis, which
 * stops during deep sleep.
 */
package unnamed;

import android.os.SystemClock;
import android.support.annotation.NonNull;

class TimedValue<T> {
    @NonNull
    final T value;
    long timestampMillis;

    TimedValue(@NonNull T value) {
        this.value = value;
        this.timestampMillis = SystemClock.uptimeMillis();
    }
}
