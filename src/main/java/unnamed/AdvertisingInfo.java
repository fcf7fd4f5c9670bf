/*
 * A mutable value pair; isValid checks only that an id is present.
 */
package unnamed;

/** Advertising id and limit-ad-tracking flag of the device. */
public final class AdvertisingInfo {
    public String id;
    public boolean limitAdTracking;

    public AdvertisingInfo(String id, boolean limitAdTracking) {
        this.id = id;
        this.limitAdTracking = limitAdTracking;
    }

    public boolean isValid() {
        // An empty id counts as invalid, just like a null one.
        return id != null && id.length() > 0;
    }
}
