/*
 * Reads the MediaBrix placement token from the "t" key of a unit config, and a missing key becomes
 * AdConfigException tagged "MediaBrix". The interstitial adapter uses this token to load and show.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class MediabrixAdData extends AdUnitConfig {

    // Constructeur

    public MediabrixAdData(JSONObject jsonObject) throws AdConfigException {
        super(jsonObject);

        try {
            this.token = jsonObject.getString("t");
        } catch (JSONException e) {
            throw new AdConfigException(this.getAdType(), e);
        }
    }

    // Propriétés
    /**
     * Token du placement associé à la pub.
     */
    public String token;

    @Override
    protected final String getAdType() {
        return "MediaBrix";
    }

}
