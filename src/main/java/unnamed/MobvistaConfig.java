/*
 * Reads Mobvista network settings from JSON. The app id ("ai") and key ("k") are required. The
 * video ("nvs") and full-screen ("mvaf") flags default to true when their keys are absent.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class MobvistaConfig extends AdNetworkConfig
{
  public String appId = null;
  public String appKey = null;
  public boolean videoSupport = true;
  public boolean fullScreenAllowed = true;

  public MobvistaConfig(JSONObject config) throws ConfigParseException
  {
    super(config);

    try
    {
      appId = config.getString("ai");
      appKey = config.getString("k");

      if (config.has("nvs"))
        videoSupport = config.getBoolean("nvs");

      if (config.has("mvaf"))
        fullScreenAllowed = config.getBoolean("mvaf");

    }
    catch (JSONException e)
    {
      // A missing required key or a non-boolean flag is rethrown as ConfigParseException.
      throw new ConfigParseException("Mobvista", e);
    }
  }

  @Override
  public final String getNetworkName()
  {
    return "Mobvista";
  }
}
