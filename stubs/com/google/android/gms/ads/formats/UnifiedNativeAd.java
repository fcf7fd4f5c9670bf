/* Stand-in for the Play services ads SDK's UnifiedNativeAd (not served); plain, called members only.
   Headline, body and call to action name the ad unit; the icon is <unit id>/icon.png. */
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.net.Uri;

import com.google.android.gms.ads.VideoController;

import java.util.Collections;
import java.util.List;

public class UnifiedNativeAd extends NativeAd {
    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }

    private final String adUnitId;
    private final int index;

    public UnifiedNativeAd(Context context, String adUnitId, int index) {
        this.adUnitId = adUnitId;
        this.index = index;
    }

    public String getHeadline() {
        return "Ad " + index + " of " + adUnitId;
    }

    public String getBody() {
        return "Text of ad " + index + " of " + adUnitId;
    }

    public String getCallToAction() {
        return "Open";
    }

    public NativeAd.Image getIcon() {
        return new NativeAd.Image(Uri.parse(adUnitId + "/icon.png"));
    }

    public List<NativeAd.Image> getImages() {
        // Always empty in this stub; the SDK lists the ad's images.
        return Collections.emptyList();
    }

    public VideoController getVideoController() {
        return new VideoController();
    }

    /**
     * Frees nothing in this stub, unlike the SDK.
     */
    public void destroy() {
    }
}
