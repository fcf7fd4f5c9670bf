/*
 * Parses an Avocarrot ad unit: the base AdUnitConfig parsing runs first, then the placement is
 * read from key "p".
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class AvocarrotAdConfig extends AdUnitConfig
{
  public String placement = null;

  public AvocarrotAdConfig(JSONObject json)
      throws AdConfigException
  {
    super(json);

    try {
      // A missing "p" key makes getString throw, which is rethrown as AdConfigException tagged
      // with the ad type.
      this.placement = json.getString("p");
    } catch(JSONException exception) {
      throw new AdConfigException(
          this.getAdType(),
          exception);
    }

    return;
  }

  @Override
  protected final String getAdType()
  {
    return "Avocarrot";
  }
}
