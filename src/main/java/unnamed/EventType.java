/*
 * Event categories; copyValues returns a separate array copy of all five constants.
 */
package unnamed;

public enum EventType {

    LoadingStatus,
    FillRate,
    Event,
    PlayerError,
    AutoRedirect;

    public static EventType[] copyValues() {
        return EventType.values().clone();
    }
}
