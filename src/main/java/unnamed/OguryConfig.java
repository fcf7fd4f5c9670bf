package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Ogury SDK config
 */
public final class OguryConfig extends AdNetworkConfig {
    public String key;

    public OguryConfig(JSONObject json) throws ConfigParseException {
        super(json);
        try {
            // A missing "k" key throws and becomes ConfigParseException.
            key = json.getString("k");
        } catch (JSONException e) {
            throw new ConfigParseException("Ogury", e);
        }
    }

    @Override
    public final String getNetworkName() {
        return "Ogury";
    }
}
