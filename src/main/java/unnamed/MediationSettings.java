/*
 * Turns the server's settings JSON into typed fields, using a default wherever an optional key is
 * absent. It keeps the source object so toJson can hand it back with the receive time added under
 * "t", which fromJson reads again, so the two round-trip.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The settings the server sends for an app key. Keys: "v" version, "b" blocked, "l" limited,
 * "msi" min show interval ms, "icd" interstitial cooldown ms, "dto" deferred show timeout ms,
 * "ap" formats that may show while networks are pending, "mcl" max concurrent loads, "msl" max
 * successful loads, "mld" max loading duration ms, "pf" allowed privacy features, "n" the networks'
 * configs by name, "cs" the user's consent status and "si" its consent session.
 */
public final class MediationSettings {
    public long version;
    public boolean blocked;
    public boolean limited;
    public boolean expired;
    /** When the settings were received. */
    public long timestamp;
    public long minShowIntervalMillis;
    public long interstitialCooldownMillis;
    /**
     * These initial values are what fromJson keeps when a key is missing. For {"v":1} alone,
     * deferredTimeoutMillis stays 8000, maxConcurrentLoads 2, maxSuccessLoads 1,
     * maxLoadingDurationMillis 30000 and assetRetries 3.
     */
    public long deferredTimeoutMillis = 8000;
    /** Loader slots by position: max concurrent loads, max successful loads, max duration. */
    public int maxConcurrentLoads = 2;
    public int maxSuccessLoads = 1;
    public long maxLoadingDurationMillis = 30000;
    /** "fd": banners may use every network, not only those with bid caching. */
    public boolean filteringDisabled;
    /** Native assets: "ar" download retries, "amw"/"amh" the largest decoded size in px. */
    public int assetRetries = 3;
    public Integer maxWidth;
    public Integer maxHeight;
    List<String> pendingFormats = new ArrayList<>();
    List<String> features = new ArrayList<>();
    public JSONObject networks = new JSONObject();
    public UserConsentStatus consentStatus;
    public String sessionId;
    public boolean reportPlayerErrors;
    private JSONObject json;

    public boolean allowsPending(AdFormat format) {
        // Compares format.value with the strings read from "ap". If "ap" is absent the list is
        // empty, so no format is allowed.
        return pendingFormats.contains(format.value);
    }

    public int getMaxSuccessLoads(AdFormat format) {
        // The format argument is not consulted; every format gets the single "msl" value.
        return maxSuccessLoads;
    }

    public JSONObject getNetworkConfig(String name) {
        return networks.optJSONObject(name);
    }

    public static boolean isEnabled(MediationSettings settings, PrivacyFeature feature) {
        return settings.features.contains(feature.value);
    }

    public JSONObject toJson() {
        try {
            // Copying through toString leaves the kept json unchanged when "t" is added. If that
            // fails, the original is returned without the timestamp.
            return new JSONObject(json.toString()).put("t", timestamp);
        } catch (JSONException e) {
            return json;
        }
    }

    public static MediationSettings fromJson(JSONObject json) throws JSONException {
        MediationSettings s = new MediationSettings();
        s.json = json;
        // "v" is the one required key: getLong throws JSONException when it is missing or not a
        // number, and the whole parse fails.
        s.version = json.getLong("v");
        s.blocked = json.optBoolean("b");
        s.limited = json.optBoolean("l");
        s.expired = json.optBoolean("e");
        s.timestamp = json.optLong("t");
        s.reportPlayerErrors = json.optBoolean("rpe");
        s.minShowIntervalMillis = json.optLong("msi");
        s.interstitialCooldownMillis = json.optLong("icd");
        s.deferredTimeoutMillis = json.optLong("dto", s.deferredTimeoutMillis);
        s.maxConcurrentLoads = json.optInt("mcl", s.maxConcurrentLoads);
        s.maxSuccessLoads = json.optInt("msl", s.maxSuccessLoads);
        s.maxLoadingDurationMillis = json.optLong("mld", s.maxLoadingDurationMillis);
        s.filteringDisabled = json.optBoolean("fd");
        s.assetRetries = json.optInt("ar", s.assetRetries);
        // Unlike the other options, a present "amw" or "amh" that cannot be read as an int throws
        // instead of falling back. Absent keys leave the fields null.
        if (json.has("amw")) s.maxWidth = json.getInt("amw");
        if (json.has("amh")) s.maxHeight = json.getInt("amh");
        JSONArray ap = json.optJSONArray("ap");
        for (int i = 0; ap != null && i < ap.length(); i++) s.pendingFormats.add(ap.getString(i));
        JSONArray pf = json.optJSONArray("pf");
        for (int i = 0; pf != null && i < pf.length(); i++) s.features.add(pf.getString(i));
        JSONObject n = json.optJSONObject("n");
        if (n != null) s.networks = n;
        if (json.has("cs")) s.consentStatus = UserConsentStatus.fromValue(json.getString("cs"));
        // The null fallback leaves sessionId null when "si" is absent.
        s.sessionId = json.optString("si", null);
        return s;
    }
}
