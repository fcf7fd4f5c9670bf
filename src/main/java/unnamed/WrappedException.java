/*
 * The message is String.valueOf(cause): the cause's toString, or "null" when there is no cause.
 */
package unnamed;

public class WrappedException extends AdException {
    public WrappedException(Throwable cause) {
        super(String.valueOf(cause), cause);
    }
}
