/*
 * Error event report posted to the report endpoint. buildJson copies format and banner size into
 * the base request's fields before the base builds the shared JSON. It then adds the event name
 * under e, the error code under ec, the ad name under n and the reason under r.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

/** An error event report. */
public final class EventReport extends BaseRequest {
    public AdFormat format;
    public BannerSizeKey bannerSize;
    public String adName;
    public Object adUnit;
    public String eventName;
    public String errorCode;
    public String reason;

    @Override
    public JSONObject buildJson(ConsentRecord consent) throws JSONException {
        adFormat = format;
        adSize = bannerSize;
        JSONObject root = super.buildJson(consent);
        root.put("e", eventName);
        root.put("ec", errorCode);
        root.put("n", adName);
        root.put("r", reason);
        return root;
    }

    @Override
    public void sendRequest() throws IOException, JSONException, ClientErrorException, ServerErrorException {
        post(Endpoints.getReportUrl(), buildJson());
    }

    @Override
    public String getName() {
        return "Event";
    }
}
