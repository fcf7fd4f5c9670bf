/*
 * Reports a network's missing config by passing its name and null to AdConfigException.
 */
package unnamed;

public class MissingConfigException extends AdConfigException {
    public MissingConfigException(String network) {
        super(network, null);
    }
}
