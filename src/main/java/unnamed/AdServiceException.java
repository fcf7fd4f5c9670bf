/*
 * Carries a message only; log writes that message at error level through SdkLog.
 */
package unnamed;

/** A network's SDK is not ready (e.g. not initialized); unchecked, as loads and shows throw it. */
public class AdServiceException extends RuntimeException {
    public AdServiceException(String message) {
        super(message);
    }

    public void log() {
        SdkLog.error(getMessage());
    }
}
