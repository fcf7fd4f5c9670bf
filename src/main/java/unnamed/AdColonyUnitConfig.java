package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * AdColony Unit Configuration class used to parse the ad unit json provided by the server
 */
public final class AdColonyUnitConfig extends AdUnitConfig {

	public String zoneId;

	public AdColonyUnitConfig(JSONObject json) throws AdConfigException {
		super(json);
		try {
			// A missing or non-string "z" is rethrown as AdConfigException, so a unit config never
			// exists without a zone id.
			this.zoneId = json.getString("z");
		} catch (JSONException e) {
			throw new AdConfigException("AdColony", e);
		}
	}

	@Override
	protected final String getAdType() {
		return "AdColony";
	}

}
