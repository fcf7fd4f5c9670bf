/*
 * Reads a Unity Ads ad unit's placement id from key "ii" after the base config is parsed; a
 * missing key is rethrown as an AdConfigException naming UnityAds.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class UnityAdsPlacementConfig extends AdUnitConfig
{
    public String placementId;
    
    public UnityAdsPlacementConfig(JSONObject sdkInfo) throws AdConfigException
    {
        super(sdkInfo);
        
        try
        {
            placementId = sdkInfo.getString("ii");
        }
        catch (JSONException ex)
        {
            throw new AdConfigException("UnityAds", ex);
        }
    }
    
    @Override
    protected String getAdType()
    {
        return "UnityAds";
    }
}
