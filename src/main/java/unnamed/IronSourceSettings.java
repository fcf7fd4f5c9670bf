package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class IronSourceSettings extends AdNetworkConfig {

    // Constructeur

    public IronSourceSettings(JSONObject jsonObject) throws ConfigParseException {
        super(jsonObject);

        try {
            // The "k" app key is required; if it is missing, ConfigParseException names
            // IronSource and keeps the original cause.
            this.appKey = jsonObject.getString("k");
        } catch (JSONException e) {
            throw new ConfigParseException(this.getNetworkName(), e);
        }
    }

    // Propriétés

    public String appKey;


    @Override
    public final String getNetworkName() {
        return "IronSource";
    }
}
