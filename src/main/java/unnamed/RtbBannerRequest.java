/*
 * Parses an RTB banner config into its fields and into the embedded RtbAd, after the base
 * AdUnitConfig has read the same JSON. The id, markup and optional size are copied onto the ad so
 * it can be shown and reported on its own, and the raw JSON is kept for getJsonResult. Each
 * request owns its own loader through LoaderInfo.
 */
package unnamed;

import org.json.JSONObject;

/**
 * The RTB banner's ad request: its config from the network order carries the ad ("i" id, "html"
 * markup, optional "w"/"h" in dp); error reports carry it as their ad unit.
 */
public class RtbBannerRequest extends AdUnitConfig {
    public Integer width;
    public Integer height;
    public String requestId;
    public final RtbAd ad = new RtbAd();
    private final JSONObject json;
    private final LoaderInfo loaderInfo = new LoaderInfo();

    public RtbBannerRequest(JSONObject json) throws AdConfigException {
        super(json);
        this.json = json;
        this.requestId = json.optString("i", null);
        // Width and height stay null unless the key is present; a key whose value is not a number
        // gives 0 through optInt.
        this.width = json.has("w") ? json.optInt("w") : null;
        this.height = json.has("h") ? json.optInt("h") : null;
        this.ad.id = this.requestId;
        this.ad.html = json.optString("html", null);
        this.ad.width = this.width;
        this.ad.height = this.height;
        // The check runs after every field is set, so a config without "html" fails only at the
        // end, with an error naming RTB.
        if (this.ad.html == null) {
            throw new MissingConfigException("RTB");
        }
    }

    @Override
    protected String getAdType() {
        return "RTB";
    }

    public JSONObject getJsonResult() {
        return this.json;
    }

    public LoaderInfo getLoaderInfo() {
        return this.loaderInfo;
    }

    /** The loader that readies this request's ad. */
    public static final class LoaderInfo {
        public final RtbBannerLoader loader = new RtbBannerLoader();
    }
}
