/*
 * Network config that only runs the base JSON parsing and reports a null network name.
 */
package unnamed;

import org.json.JSONObject;

public final class NullNetworkConfig extends AdNetworkConfig
{
  public NullNetworkConfig(JSONObject configJson) throws ConfigParseException
  {
    super(configJson);
  }

  @Override
  public final String getNetworkName()
  {
    return null;
  }
}
