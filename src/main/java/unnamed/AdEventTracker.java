/*
 * Turns network clicks and load results into ClickReport and Impression objects, stamps each with
 * this tracker's format and size, and schedules them unless the adapter carries the matching
 * suppress flag. trackResponse is a thin path into trackImpression that takes its two flags from
 * the network order.
 */
package unnamed;

import org.json.JSONObject;

/**
 * Builds and schedules click and impression reports. adSize is copied into each report and
 * stays null unless assigned.
 */
public final class AdEventTracker {
    public AdFormat adType;
    public BannerSizeKey adSize;

    public AdEventTracker(AdFormat adType) {
        this.adType = adType;
    }

    public final void trackResponse(NetworkOrder response, NetworkAdapter ad, ConsentInfo networkInfo, JSONObject networkDetails) {
        // The order's flagged value becomes appRequired and its finished value becomes fillFlag.
        trackImpression(response.flagged, response.finished, ad, networkInfo, networkDetails);
    }

    public final void trackClick(NetworkAdapter ad, boolean externalClick) {
        // Clicks are not reported for hosts in NO_CLICK_REPORT. Impressions are skipped for hosts in
        // NO_IMPRESSION_REPORT instead.
        if (!ad.hasMode(Flags.NO_CLICK_REPORT)) {
            String adNetworkName = ad.getNetwork().getName();

            ClickReport report = new ClickReport();
            report.adFormat = this.adType;
            report.adSize = this.adSize;
            // externalClick is carried as appRequired, and adInfo is always cleared.
            report.appRequired = externalClick;
            report.clickName = adNetworkName;
            report.adInfo = null;
            report.schedule();
        }
    }

    public final void trackImpression(boolean appRequired, boolean finished, NetworkAdapter ad,
                      ConsentInfo networkInfo, JSONObject networkDetails) {
        if (!ad.hasMode(Flags.NO_IMPRESSION_REPORT)) {
            String adName = ad.getNetwork().getName();

            Impression report = new Impression();
            report.adFormat = this.adType;
            report.adSize = this.adSize;
            report.appRequired = appRequired;
            report.fillFlag = finished;
            report.adName = adName;
            report.networkDetails = networkDetails;
            report.networkInfo = networkInfo;
            // Every impression built here has no inventory and is marked as a bid.
            report.inventory = null;
            report.bid = true;
            report.schedule();
        }
    }
}
