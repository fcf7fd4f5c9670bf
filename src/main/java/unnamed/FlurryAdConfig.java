package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parameters that we got from the backend about a display of ad.
 */
public final class FlurryAdConfig extends AdUnitConfig {

	/**
	 * String got from the backend to identify the inventory that the app
	 * is requesting in the flurry API.
	 */
    public String adSpaceId;

    public FlurryAdConfig(JSONObject json) throws AdConfigException {
        super(json);
        try {
            // "aui" is required. A missing key becomes an AdConfigException tagged "Flurry".
            this.adSpaceId = json.getString("aui");
        } catch (JSONException e) {
            throw new AdConfigException(getAdType(), e);
        }
    }

    @Override
    protected String getAdType() {
        return "Flurry";
    }

}
