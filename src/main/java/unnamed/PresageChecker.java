package unnamed;

import io.presage.Presage;

/**
 * Probes for the older Presage entry point without calling into it.
 */
public final class PresageChecker {
    /**
     * Check if Presage is available
     *
     * @return True if it should be available, false if not
     */
    public static boolean isAvailable() {
        try {
            // The class literal fails with NoClassDefFoundError when the class is absent. Other
            // errors propagate.
            Presage.class.getSimpleName();
            return true;
        } catch (NoClassDefFoundError ignored) {
            return false;
        }
    }
}
