/*
 * Ad unit config for DoubleClick. The base class parses the shared fields first, then this reads
 * the ad unit id. It reports its type as DoubleClick, which also labels the exception when parsing
 * fails.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class DoubleClickUnitConfig extends AdUnitConfig {
    public String adUnitId;

    /**
     * "aui" is required; if it is missing or unreadable, this throws AdConfigException rather than
     * leaving adUnitId null.
     */
    public DoubleClickUnitConfig(JSONObject jsonConfig) throws AdConfigException {
        super(jsonConfig);
        try {
            adUnitId = jsonConfig.getString("aui");
        } catch (JSONException e) {
            throw new AdConfigException(getAdType(), e);
        }
    }

    @Override
    protected String getAdType() {
        return "DoubleClick";
    }
}
