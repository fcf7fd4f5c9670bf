/*
 * Parses a network's server JSON into an app id string and a list of zone id strings, after first
 * passing the same object to the base constructor.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * AdColony SDK Configuration class used to parse the server json provided by the server
 */
public final class AdColonyServerConfig extends AdNetworkConfig {

	public String appId;
	public List<String> zoneIds = new ArrayList<>();

	public AdColonyServerConfig(JSONObject json) throws ConfigParseException {
		super(json);

		try {
			this.appId = json.getString("k");

			JSONArray ids = json.getJSONArray("z");
			for (int i = 0; i < ids.length(); i++) {
				this.zoneIds.add(ids.getString(i));
			}

		} catch (JSONException e) {
			// A missing key or a wrong-typed value, including a non-string entry in the array, is
			// rethrown as the checked config exception tagged with the network name.
			throw new ConfigParseException("AdColony", e);
		}
	}

	@Override
	public final String getNetworkName() {
		return "AdColony";
	}

}
