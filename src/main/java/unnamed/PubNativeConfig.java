package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pubnative SDK config
 */
public final class PubNativeConfig extends AdNetworkConfig {
    public String key = null;

    public PubNativeConfig(JSONObject json) throws NetworkConfigException {
        super(json);
        try {
            // A missing "k" throws and becomes NetworkConfigException naming PubNative.
            key = json.getString("k");
        } catch (JSONException e) {
            throw new NetworkConfigException("PubNative", e);
        }
    }

    @Override
    protected final String getNetworkName() {
        return "PubNative";
    }
}
