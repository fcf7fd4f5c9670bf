/*
 * Process-wide holder of the consent record that requests carry. Reads and writes synchronize on
 * the single instance, and until a record is set it holds one built from two nulls.
 */
package unnamed;

/** The consent record the requests carry; no status until one is set. */
public final class ConsentRecordHolder {
    private static final ConsentRecordHolder instance = new ConsentRecordHolder();
    private ConsentRecord requestParams = new ConsentRecord(null, null);

    public static ConsentRecordHolder getInstance() {
        return instance;
    }

    public synchronized ConsentRecord getRequestParams() {
        return requestParams;
    }

    public synchronized void setRequestParams(ConsentRecord record) {
        requestParams = record;
    }
}
