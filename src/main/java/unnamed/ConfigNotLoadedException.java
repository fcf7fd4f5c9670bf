/*
 * An AdException with a fixed message and no cause, meaning settings are needed before they have
 * loaded.
 */
package unnamed;

public class ConfigNotLoadedException extends AdException {
    public ConfigNotLoadedException() {
        super("Settings are not loaded yet.");
    }
}
