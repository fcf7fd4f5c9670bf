package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdBuddizConfig extends AdNetworkConfig {
	public String publisherKey;

	public AdBuddizConfig(JSONObject config) throws ConfigParseException {
		super(config);
		try {
			// Key "k" is required. A missing value is rethrown as ConfigParseException tagged
			// with the network name.
			publisherKey = config.getString("k");
		} catch (JSONException e) {
			throw new ConfigParseException("AdBuddiz", e);
		}
	}

	@Override
	public String getNetworkName() {
		return "AdBuddiz";
	}
}
