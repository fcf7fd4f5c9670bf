/*
 * Builds a fill report on the common JSON from BaseRequest, tags it with event "fill" and the
 * reporting context, and posts it to the report endpoint.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

/** Reports that a show or ready check of a format found (or not) an ad. */
public final class FillRateReport extends BaseRequest {
    public ReportingContext reportContext;

    @Override
    public JSONObject buildJson(ConsentRecord consent) throws JSONException {
        JSONObject root = super.buildJson(consent);
        root.put("e", "fill");
        // The context object is put as it is. A null reportContext makes JSONObject.put remove the
        // "rc" key instead of storing null.
        root.put("rc", reportContext);
        return root;
    }

    @Override
    public void sendRequest() throws IOException, JSONException, ClientErrorException, ServerErrorException {
        post(Endpoints.getReportUrl(), buildJson());
    }

    @Override
    public String getName() {
        return "FillRate";
    }
}
