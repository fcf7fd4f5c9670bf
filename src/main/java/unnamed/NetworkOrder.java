/*
 * Models the server's network order for one format: the format, a code, a finished flag, a
 * timestamp and the entries in the order received. fromJson and toJson map it to and from the keys
 * "at", "ce", "f", "t" and "no"; chain is attached afterwards and is what hasChain and
 * getConsentInfo consult.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class NetworkOrder {

   /**
    * Read from "at" through AdFormat.fromValue; toJson writes back its value.
    */
   public AdFormat adType;
    /**
     * Read from the required "ce" key.
     */
    public int code;
    public long timestamp;
    /**
     * Read from the optional "f" key.
     */
    public boolean finished;
    /**
     * Not set by fromJson; starts false.
     */
    public boolean flagged = false;

    /**
     * Entries keep the array order of "no".
     */
    public List<Network> entries = new ArrayList<>();

   public NetworkOrder() { }

    /**
     * Creates NetworkOrder object from json
     */
    public static NetworkOrder fromJson(JSONObject jsonObject) throws JSONException {
        // Keys "at", "ce", "no" and each entry's "n" are required; missing ones make the getters
        // throw JSONException.
        NetworkOrder response = new NetworkOrder();
        response.adType = AdFormat.fromValue(jsonObject.getString("at"));
        response.code = jsonObject.getInt("ce");
        JSONArray arr = jsonObject.getJSONArray("no");
        // An empty "no" array gives an order whose isEmpty is true.
        for (int i = 0; i < arr.length(); i++) {
            JSONObject obj = arr.getJSONObject(i);
            Network entry = new Network();
            entry.name = obj.getString("n");
            // "c" is optional; without it the entry keeps no config and no subName.
            if (obj.has("c")) {
                JSONObject configObj = obj.getJSONObject("c");
                // subName is only a copy of "sn"; the whole "c" object is kept as config either
                // way.
                if (configObj.has("sn")) {
                    entry.subName = configObj.getString("sn");
                }
                entry.config = configObj;
            }

            // Entries and responses without a "t" key are stamped with the parse time in ms.
            entry.timestamp = obj.has("t") ? obj.getLong("t") : System.currentTimeMillis();

            response.entries.add(entry);
        }

        // finished stays false when "f" is absent.
        if (jsonObject.has("f")) {
            response.finished = jsonObject.getBoolean("f");
        }

        // The order's own "t" is independent of the "t" values of its entries.
        response.timestamp = jsonObject.has("t") ? jsonObject.getLong("t") : System.currentTimeMillis();
        return response;
    }

    /** Creates json from NetworkOrder object */
   public final JSONObject toJson() {
        // Writes the keys fromJson reads; chain and flagged are not written, so they are lost on a
        // round trip.
        JSONObject json = new JSONObject();
        try {
            // adType must be non-null here: a NullPointerException is not caught by the
            // JSONException handler below.
            json.put("at", adType.value);
            json.put("ce", code);
            json.put("f", finished);

            JSONArray arr = new JSONArray();
            for (Network entry : entries) {
                arr.put(entry.toJson());
            }
            json.put("no",  arr);
            json.put("t", timestamp);
        } catch (JSONException ex) {}
        return json;
    }

    /**
     * Returns false for a null response as well as for one without an OrderLoader.
     */
    public static boolean hasChain(NetworkOrder response) {
        if (response == null) {
            return false;
        }

        // A non-null chain is what later lets getConsentInfo answer.
        return response.chain != null;
    }

    /** Returns true if there are no networks */
   public final boolean isEmpty() {
        return entries.isEmpty();
    }

    @Override
   public final String toString() {
        // Prints the entries' list, each by its display name, for example [x, x/y].
        return entries.toString();
    }

    /** A LoadedNetworkIterator over this NetworkOrder */
   public final LoadedNetworkIterator loadedNetworks() {
        // The iterator carries this response and an empty list from Collections.emptyList, which
        // cannot be modified.
        return new LoadedNetworkIterator(this, Collections.emptyList());
    }

    /** Returns consent info for given `Network`, or null if no chain is attached */
   public final ConsentInfo getConsentInfo(Network item) {
        // Without a chain no consent is known, so null is returned.
        if (chain == null) return null;

        // Consent comes from the chain's state for this entry.
        return chain.getState(item).getConsentInfo();
    }

    /**
     * Set after parsing; stays null for orders built by fromJson alone.
     */
    public OrderLoader chain = null;
}
