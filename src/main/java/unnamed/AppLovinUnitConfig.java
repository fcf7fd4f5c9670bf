/*
 * Reads an AppLovin ad unit's JSON on top of what AdUnitConfig parses, adding only the optional
 * secondary id.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppLovinUnitConfig extends AdUnitConfig {
    public AppLovinUnitConfig(JSONObject json) throws AdConfigException {
        super(json);
        try {
            // "z" is optional, so secondaryId stays null without it. Errors reading it become an
            // AdConfigException.
            if (json.has("z")) {
                secondaryId = json.getString("z");
            }
        } catch (JSONException e) {
            throw new AdConfigException(getAdType(), e);
        }
    }

    /**
     * Also names the ad type in the AdConfigException the constructor throws.
     */
    @Override
    protected String getAdType() {
        return "AppLovin";
    }

    public String secondaryId = null;
}
