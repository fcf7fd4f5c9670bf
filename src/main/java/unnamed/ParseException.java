/*
 * A checked exception that only wraps a cause, as NetworkOrderRequest does with a JSONException.
 */
package unnamed;

public class ParseException extends Exception {
    public ParseException(Throwable cause) {
        super(cause);
    }
}
