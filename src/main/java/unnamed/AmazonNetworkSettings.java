/*
 * Amazon network-level settings. The base class parses the shared fields, then the app key is read
 * from the "k" entry, and a missing entry is rethrown as a ConfigParseException naming this
 * network.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class AmazonNetworkSettings extends AdNetworkConfig {
    public String appKey;

    @Override
    public String getNetworkName() {
        return "Amazon";
    }

    public AmazonNetworkSettings(JSONObject json) throws ConfigParseException {
        super(json);
        try {
            appKey = json.getString("k");
        } catch (JSONException e) {
            throw new ConfigParseException(getNetworkName(), e);
        }
    }
}
