/*
 * Hands out view ids: the platform's View.generateViewId on API 17 and later, and an atomic
 * counter below that.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import java.util.concurrent.atomic.AtomicInteger;

public class ViewIdGenerator {
    private static final AtomicInteger nextId = new AtomicInteger(1);

    public static int generateViewId() {
        // Backward compatible implementation for pre-API 17 (Jellybean MR1)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return generateFallbackId();
        }
        return View.generateViewId();
    }

    /**
     * Compare-and-set loop: it reads the counter, tries to advance it, and retries if another
     * thread changed it in between. With the counter at 0x00FFFFFF it returns that value and sets
     * the next one to 1.
     */
    private static int generateFallbackId() {
        for (; ; ) {
            final int result = nextId.get();
            int newValue = result + 1;
            if (newValue > 0x00FFFFFF) newValue = 1; // Roll over to 1, not 0.
            if (nextId.compareAndSet(result, newValue)) {
                return result;
            }
        }
    }
}
