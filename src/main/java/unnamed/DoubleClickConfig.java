package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class DoubleClickConfig extends AdNetworkConfig {
    public Boolean designedForFamilies;
    public Boolean testMode;
    public Float volume;
    public Boolean childDirected;

    /**
     * "dff" and "cdt" are required and any JSON error becomes ConfigParseException; "m" and "v"
     * are optional and stay null when absent.
     */
    public DoubleClickConfig(JSONObject jsonObject) throws ConfigParseException {
        super(jsonObject);
        try {
            designedForFamilies = jsonObject.getBoolean("dff");
            childDirected = jsonObject.getBoolean("cdt");

            if (jsonObject.has("m")) {
                testMode = jsonObject.getBoolean("m");
            }
            if (jsonObject.has("v")) {
                // The JSON double is narrowed to float.
                volume = (float) jsonObject.getDouble("v");
            }
        } catch (JSONException e) {
            throw new ConfigParseException("DoubleClick", e);
        }
    }

    @Override
    protected String getNetworkName() {
        return "DoubleClick";
    }
}
