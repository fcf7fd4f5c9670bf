/*
 * Receives a JSON result together with the adapter it belongs to.
 */
package unnamed;

import org.json.JSONObject;

public interface JsonResultCallback {
	public void onResult(NetworkAdapter context, JSONObject json);
}
