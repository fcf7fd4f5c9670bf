/*
 * Parses the Avocarrot network config: the base AdNetworkConfig parsing runs first, then the SDK
 * key is read from "k".
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class AvocarrotSdkConfig extends AdNetworkConfig
{
  public String key = null;

  public AvocarrotSdkConfig(JSONObject json)
      throws ConfigParseException
  {
    super(json);

    try {
      // A missing "k" becomes a ConfigParseException tagged with the network name.
      this.key = json.getString("k");
    } catch(JSONException exception) {
      throw new ConfigParseException(
          this.getNetworkName(),
          exception);
    }

    return;
  }

  @Override
  public final String getNetworkName()
  {
    return "Avocarrot";
  }
}
