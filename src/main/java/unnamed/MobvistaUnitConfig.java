/*
 * Parses a Mobvista ad unit from JSON. Both the unit id ("ui") and the request id ("ri") are
 * required, and a missing one fails with AdConfigException.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class MobvistaUnitConfig extends AdUnitConfig
{
  public String unitId = null;
  public String requestId = null;

  public MobvistaUnitConfig(JSONObject configJson) throws AdConfigException
  {
    super(configJson);

    try
    {
      unitId = configJson.getString("ui");
      requestId = configJson.getString("ri");
    }
    catch (JSONException e)
    {
      throw new AdConfigException("Mobvista", e);
    }
  }

  @Override
  protected final String getAdType()
  {
    return "Mobvista";
  }
}
