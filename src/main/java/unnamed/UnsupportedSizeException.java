/*
 * An unchecked error whose message names the size, through its toString, and the network's name.
 */
package unnamed;

/** A network can't show a banner of the size asked for; unchecked, as banner loads throw it. */
public class UnsupportedSizeException extends RuntimeException {
    public UnsupportedSizeException(NetworkAdapter ad, AdBannerSize size) {
        super("Banner size " + size + " is not supported by " + ad.getNetwork().getName());
    }
}
