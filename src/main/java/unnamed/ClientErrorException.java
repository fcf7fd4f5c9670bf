/*
 * A checked exception whose message carries the given code; code 404 gives "Client error: 404".
 */
package unnamed;

public class ClientErrorException extends Exception {
    public ClientErrorException(int code) {
        super("Client error: " + code);
    }
}
