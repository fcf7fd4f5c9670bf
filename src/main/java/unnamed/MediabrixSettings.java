package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class MediabrixSettings extends AdNetworkConfig {

    public MediabrixSettings(JSONObject jsonObject) throws ConfigParseException {
        super(jsonObject);

        try {
            // A missing "k" key becomes ConfigParseException tagged with the MediaBrix name and
            // the original cause.
            this.appKey = jsonObject.getString("k");
        } catch (JSONException e) {
            throw new ConfigParseException(this.getNetworkName(), e);
        }
    }

    // Propriétés

    public String appKey;

    @Override
    public final String getNetworkName() {
        return "MediaBrix";
    }

}
