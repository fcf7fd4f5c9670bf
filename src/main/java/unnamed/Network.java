/*
 * Holds one network-order entry, read by NetworkOrder.fromJson and written back by toJson, plus
 * the adapter and network config attached later. Expiry depends on that adapter: the entry's
 * receive timestamp plus the adapter config's cache time, so an entry is never expired before an
 * adapter with a config is set.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One entry of a network order: the network's name (its id everywhere), its ad unit config "c"
 * and, once mediation takes it up, its ad instance and network config.
 */
public final class Network {
    public String name;
    public String subName;
    public JSONObject config;
    public long timestamp;
    public JSONObject extras;

    public NetworkAdapter adapter;
    public AdNetworkConfig networkConfig;

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        // With name "x" and subName "y" this gives "x/y"; without a subName it is just "x".
        return subName != null ? name + "/" + subName : name;
    }

    /** An entry expires once its ad unit's cache time ("ce") has passed since it was received. */
    public boolean isExpired() {
        if (adapter == null || adapter.getConfig() == null) {
            return false;
        }
        Long cacheMillis = adapter.getConfig().getCacheMillis();
        // A null cache time never expires; for example timestamp 1000 and cacheMillis 500 expire
        // once the clock passes 1500.
        return cacheMillis != null && timestamp + cacheMillis < System.currentTimeMillis();
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        // subName is not written, since fromJson reads it back from the "sn" key inside "c";
        // extras, adapter and networkConfig are not written either.
        try {
            json.put("n", name);
            json.put("c", config);
            json.put("t", timestamp);
        } catch (JSONException ignored) {
        }
        return json;
    }

    @Override
    public String toString() {
        return getDisplayName();
    }
}
