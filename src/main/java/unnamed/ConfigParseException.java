/*
 * Names the network in the message and keeps the parse failure as the cause, e.g. "Invalid config
 * for network x".
 */
package unnamed;

/** A network's server config could not be parsed. */
public class ConfigParseException extends Exception {
    public ConfigParseException(String network, Throwable cause) {
        super("Invalid config for network " + network, cause);
    }
}
