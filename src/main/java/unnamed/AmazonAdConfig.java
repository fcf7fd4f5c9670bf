/*
 * Holds Amazon ad-unit settings parsed by the shared AdUnitConfig base, and converts the refresh
 * interval from seconds to milliseconds for callers.
 */
package unnamed;

import org.json.JSONObject;

public final class AmazonAdConfig extends AdUnitConfig {
    public AmazonAdConfig(JSONObject json) throws AdConfigException {
        super(json);
    }

    @Override
    protected String getAdType() {
        return null;
    }

    public Long getRefreshMillis() {
        if (refreshSeconds == null) {
            return null;
        } else {
            return refreshSeconds * 1000L;
        }
    }
}
