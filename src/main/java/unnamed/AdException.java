/*
 * A base checked exception that keeps its message in a public field for log(). report() sends the
 * exception to error reporting under the concrete class's simple name.
 */
package unnamed;

/**
 * Base of the mediation's checked errors; log() writes the message to the SDK log.
 */
public class AdException extends Exception {
    public String message;

    public AdException(String message) {
        super(message);
        this.message = message;
    }

    public AdException(String message, Throwable cause) {
        super(message, cause);
        this.message = message;
    }

    public void log() {
        SdkLog.error(message);
    }

    public void report() {
        ErrorReportingHelper.reportErrorMessage(getClass().getSimpleName(), this);
    }
}
