package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class TapjoyConfig extends AdNetworkConfig
{
    public String appId = null;
    
    public TapjoyConfig(JSONObject sdkInfo) throws ConfigParseException
    {
        super(sdkInfo);
        try
        {
            // The app id comes from key "k"; a missing key is rethrown as a ConfigParseException
            // naming Tapjoy.
            appId = sdkInfo.getString("k");
        }
        catch (JSONException ex)
        {
            throw new ConfigParseException("Tapjoy", ex);
        }
    }

    @Override
    public String getNetworkName()
    {
        return "Tapjoy";
    }
}
