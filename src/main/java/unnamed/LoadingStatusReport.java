/*
 * A request that writes each network's load state as its status name under "st", tagged with event
 * "status" and the reporting context, and posts it to the report endpoint.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;

/** Reports the load state of each network of a network order. */
public final class LoadingStatusReport extends BaseRequest {
    public ReportingContext reportContext;
    public NetworkOrder loadBatch;
    public Map<String, NetworkState> itemStates;

    @Override
    public JSONObject buildJson(ConsentRecord consent) throws JSONException {
        JSONObject root = super.buildJson(consent);
        root.put("e", "status");
        root.put("rc", reportContext);
        JSONObject states = new JSONObject();
        // itemStates must be set before building; each value becomes its enum name, for example
        // "LOADED".
        for (Map.Entry<String, NetworkState> e : itemStates.entrySet()) {
            states.put(e.getKey(), e.getValue().getStatus().name());
        }
        root.put("st", states);
        return root;
    }

    @Override
    public void sendRequest() throws IOException, JSONException, ClientErrorException, ServerErrorException {
        // The report goes to the report URL from Endpoints as a POST of the built JSON.
        post(Endpoints.getReportUrl(), buildJson());
    }

    @Override
    public String getName() {
        return "LoadingStatus";
    }
}
