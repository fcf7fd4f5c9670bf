/*
 * Reads the AerServ-specific ad unit fields on top of the common ones parsed by AdUnitConfig.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class AerServAdConfig extends AdUnitConfig {
    /** 展示位id */
    public String placementId;

    /** 是否启用返回按钮，可选 */
    public Boolean backButtonEnabled;

    /** 返回按钮超时，可选 */
    public Integer backButtonTimeout;

    /** 是否启用 header bidding，可选 */
    public Boolean headerBiddingEnabled;

    /** 构造广告项配置 */
    public AerServAdConfig(JSONObject config) throws AdConfigException {
        super(config);
        try {
            // The key p is required; a JSONException from it or from a mistyped optional key is
            // rethrown as AdConfigException.
            placementId = config.getString("p");

            // Each optional value stays null when its key is absent, and AerServConfigFactory then
            // leaves that SDK setting alone.
            if (config.has("ebb")) {
                backButtonEnabled = config.getBoolean("ebb");
            }

            if (config.has("bbt")) {
                backButtonTimeout = config.getInt("bbt");
            }

            if (config.has("uhb")) {
                headerBiddingEnabled = config.getBoolean("uhb");
            }
        } catch (JSONException e) {
            throw new AdConfigException("AerServ", e);
        }
    }

    @Override
    protected final String getAdType() {
        return "AerServ";
    }
}
