/*
 * Holds the data of an ad that arrives inside the network order, filled from its JSON config;
 * width and height stay null when the config leaves them out.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** An ad the library shows itself; id names it in click reports. */
public class RtbAd {
    public String id;
    public String campaignId;
    /** HTML markup of an HTML ad; null for a video ad. */
    public String html;
    /** Skip offset set by the server (clock or %), before the media file's own. */
    public String skipOffset;
    public Integer width;
    public Integer height;
    /**
     * Starts as an empty mutable list; getAssets returns this same list, not a copy.
     */
    public List<AdAsset> assets = new ArrayList<>();

    public List<AdAsset> getAssets() {
        return this.assets;
    }
}
