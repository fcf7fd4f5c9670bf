/*
 * Carries only an event name from the mediation to an ad instance.
 */
package unnamed;

/** An event the mediation hands to an ad instance. */
public class AdEvent {
    public final String name;

    public AdEvent(String name) {
        this.name = name;
    }
}
