package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdBuddizConfig extends AdNetworkConfig {
	public String publisherKey;

	public AdBuddizConfig(JSONObject config) throws NetworkConfigException {
		super(config);
		try {
			// Key "k" is required. A missing value is rethrown as NetworkConfigException tagged
			// with the network name.
			publisherKey = config.getString("k");
		} catch (JSONException e) {
			throw new NetworkConfigException("AdBuddiz", e);
		}
	}

	@Override
	protected String getNetworkName() {
		return "AdBuddiz";
	}
}
