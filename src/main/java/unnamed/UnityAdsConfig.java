package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class UnityAdsConfig extends AdNetworkConfig
{
    public String appId = null;
    
    public UnityAdsConfig(JSONObject sdkInfo) throws ConfigParseException
    {
        super(sdkInfo);
        
        try
        {
            // The app id from key "k" is passed to UnityAds.initialize; a missing key throws a
            // ConfigParseException.
            appId = sdkInfo.getString("k");
        }
        catch (JSONException ex)
        {
            throw new ConfigParseException("UnityAds", ex);
        }
    }

    @Override
    public String getNetworkName()
    {
        return "UnityAds";
    }
}
