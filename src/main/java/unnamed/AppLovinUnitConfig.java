package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppLovinUnitConfig extends AdUnitConfig {
    public AppLovinUnitConfig(JSONObject args) throws AdConfigException {
        super(args);
        try {
            // "z" is optional, so secondaryId stays null without it. Errors reading it become an
            // AdConfigException.
            if (args.has("z")) {
                secondaryId = args.getString("z");
            }
        } catch (JSONException e) {
            throw new AdConfigException(getAdType(), e);
        }
    }

    @Override
    protected String getAdType() {
        return "AppLovin";
    }

    public String secondaryId = null;
}
