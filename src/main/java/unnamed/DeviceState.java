/*
 * Reports whether the app runs under an automated test harness or the monkey, using
 * ActivityManager's static checks.
 */
package unnamed;

import android.app.ActivityManager;

public final class DeviceState {
    /** True on a test harness or under the UI exerciser monkey. */
    public static boolean isRestricted() {
        return ActivityManager.isRunningInTestHarness() || ActivityManager.isUserAMonkey();
    }
}
