/*
 * Parses PubNative ad unit settings: the "z" zone id and the "c" COPPA flag are both required, and
 * a missing or mistyped value raises AdConfigException naming PubNative.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pubnative ad settings
 */
public final class PubNativeAdConfig extends AdUnitConfig {
    public String zoneId = null;
    public boolean coppaMode = false;

    public PubNativeAdConfig(JSONObject json) throws AdConfigException {
        super(json);
        try {
            zoneId = json.getString("z");
            coppaMode = json.getBoolean("c");
        } catch (JSONException e) {
            throw new AdConfigException("PubNative", e);
        }
    }

    @Override
    protected final String getAdType() {
        return "PubNative";
    }
}
