package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class StartAppConfig extends AdNetworkConfig
{
    public String appId = null;
    
    public StartAppConfig(JSONObject sdkInfo) throws NetworkConfigException
    {
        super(sdkInfo);
        
        try
        {
            // Reads the app id from key "k"; a missing key is rethrown as a NetworkConfigException
            // naming StartApp.
            appId = sdkInfo.getString("k");
        }
        catch (JSONException ex)
        {
            throw new NetworkConfigException("StartApp", ex);
        }
    }

    @Override
    protected String getNetworkName()
    {
        return "StartApp";
    }
}
