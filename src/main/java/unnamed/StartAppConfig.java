package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class StartAppConfig extends AdNetworkConfig
{
    public String appId = null;
    
    public StartAppConfig(JSONObject sdkInfo) throws ConfigParseException
    {
        super(sdkInfo);
        
        try
        {
            // Reads the app id from key "k"; a missing key is rethrown as a ConfigParseException
            // naming StartApp.
            appId = sdkInfo.getString("k");
        }
        catch (JSONException ex)
        {
            throw new ConfigParseException("StartApp", ex);
        }
    }

    @Override
    public String getNetworkName()
    {
        return "StartApp";
    }
}
