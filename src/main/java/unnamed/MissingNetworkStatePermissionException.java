/*
 * An AdException whose message reports that no network is active.
 */
package unnamed;

public class MissingNetworkStatePermissionException extends AdException {
    public MissingNetworkStatePermissionException() {
        super("No active network.");
    }
}
