/*
 * Holds consent details built from a pair, whose key becomes the reason, or from a record, which
 * supplies the status; the field the chosen constructor does not set stays null.
 */
package unnamed;

public final class ConsentInfo {

    public UserConsentStatus status = null;
    public String reason = null;

    public String message;

    public ConsentInfo(StringPair pair) {
        reason = pair.key;
        message = pair.value;
    }

    public ConsentInfo(ConsentRecord record) {
        status = record.status;
        message = record.detail;
    }
}
