/*
 * One tracking event: its type, its URL and the attributes of its XML node, with a compact JSON
 * form for storage. toJson writes e (the type's value), u (the URL) and a (an array of objects
 * with k and v). fromJson reads those same keys back. VastUtil uses this round trip to keep
 * trackers in an asset as a string and filter them later.
 */
package unnamed;

import android.annotation.SuppressLint;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Node;

@SuppressLint("NewApi")
public final class Tracker {
	public TrackingType type = null;
	public String url;
	public Map<String, String> params = new HashMap<>();

	@SuppressLint("NewApi")
	Tracker(TrackingType type, Node node) {
		this.type = type;
		url = XmlUtils.trimText(node.getTextContent());
		// Replaces the empty map from the field initializer with the node's attribute map.
		params = XmlUtils.getAttributes(node);
	}

	/**
	 * Used only by fromJson, which fills the fields itself; params starts as an empty HashMap.
	 */
	private Tracker() {
	}

	public final JSONObject toJson() throws JSONException {
		JSONObject t = new JSONObject();
		t.put("e", type.value);
		t.put("u", url);
		JSONArray attrs = new JSONArray();
		// For example, attributes {event=start} become "a":[{"k":"event","v":"start"}].
		for (Map.Entry<String, String> e : params.entrySet()) {
			JSONObject attr = new JSONObject();
			attr.put("k", e.getKey());
			attr.put("v", e.getValue());
			attrs.put(attr);
		}
		t.put("a", attrs);
		return t;
	}

	public static Tracker fromJson(JSONObject t) throws JSONException {
		Tracker tracker = new Tracker();
		// getString and getJSONArray throw JSONException when e, u or a is missing.
		tracker.type = TrackingType.fromValue(t.getString("e"));
		tracker.url = t.getString("u");

		JSONArray attrs = t.getJSONArray("a");
		for (int i = 0; i < attrs.length(); i++) {
			JSONObject attr = attrs.getJSONObject(i);
			String k = attr.getString("k");
			String v = attr.getString("v");
			tracker.params.put(k, v);
		}
		return tracker;
	}
}
