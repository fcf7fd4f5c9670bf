/*
 * Checked exception for a server-side failure, carrying a readable message.
 */
package unnamed;

public class ServerErrorException extends Exception {
    public ServerErrorException(String message) {
        super(message);
    }
}
