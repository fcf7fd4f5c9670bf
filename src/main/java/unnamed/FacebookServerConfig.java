package unnamed;

import org.json.JSONObject;

/**
 * Parameters from the mediation server related to Facebook ad network. These
 * parameters are only for general ad providing, not per banner placement.
 */
public final class FacebookServerConfig extends AdNetworkConfig {

	public boolean cardEnabled;
	public boolean socialContext;
	public FacebookTitleMode titleMode;

	/**
	 * Keys "cd", "a" and "ntm" are all required. A missing or bad value, including an unknown
	 * title mode, is rethrown as a ConfigParseException.
	 */
	public FacebookServerConfig(JSONObject json) throws ConfigParseException {
		super(json);
		try {
			cardEnabled = json.getBoolean("cd");
			socialContext = json.getBoolean("a");
			titleMode = FacebookTitleMode.fromCode(json.getString("ntm"));
		} catch (Exception e) {
			throw new ConfigParseException(getNetworkName(), e);
		}
	}

	@Override
	public String getNetworkName() {
		return "Facebook";
	}

	/**
	 * The title combination mode, a parameter from the server.
	 */
	public enum FacebookTitleMode {
		ADVERTISER_NAME("AN"),
		HEADLINE("H"),
		ADVERTISER_NAME_AND_HEADLINE("AN-H"),
		ADVERTISER_NAME_AND_HEADLINE_IN_BODY("ANH-B");

		private final String code;

		FacebookTitleMode(String code) {
			this.code = code;
		}

		/**
		 * The code must match exactly and is case-sensitive. An unknown or null code throws
		 * IllegalStateException.
		 */
		public static FacebookTitleMode fromCode(String code) {
			FacebookTitleMode types[] = FacebookTitleMode.values().clone();
			for (FacebookTitleMode type : types) {
				if (type.code.equals(code)) {
					return type;
				}
			}
			throw new IllegalStateException(
					"'" + code + "' " + " is not a valid Facebook title mode.");
		}
	}
}
