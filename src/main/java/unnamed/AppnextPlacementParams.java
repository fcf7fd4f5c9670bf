/*
 * Reads the Appnext placement ID from the "p" key of an ad unit's JSON config.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppnextPlacementParams extends AdUnitConfig {
    public AppnextPlacementParams(JSONObject json) throws AdConfigException {
        super(json);
        try {
            // A missing or non-string "p" becomes an AdConfigException tagged with the network
            // type.
            placementId = json.getString("p");
        } catch (JSONException e) {
            throw new AdConfigException(getAdType(), e);
        }
    }

    @Override
    protected String getAdType() {
        return "AppNext";
    }

    public String placementId;
}
