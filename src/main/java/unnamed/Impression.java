/*
 * Builds an impression report on the common JSON from BaseRequest and posts it to the impression
 * endpoint. The report adds the network name, the fill and bid flags, the network details and,
 * when inventory is present, its RTB id.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

/** Reports an ad shown by a network. */
public final class Impression extends BaseRequest {
    public boolean fillFlag;
    public String adName;
    public JSONObject networkDetails;
    public ConsentInfo networkInfo;
    public RtbAd inventory;
    public boolean bid;

    @Override
    public JSONObject buildJson(ConsentRecord consentStatus) throws JSONException {
        JSONObject root = super.buildJson(consentStatus);
        root.put("n", adName);
        root.put("f", fillFlag);
        root.put("b", bid);
        root.put("nd", networkDetails);
        // The "i" key is added only when inventory is present. A null adName or networkDetails
        // makes put drop the "n" or "nd" key.
        if (inventory != null) root.put("i", inventory.id);
        return root;
    }

    @Override
    public void sendRequest() throws IOException, JSONException, ClientErrorException, ServerErrorException {
        post(Endpoints.getImpressionUrl(), buildJson());
    }

    @Override
    public String getName() {
        return "Impression";
    }
}
