package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Ogury SDK config
 */
public final class OguryConfig extends AdNetworkConfig {
    public String key;

    public OguryConfig(JSONObject json) throws NetworkConfigException {
        super(json);
        try {
            // A missing "k" key throws and becomes NetworkConfigException.
            key = json.getString("k");
        } catch (JSONException e) {
            throw new NetworkConfigException("Ogury", e);
        }
    }

    @Override
    protected final String getNetworkName() {
        return "Ogury";
    }
}
