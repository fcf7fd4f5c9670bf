/*
 * Holds one asset of an ad unit with its source URL and a string map of values. List values such
 * as tracking URLs are stored as JSON array text and parsed back by getTrackingUrls().
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** An asset of an ad unit: its source and the keyed values read from the VAST creative. */
public class AdAsset {
    public RtbAd adUnit;
    public RtbAssetType type;
    public boolean flag;
    /** True once the file is stored under MediaFileUtils.getLocalFileName in the app's files. */
    public boolean cached;
    protected String url;
    /**
     * put() with an existing key replaces the earlier value.
     */
    private Map<String, String> values = new HashMap<>();

    public AdAsset(RtbAd adUnit, RtbAssetType type, boolean flag, String url) {
        this.adUnit = adUnit;
        this.type = type;
        this.flag = flag;
        this.url = url;
    }

    public String get(String key) {
        return this.values.get(key);
    }

    public String getAttribute(String key) {
        return this.get(key);
    }

    public void put(String key, String value) {
        this.values.put(key, value);
    }

    /** Lists are kept as a JSON array. */
    public void put(String key, List<String> value) {
        this.values.put(key, new JSONArray(value).toString());
    }

    /**
     * A missing key or text that is not a JSON array yields an empty list; if parsing fails
     * partway, the URLs read before the failure are kept.
     */
    public List<String> getTrackingUrls(String key) {
        List<String> urls = new ArrayList<>();
        try {
            JSONArray a = new JSONArray(this.get(key));
            for (int i = 0; i < a.length(); i++) {
                urls.add(a.getString(i));
            }
        } catch (JSONException | NullPointerException ignore) {
        }
        return urls;
    }

    public boolean hasUrl() {
        return this.url != null;
    }

    public URL toUrl() throws MalformedURLException {
        // hasUrl() checks only for null, so a non-null url can still throw here.
        return new URL(this.url);
    }

    /** The media file's own URL ("u"). */
    public String getUriString() {
        return this.get("u");
    }

    public String getUrl() {
        return this.url;
    }

    public boolean isCached() {
        return this.cached;
    }

    public String getName() {
        // Returns the asset type's enum name.
        return this.type.name();
    }
}
