package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pubnative SDK config
 */
public final class PubNativeConfig extends AdNetworkConfig {
    public String key = null;

    public PubNativeConfig(JSONObject json) throws ConfigParseException {
        super(json);
        try {
            // A missing "k" throws and becomes ConfigParseException naming PubNative.
            key = json.getString("k");
        } catch (JSONException e) {
            throw new ConfigParseException("PubNative", e);
        }
    }

    @Override
    public final String getNetworkName() {
        return "PubNative";
    }
}
