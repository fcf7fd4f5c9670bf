/*
 * Ad error raised while an interstitial cooldown still runs; the message gives the cooldown's
 * length in milliseconds.
 */
package unnamed;

public class CooldownException extends AdException {
    public CooldownException(long cooldownMillis) {
        super("Interstitial cooldown of " + cooldownMillis + " ms is running.");
    }
}
