/*
 * Plain mutable holder that pairs a consent status with its detail text, which ConsentInfo copies
 * as its message.
 */
package unnamed;

public final class ConsentRecord {

    public ConsentRecord(UserConsentStatus status, String detail) {
        this.status = status;
        this.detail = detail;
    }

    public UserConsentStatus status;

    public String detail;

}
