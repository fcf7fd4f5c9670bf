/*
 * An AdException with a fixed message that the previous ad was not hidden.
 */
package unnamed;

public class PreviousAdNotHiddenException extends AdException {
    public PreviousAdNotHiddenException() {
        super("The previous ad has not been hidden.");
    }
}
