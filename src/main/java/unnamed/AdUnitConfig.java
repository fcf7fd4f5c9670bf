/*
 * Base for per-network ad unit configs: the constructor reads the shared optional keys, subclasses
 * then read their own, and getAdType tags any parse error with the network. Fields left null mean
 * the server sent no value.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AdUnitConfig {
    public String slotName = null;

    public Integer refreshSeconds = null;
    /**
     * Kept in seconds and exposed only as milliseconds through getCacheMillis.
     */
    protected Integer cacheExpiry = null;
    public boolean fullscreen = false;

    protected abstract String getAdType();

    /**
     * Every key is optional and keeps its default when absent. A present value of the wrong type
     * raises AdConfigException tagged with getAdType().
     */
    public AdUnitConfig(JSONObject jsonObj) throws AdConfigException {
        try {
            if (jsonObj.has("sn")) {
                slotName = jsonObj.getString("sn");
            }

            if (jsonObj.has("f")) {
                refreshSeconds = jsonObj.getInt("f");
            }

            if (jsonObj.has("ce")) {
                this.cacheExpiry = jsonObj.getInt("ce");
            }

            if (jsonObj.has("fd")) {
                fullscreen = jsonObj.getBoolean("fd");
            }
        } catch (JSONException e) {
            // getAdType is called during the base constructor, before subclass fields are set.
            throw new AdConfigException(getAdType(), e);
        }
    }

    public final Long getCacheMillis() {
        if (cacheExpiry == null) {
            return null;
        } else {
            // The 1000L operand widens the product to long, e.g. 3600 seconds gives 3600000 with
            // no int overflow.
            return cacheExpiry * 1000L;
        }
    }

    /**
     * Defaults to an empty map that cannot be modified; subclasses may override it with their own
     * extras.
     */
    public Map<String, String> getExtras() {
        return Collections.emptyMap();
    }
}
