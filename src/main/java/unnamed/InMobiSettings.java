package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class InMobiSettings extends AdNetworkConfig {

    // Constructeur

    public InMobiSettings(JSONObject jsonObject) throws ConfigParseException {
        super(jsonObject);

        try {
            // A missing "k" key becomes ConfigParseException carrying the network name and the
            // original cause.
            this.appKey = jsonObject.getString("k");
        } catch (JSONException e) {
            throw new ConfigParseException(this.getNetworkName(), e);
        }
    }

    // Propriétés

    public String appKey;

    @Override
    public final String getNetworkName() {
        return "InMobi";
    }
}
