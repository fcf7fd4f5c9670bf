/*
 * Carries a VastErrorCode with the failure; the exception message is the constant's name, for
 * example LINEARITY_ERROR.
 */
package unnamed;

/** A VAST document or its creative can not be used; error is the VAST code to report. */
public class VastException extends Exception {
    public final VastErrorCode error;

    public VastException(VastErrorCode error) {
        super(error.name());
        this.error = error;
    }
}
