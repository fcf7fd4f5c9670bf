/*
 * An AdException reporting that the app lacks the INTERNET permission.
 */
package unnamed;

public class MissingInternetPermissionException extends AdException {
    public MissingInternetPermissionException() {
        super("Permission android.permission.INTERNET is missing.");
    }
}
