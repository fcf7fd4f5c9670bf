/*
 * Reads an optional ad unit id from "aui"; when the key is absent adUnitId stays null and the
 * interstitial is built without an AdConfig.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Ogury ad settings
 */
public final class OguryNativeAdConfig extends AdUnitConfig {
    public String adUnitId = null;

    public OguryNativeAdConfig(JSONObject json) throws AdConfigException {
        super(json);
        try {
            if (json.has("aui")) {
                adUnitId = json.getString("aui");
            }
        } catch (JSONException e) {
            throw new AdConfigException("Ogury", e);
        }
    }

    @Override
    protected final String getAdType() {
        return "Ogury";
    }
}
