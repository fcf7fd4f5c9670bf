/*
 * Parses an ad response's RESPONSE_CHAIN array into Campaign records, one per JSON object, in
 * array order, and exposes the first and last. fromJson returns null instead of throwing when the
 * array or a required campaign field is missing or has the wrong type.
 */
package unnamed;

import com.adclient.android.sdk.type.AdType;
import com.adclient.android.sdk.util.AdClientLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResponseChain {

  private JSONArray chain;

  public static ResponseChain fromJson(JSONObject json) {
    ResponseChain result = null;

    try {
      result = new ResponseChain(json);
    } catch (JSONException e) {
      AdClientLog.e("AdClientSDK", e.getMessage(), null);
    }

    return result;
  }

  private ResponseChain(JSONObject json) throws JSONException {
    this.chain = json.getJSONArray("RESPONSE_CHAIN");

    // Sized to the array length, so every element becomes exactly one campaign; one bad element
    // makes the whole parse fail.
    this.campaigns = new ArrayList<Campaign>(this.chain.length());

    for (int i = 0; i < this.chain.length(); ++i) {
      JSONObject campaignJson = this.chain.getJSONObject(i);
      this.campaigns.add(new Campaign(campaignJson));
    }
  }

  private List<Campaign> campaigns;

  /**
   * Throws IndexOutOfBoundsException when the chain was empty.
   */
  public Campaign getFirstCampaign() {
    return campaigns.get(0);
  }

  public Campaign getLastCampaign() {
    // For 3 campaigns this returns index 2; for 1 it returns index 0, the same as the first; an
    // empty chain throws like getFirstCampaign.
    return campaigns.get(campaigns.size() > 1 ? (campaigns.size() - 1) : 0);
  }

  public static class Campaign {
    private int campaignId;
    private AdType bannerType;
    private String country;
    private int bannerId;
    private int placementId;

    private String adNetwork;

    public AdType getBannerType() {
      return bannerType;
    }

    public int getBannerId() {
      return bannerId;
    }

    public String getAdNetwork() {
      return adNetwork;
    }

    public JSONObject getAdNetworkParameters() {
      return adNetworkParameters;
    }

    private JSONObject adNetworkParameters;

    private String adApiNetwork;
    private JSONObject adApiNetworkParameters;

    public String getAdApiNetwork() {
      return adApiNetwork;
    }

    /**
     * AdType.valueOf throws IllegalArgumentException for an unknown name, and fromJson does
     * not catch it.
     */
    public Campaign(JSONObject json) throws JSONException {
      // The ID, type, country, banner and placement fields are required and throw JSONException
      // when missing. BANNER_TYPE must exactly match an AdType constant name.
      this.campaignId = json.getInt("CAMPAIGN_ID");
      this.bannerType = AdType.valueOf(json.getString("BANNER_TYPE"));
      this.country = json.getString("COUNTRY");
      this.bannerId = json.getInt("BANNER_ID");
      this.placementId = json.getInt("PLACEMENT_ID");

      // The null fallback makes a missing network name come back as null instead of an empty
      // string.
      this.adNetwork = json.optString("AD_NETWORK", null);
      this.adApiNetwork = json.optString("AD_API_NETWORK", null);

      // optJSONObject gives null when the key is absent or is not an object.
      this.adNetworkParameters = json.optJSONObject("AD_NETWORK_PARAMETERS");
      this.adApiNetworkParameters = json.optJSONObject("AD_API_NETWORK_PARAMETERS");
    }
  }
}
