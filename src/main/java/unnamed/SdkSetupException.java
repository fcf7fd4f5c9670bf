/*
 * Carries only a message, which is passed unchanged to AdException.
 */
package unnamed;

/** The app's manifest lacks an entry a network needs. */
public class SdkSetupException extends AdException {
    public SdkSetupException(String message) {
        super(message);
    }
}
