package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppLovinAdParams extends AdNetworkConfig {
	/**
	 * "k" (zone id) and "m" (muted) are both required. A missing or unreadable key becomes a
	 * ConfigParseException.
	 */
	public AppLovinAdParams(JSONObject args) throws ConfigParseException {
		super(args);
		try {
			zoneId = args.getString("k");
			muted = args.getBoolean("m");
		} catch (JSONException e) {
			throw new ConfigParseException(getNetworkName(), e);
		}
	}

	@Override
	protected String getNetworkName() {
		return "AppLovin";
	}

	public String zoneId;
	public boolean muted;
}
