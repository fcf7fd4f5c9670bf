package unnamed;

import org.json.JSONObject;

/**
 * Builds and schedules click and impression reports. placement is copied into each report and
 * stays null unless assigned.
 */
public final class AdEventTracker {
    public AdFormat adType;
    public BannerSize2 placement;

    public AdEventTracker(AdFormat adType) {
        this.adType = adType;
    }

    public final void trackResponse(AdResponse response, AdHost ad, NetworkInfo2 networkInfo, JSONObject networkDetails) {
        // flagged is passed as appRequired and finished as fillFlag.
        trackAdEvent(response.flagged, response.finished, ad, networkInfo, networkDetails);
    }

    public final void trackEvent(AdHost ad, boolean externalClick) {
        // Clicks are not reported for hosts in MODE_TWO. Impressions are skipped for hosts in
        // MODE_ONE instead.
        if (!ad.hasMode(Flags.MODE_TWO)) {
            String adNetworkName = ad.getNetworkInfo().getName();

            ClickReport report = new ClickReport();
            report.adType = this.adType;
            report.cubeAd = this.placement;
            report.appRequired = externalClick;
            report.clickName = adNetworkName;
            report.adInfo = null;
            report.schedule();
        }
    }

    public final void trackAdEvent(boolean appRequired, boolean finished, AdHost ad,
                      NetworkInfo2 networkInfo, JSONObject networkDetails) {
        if (!ad.hasMode(Flags.MODE_ONE)) {
            String adName = ad.getNetworkInfo().getName();

            Impression report = new Impression();
            report.adType = this.adType;
            report.cubeAd = this.placement;
            report.appRequired = appRequired;
            report.fillFlag = finished;
            report.adName = adName;
            report.networkDetails = networkDetails;
            report.networkInfo = networkInfo;
            report.inventory = null;
            // Every impression report is sent with bid set to true and no inventory.
            report.bid = true;
            report.schedule();
        }
    }
}
