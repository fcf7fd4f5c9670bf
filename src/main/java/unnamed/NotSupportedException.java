/*
 * An AdException with the fixed message "Not supported.".
 */
package unnamed;

public class NotSupportedException extends AdException {
    public NotSupportedException() {
        super("Not supported.");
    }
}
