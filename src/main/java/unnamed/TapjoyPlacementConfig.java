/*
 * Reads a Tapjoy ad unit's placement name from key "p" after the base config is parsed; a missing
 * key is rethrown as an AdConfigException naming Tapjoy.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class TapjoyPlacementConfig extends AdUnitConfig
{
    public String placementName;
    
    public TapjoyPlacementConfig(JSONObject sdkInfo) throws AdConfigException
    {
        super(sdkInfo);
        
        try
        {
            placementName = sdkInfo.getString("p");
        }
        catch (JSONException ex)
        {
            throw new AdConfigException("Tapjoy", ex);
        }
    }
    
    @Override
    protected String getAdType()
    {
        return "Tapjoy";
    }
}
