/*
 * A single shared instance whose flag starts true; onScreenOff clears it and onUserPresent sets
 * it, both under the instance lock.
 */
package unnamed;

/** Whether the screen is on and unlocked, as the screen receiver last heard. */
public final class PowerStateManager {
    private static final PowerStateManager instance = new PowerStateManager();
    private boolean userPresent = true;

    public static PowerStateManager getInstance() {
        return instance;
    }

    public synchronized void onScreenOff() {
        userPresent = false;
    }

    public synchronized void onUserPresent() {
        userPresent = true;
    }
}
