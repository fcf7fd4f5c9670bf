/*
 * Parses the shared per-network settings from a JSON object and answers timeout, placement and
 * format questions from them. The constructor reads each required key and fills three lookup
 * collections keyed by AdFormat. A subclass supplies the network name used when a parse failure is
 * wrapped. The final methods only read these collections: getTimeoutMillis falls back to the
 * default timeout, hasBlockedSource checks configured placement ids against a caller's list, and
 * isFormatBlocked tests membership in the allowed list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class AdNetworkConfig {

    /** 特化用，广告商名称 */
    protected abstract String getNetworkName();

    /**
     * Timeout in seconds per format; a format without an entry uses defaultTimeout.
     */
    Map<AdFormat, Integer> timeoutsByFormat = new HashMap<>();
    Map<AdFormat, List<String>> placementsByFormat = new HashMap<>();
    List<AdFormat> allowedFormats = new ArrayList<>();
    public Long retryDelay = null;

    public ConsentPolicy consentPolicy;
    int defaultTimeout;

    public boolean bidCaching;
    public int minAdLoadLimit;
    public boolean videoEnabled;
    public double viewabilityThreshold;

    /**
     * A missing or mistyped required key raises JSONException, which is rethrown as
     * ConfigParseException carrying getNetworkName(), so the constructor never returns a
     * half-filled object. Only fnfrt is optional.
     */
    public AdNetworkConfig(JSONObject configJson) throws ConfigParseException {
        try {
            consentPolicy = ConsentPolicy.fromValue(configJson.getString("ucp"));
            defaultTimeout = configJson.getInt("to");

            JSONObject timeouts = configJson.getJSONObject("oto");
            for (Iterator<String> it = timeouts.keys(); it.hasNext(); ) {
                try {
                    // Keys for which AdFormat.fromValue throws IllegalStateException are skipped.
                    // The value is then read back through format.key, so that key must name an
                    // entry of this object, or the JSONException ends the whole parse.
                    AdFormat format = AdFormat.fromValue(it.next());
                    timeoutsByFormat.put(format, timeouts.getInt(format.key));
                } catch (IllegalStateException ignored) {
                }
            }

            JSONObject placements = configJson.getJSONObject("nnacl");
            for (Iterator<String> it = placements.keys(); it.hasNext(); ) {
                try {
                    AdFormat format = AdFormat.fromValue(it.next());
                    List<String> value = new ArrayList<>();
                    // The id list keeps the JSON order, duplicates included.
                    JSONArray idArray = placements.getJSONArray(format.key);
                    for (int idx = 0; idx < idArray.length(); idx++)
                        value.add(idArray.getString(idx));
                    placementsByFormat.put(format, value);
                } catch (IllegalStateException ignored) {
                }
            }

            JSONArray formats = configJson.getJSONArray("uat");
            for (int idx = 0; idx < formats.length(); idx++) {
                try {
                    // Unknown format names are dropped, so the allowed list holds only recognised
                    // formats, possibly with repeats.
                    AdFormat format = AdFormat.fromValue(formats.getString(idx));
                    allowedFormats.add(format);
                } catch (IllegalStateException ignored) {
                }
            }

            // Without fnfrt, retryDelay stays null rather than zero.
            if (configJson.has("fnfrt")) {
                retryDelay = configJson.getLong("fnfrt");
            }

            bidCaching = configJson.getBoolean("bcp");
            minAdLoadLimit = configJson.getInt("mnatl");

            videoEnabled = configJson.getBoolean("nve");
            viewabilityThreshold = configJson.getDouble("mpvvi");
        } catch (JSONException e) {
            throw new ConfigParseException(getNetworkName(), e);
        }
    }

    /**
     * 该格式配置的广告位ID中是否有任一出现在 sources 中
     */
    public final boolean hasBlockedSource(AdFormat format, List<String> sources) {
        // A format with no configured ids gets an empty list, so the result for it is false.
        List<String> targets = placementsByFormat.get(format);
        if (targets == null) {
            targets = Collections.emptyList();
        }
        // Here blocked means that no match has been found yet, and the loop stops at the first id
        // that sources contains. Example: ids [a, b] and sources [b] leave blocked true after a
        // and false after b, so the method returns true.
        boolean blocked = true;
        for (Iterator<String> it = targets.iterator(); blocked && it.hasNext(); ) {
            blocked = !sources.contains(it.next());
        }
        return !blocked;
    }

    public final long getTimeoutMillis(AdFormat format) {
        Integer seconds = timeoutsByFormat.get(format);
        if (seconds == null) {
            seconds = defaultTimeout;
        }
        // The multiplication is done in long, so a large seconds value cannot overflow int; a
        // configured 5 gives 5000.
        return seconds * 1000L;
    }

    /**
     * Formats absent from the uat list count as blocked, so an empty list blocks every format.
     */
    public final boolean isFormatBlocked(AdFormat format) {
        return !allowedFormats.contains(format);
    }
}
