/*
 * One network ad for one format: setConfig takes the ad unit JSON and getConfig returns the parsed
 * AdUnitConfig, load reports through the listener set beforehand, and destroy ends the instance.
 */
package unnamed;

import org.json.JSONObject;

/**
 * One ad instance of a network, for one format. Load results go to the listener set by
 * setAdapterLoadListener.
 */
public interface NetworkAdapter {
    /** Checks the manifest entries the network needs. */
    void verifyIntegration() throws SdkSetupException;

    void handleEvent(AdEvent event);

    void setConfig(JSONObject adUnitJson) throws AdConfigException;

    void setAdapterLoadListener(AdapterLoadListener listener);

    boolean supportsPluginVersion(int pluginVersion);

    void load() throws AdException;

    boolean isReady();

    void destroy();

    AdUnitConfig getConfig();

    AdNetwork getNetwork();

    /** Flags.NO_IMPRESSION_REPORT: no impression reports; Flags.NO_CLICK_REPORT: no click reports. */
    default boolean hasMode(int mode) {
        // By default no mode is set, so both impressions and clicks are reported.
        return false;
    }

    default PriceInfo getPriceInfo() {
        // A null price means the adapter names no bid.
        return new PriceInfo(null);
    }
}
