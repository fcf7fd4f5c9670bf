/*
 * An AdException raised when no app key has been set yet.
 */
package unnamed;

public class MissingAppKeyException extends AdException {
    public MissingAppKeyException() {
        super("No app key: call the init with your app key first.");
    }
}
