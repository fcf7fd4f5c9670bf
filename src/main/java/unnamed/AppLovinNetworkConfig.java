/*
 * Reads the AppLovin network settings from JSON after the base class has parsed its part, keeping
 * the SDK key and mute flag in public fields.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppLovinNetworkConfig extends AdNetworkConfig {
	/**
	 * "k" (SDK key) and "m" (muted) are both required. A missing or unreadable key becomes a
	 * ConfigParseException.
	 */
	public AppLovinNetworkConfig(JSONObject json) throws ConfigParseException {
		super(json);
		try {
			sdkKey = json.getString("k");
			muted = json.getBoolean("m");
		} catch (JSONException e) {
			throw new ConfigParseException(getNetworkName(), e);
		}
	}

	@Override
	public String getNetworkName() {
		return "AppLovin";
	}

	public String sdkKey;
	public boolean muted;
}
