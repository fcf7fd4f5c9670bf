package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppnextPlacementParams extends AdUnitConfig {
    public AppnextPlacementParams(JSONObject args) throws AdConfigException {
        super(args);
        try {
            // "p" is required; without it an AdConfigException is thrown.
            placementId = args.getString("p");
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
