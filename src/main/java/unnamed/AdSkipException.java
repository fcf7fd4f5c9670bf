/*
 * Takes no arguments; its message is the same for every instance.
 */
package unnamed;

public class AdSkipException extends AdException {
    public AdSkipException() {
        super("No network could show an ad.");
    }
}
