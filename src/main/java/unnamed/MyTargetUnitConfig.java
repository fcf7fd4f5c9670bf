/*
 * Adds a required numeric site id, read from the "si" key, to the common ad unit settings. It tags
 * these units with the name that the network reports.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class MyTargetUnitConfig extends AdUnitConfig
{
  public long siteId = 0;

  public MyTargetUnitConfig(JSONObject config) throws AdConfigException
  {
    super(config);

    try
    {
      // A missing or non-numeric "si" fails construction, so every instance carries a siteId.
      this.siteId = config.getLong("si");
    }
    catch (JSONException e)
    {
      // The JSONException is kept as the cause, under the network's name.
      throw new AdConfigException("MailRu", e);
    }
  }

  @Override
  protected final String getAdType()
  {
    return "MailRu";
  }
}
