package unnamed;

import io.presage.common.PresageSdk;

/**
 * Probes for the newer PresageSdk entry point without calling into it.
 */
public final class PresageSdkChecker {
    /**
     * Check if PresageSdk is available
     *
     * @return True if it should be available, false if not
     */
    public static boolean isAvailable() {
        try {
            // Resolving the class literal throws NoClassDefFoundError when the SDK is missing from
            // the runtime classpath.
            PresageSdk.class.getSimpleName();
            return true;
        } catch (NoClassDefFoundError ignored) {
            return false;
        }
    }
}
