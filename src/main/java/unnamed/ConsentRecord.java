package unnamed;

/**
 * Holds a status and detail; ConsentInfo copies both.
 */
public final class ConsentRecord {

    public ConsentRecord(ConsentStatus2 status, String detail) {
        this.status = status;
        this.detail = detail;
    }

    public ConsentStatus2 status;

    public String detail;

}
