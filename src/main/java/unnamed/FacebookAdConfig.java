package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parameters from the mediation server related to display a
 * Facebook banner ad to user. These parameters are per each banner
 * placement.
 */
public final class FacebookAdConfig extends AdUnitConfig {

	public String placementId;

	/**
	 * True if banner counts as a native banner.
	 */
	public boolean nativeBanner;

	public FacebookAdConfig(JSONObject json) throws AdConfigException {
		super(json);
		try {
			// "p" is required. "nb" is optional and defaults to false when absent, but a
			// non-boolean "nb" still fails.
			placementId = json.getString("p");
			nativeBanner = false;
			if (json.has("nb")) {
				nativeBanner = json.getBoolean("nb");
			}
		} catch (JSONException e) {
			throw new AdConfigException(getAdType(), e);
		}
	}

	@Override
	protected String getAdType() {
		return "Facebook";
	}
}
