package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Class for generating summaries for native ads that have been loaded */
public final class NativeAdLoadSummary {
    /** List of native ads */
    private List<MediatedNativeAd> nativeAds = null;

    /** Initialize summary with native ads */
    public NativeAdLoadSummary(List<MediatedNativeAd> nativeAds) {
        // The list is held, not copied, so later changes to it show in the summary. It must not be
        // null.
        this.nativeAds = nativeAds;
    }

    /** Extract ad extras from the AdConfig */
    private static Map<String, String> getAdExtras(MediatedNativeAd ad) {
        AdUnitConfig config = ad.adapter.getConfig();
        if(config != null) {
            return config.getExtras();
        }
        else {
            return Collections.emptyMap();
        }
    }

    /** Describes the encapsulated native ads */
    public final String describeLoadedAds() {
        // A HashMap, so the order of the groups in the text is not fixed.
        Map<String, Integer> counts = new HashMap<>();
        for (MediatedNativeAd ad : nativeAds) {
            String provider = "";
            // Ads are grouped by provider name plus extras, so the same provider with different
            // extras counts separately.
            if (getAdExtras(ad).isEmpty()) {
                provider = ad.network;
            } else {
                provider = ad.network + " (" + AdTextFormatter.join(getAdExtras(ad), ": ", ", ") + ")";
            }

            // A provider seen for the first time starts at 0.
            Integer count = counts.get(provider);
            if (count == null) count = 0;
            counts.put(provider, count + 1);
        }
        return "Some native ads have been loaded: " + AdTextFormatter.joinCounts(counts, " from ", ", ");
    }
}
