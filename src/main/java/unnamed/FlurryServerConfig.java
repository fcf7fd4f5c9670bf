package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class contains information about the Flurry adapter parsed from the
 * server's configuration.
 */
public final class FlurryServerConfig extends AdNetworkConfig {

    public String apiKey;

    public FlurryServerConfig(JSONObject json) throws ConfigParseException {
        super(json);
        try {
            // Required. This is the API key that FlurryAdNetwork passes to the agent builder.
            apiKey = json.getString("k");
        } catch (JSONException e) {
            throw new ConfigParseException(getNetworkName(), e);
        }
    }

	@Override
	public String getNetworkName() { return "Flurry"; }
}
