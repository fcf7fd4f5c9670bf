/*
 * Adds the AerServ app key to the common network settings parsed by AdNetworkConfig.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class AerServInitConfig extends AdNetworkConfig {
    public String appKey;

    public AerServInitConfig(JSONObject configJson) throws ConfigParseException {
        super(configJson);

        try {
            // The key k is required. The common fields are already parsed by this point, and a
            // missing k fails the whole config.
            appKey = configJson.getString("k");
        } catch (JSONException e) {
            throw new ConfigParseException("AerServ", e);
        }
    }

    @Override
    public final String getNetworkName() {
        return "AerServ";
    }
}
