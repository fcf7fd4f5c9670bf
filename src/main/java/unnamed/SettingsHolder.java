package unnamed;

/** The consent record the requests carry; no status until one is set. */
public final class SettingsHolder {
    private static final SettingsHolder instance = new SettingsHolder();
    private ConsentRecord requestParams = new ConsentRecord(null, null);

    public static SettingsHolder getInstance() {
        return instance;
    }

    public synchronized ConsentRecord getRequestParams() {
        return requestParams;
    }

    public synchronized void setRequestParams(ConsentRecord record) {
        requestParams = record;
    }
}
