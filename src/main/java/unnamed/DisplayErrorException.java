/*
 * Ad error wrapping a NetworkAdError from showing an ad; the message embeds the error's string
 * form.
 */
package unnamed;

public class DisplayErrorException extends AdException {
    public DisplayErrorException(NetworkAdError error) {
        super("Display error: " + error);
    }
}
