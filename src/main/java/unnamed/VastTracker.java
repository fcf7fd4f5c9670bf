/*
 * Callers pick a method by kind of ping, and all three funnel into send. send fills the macros of
 * each URL through fill and schedules one TrackingRequest per URL. The two public flags are state
 * for callers to keep and restore; only track sets clickSent itself.
 */
package unnamed;

import android.net.Uri;

import java.util.List;
import java.util.Locale;
import java.util.Random;

/** Sends the VAST pings of a media asset, with its macros filled, through TrackingRequest. */
public final class VastTracker {
    public boolean impressionSent;
    public boolean clickSent;

    public VastTracker(boolean impressionSent, boolean clickSent) {
        this.impressionSent = impressionSent;
        this.clickSent = clickSent;
    }

    public final void track(String label, List<String> urls, AdAsset asset, Long positionMs) {
        if ("Click".equals(label)) {
            // Set before sending, and set even when the URL list is empty.
            this.clickSent = true;
        }
        this.send(label, urls, asset, positionMs, null);
    }

    public final void trackEvent(AdAsset asset, TrackingType event, long positionMs) {
        this.send(event.value, VastUtil.getTrackingUrls(asset, event), asset, positionMs, null);
    }

    public final void trackError(AdAsset asset, VastErrorCode error, Long positionMs) {
        this.send("Error", asset.getTrackingUrls("e"), asset, positionMs, error);
    }

    private void send(String label, List<String> urls, AdAsset asset, Long positionMs, VastErrorCode error) {
        // An empty list sends nothing and logs nothing.
        for (String url : urls) {
            TrackingRequest request = new TrackingRequest();
            request.url = fill(url, asset, positionMs, error);
            SdkLog.info("VAST %seconds: %seconds", label, request.url);
            request.schedule();
        }
    }

    static String fill(String url, AdAsset asset, Long positionMs, VastErrorCode error) {
        // Every [CACHEBUSTING] in the URL gets the same random value, padded to 8 digits, for
        // example 00004217.
        String out = url.replace("[CACHEBUSTING]", String.format(Locale.US, "%08d", new Random().nextInt(100000000)));
        if (error != null) {
            // Without an error code the macro stays in the URL as written.
            out = out.replace("[ERRORCODE]", Integer.toString(error.code));
        }
        if (positionMs != null) {
            long seconds = positionMs / 1000;
            // Hours are not wrapped. For example, 3723456 ms gives 01:02:03.456, which is
            // URL-encoded so the colons become %3A.
            out = out.replace("[CONTENTPLAYHEAD]", Uri.encode(String.format(Locale.US, "%02d:%02d:%02d.%03d", seconds / 3600, (seconds / 60) % 60, seconds % 60, positionMs % 1000)));
        }
        if (asset != null && asset.getUriString() != null) {
            out = out.replace("[ASSETURI]", Uri.encode(asset.getUriString()));
        }
        return out;
    }
}
