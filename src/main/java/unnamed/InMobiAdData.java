/*
 * Reads an InMobi placement id from the numeric "pi" key of a unit config; a missing or
 * non-numeric value becomes AdConfigException tagged "InMobi".
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class InMobiAdData extends AdUnitConfig {
    public long placementId;

    public InMobiAdData(JSONObject jsonObject) throws AdConfigException {
        super(jsonObject);
        try {
            this.placementId = jsonObject.getLong("pi");
        } catch (JSONException e) {
            throw new AdConfigException(this.getAdType(), e);
        }
    }

    @Override
    protected final String getAdType() {
        return "InMobi";
    }
}
