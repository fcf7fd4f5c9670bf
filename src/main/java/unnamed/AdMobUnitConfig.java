/*
 * Adds the required ad unit id to the shared unit keys; the base constructor runs first, so its
 * errors surface before aui is read.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * AdMob Configuration class used to parse the ad unit json provided by the server
 */
public final class AdMobUnitConfig extends AdUnitConfig {

	public String adUnitId; // Ad unit ID to be used while loading the ad

	public AdMobUnitConfig(JSONObject json) throws AdConfigException {
		super(json);

		try {
			// A missing or non-string "aui" is rethrown as AdConfigException, so an AdMobUnitConfig
			// never exists without an ad unit id.
			this.adUnitId = json.getString("aui");
		} catch (JSONException e) {
			throw new AdConfigException("AdMob", e);
		}
	}

	/**
	 * The base constructor calls this to tag its errors, so it must not depend on fields set in
	 * this class's constructor.
	 */
	@Override
	protected final String getAdType() {
		return "AdMob";
	}

}
