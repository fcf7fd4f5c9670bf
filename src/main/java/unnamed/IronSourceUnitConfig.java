/*
 * Reads an IronSource placement from an ad unit's JSON, on top of the base AdUnitConfig fields.
 */
package unnamed;

import org.json.JSONObject;

/**
 * Config for one IronSource placement; the placement id is read from key "p".
 */
public final class IronSourceUnitConfig extends AdUnitConfig
{
  public String placementId = null;

  public IronSourceUnitConfig(JSONObject configJson) throws AdConfigException
  {
    // The base constructor runs first and may throw AdConfigException before the placement is
    // read.
    super(configJson);

    // Unlike getString, optString does not throw when "p" is missing.
    placementId = configJson.optString("p");
  }

  @Override
  protected final String getAdType()
  {
    return "IronSource";
  }
}
