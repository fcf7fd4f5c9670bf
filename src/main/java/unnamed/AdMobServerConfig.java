/*
 * Parses AdMob's network JSON after the base class reads the shared keys; a missing or mistyped
 * key here is rethrown as ConfigParseException tagged AdMob.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * AdMob's network config: the shared keys plus "k" app id (required), "m" muted, "v" volume and
 * "vo" whether native video options apply (optional).
 */
public final class AdMobServerConfig extends AdNetworkConfig {
    public String appId;
    /**
     * Boxed so null means the key was absent, e.g. {"k":"x","v":0.5} leaves muted null and volume
     * 0.5f.
     */
    public Boolean muted;
    public Float volume;
    public boolean applyVideoOptions;

    public AdMobServerConfig(JSONObject json) throws ConfigParseException {
        super(json);
        try {
            appId = json.getString("k");
            if (json.has("m")) muted = json.getBoolean("m");
            if (json.has("v")) volume = (float) json.getDouble("v");
            // optBoolean yields false when vo is absent.
            applyVideoOptions = json.optBoolean("vo");
        } catch (JSONException e) {
            throw new ConfigParseException("AdMob", e);
        }
    }

    @Override
    protected String getNetworkName() {
        return "AdMob";
    }
}
