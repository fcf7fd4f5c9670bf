/*
 * Checked exception for an empty server response, with a fixed message.
 */
package unnamed;

public class EmptyResponseException extends Exception {
    public EmptyResponseException() {
        super("Empty response");
    }
}
