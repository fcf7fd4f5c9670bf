/*
 * Turns a JSON object into AppNext settings: two booleans read directly and two enums found by
 * exact key, each enum carrying the strings later sent to Appnext. For example
 * {"m":true,"a":false,"ct":"VIDEO","vl":"SHORT"} gives mute on, autoplay off, creative type VIDEO
 * with filter "video", and video length "15".
 */
package unnamed;

import org.json.JSONObject;

/**
 * Parses the AppNext network settings from JSON.
 */
public final class AppnextNetworkConfig extends AdNetworkConfig {
    /**
     * All four keys are required. Because Exception is caught, an unknown enum key also becomes a
     * ConfigParseException.
     */
    public AppnextNetworkConfig(JSONObject json) throws ConfigParseException {
        super(json);
        // Keys are read in order and the first missing or mistyped one stops the parse; the object
        // is then never returned, so partly set fields are never seen.
        try {
            mute = json.getBoolean("m");
            autoPlay = json.getBoolean("a");
            creativeType = AppnextNetworkConfig.CreativeType.fromKey(json.getString("ct"));
            videoLength = AppnextNetworkConfig.VideoLength.fromKey(json.getString("vl"));
        } catch (Exception e) {
            throw new ConfigParseException(getNetworkName(), e);
        }
    }

    @Override
    public String getNetworkName() {
        return "AppNext";
    }

    public boolean mute;
    public boolean autoPlay;
    /**
     * Never null once construction succeeds, because fromKey throws instead of returning null.
     */
    public AppnextNetworkConfig.CreativeType creativeType;
    public AppnextNetworkConfig.VideoLength videoLength;

    public enum CreativeType {
        /**
         * key is matched against the JSON, apiValue goes to the interstitial config, and filter
         * goes to the banner request. For example, MANAGED gives "managed" and "all".
         */
        MANAGED("MANAGED", "managed", "all"), STATIC("STATIC", "static", "static"), VIDEO("VIDEO", "video", "video");

        /**
         * apiValue and filter are package-private so other classes in the package can read them;
         * key stays private for fromKey.
         */
        String apiValue;
        private String key;
        String filter;

        CreativeType(String key, String value, String filter) {
            this.key = key;
            this.apiValue = value;
            this.filter = filter;
        }

		/**
		 * The match is exact and case-sensitive, so "managed" in lowercase is rejected.
		 */
		public static CreativeType fromKey(String key) {
            for (AppnextNetworkConfig.CreativeType type : AppnextNetworkConfig.CreativeType.values().clone()) {
                if (type.key.equals(key)) {
                    return type;
                }
            }
            // The message quotes the rejected key, e.g. 'Managed' is not a valid AppNext creative
            // type.
            throw new IllegalArgumentException("'" + key + "' is not a valid AppNext creative type.");
        }
    }

    public enum VideoLength {
        /**
         * value is the string passed to the banner request's video length.
         */
        SHORT("SHORT", "15"), LONG("LONG", "30");

        private String key;

        /**
         * The match is exact. An unknown key throws IllegalStateException, which the constructor
         * wraps.
         */
        public static VideoLength fromKey(String key) {
            for (AppnextNetworkConfig.VideoLength type : VideoLength.values().clone()) {
                if (type.key.equals(key)) {
                    return type;
                }
            }
            throw new IllegalStateException("'" + key + "'" + "  is not a valid AppNext video length.");
        }

        String value;

        VideoLength(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }
}
