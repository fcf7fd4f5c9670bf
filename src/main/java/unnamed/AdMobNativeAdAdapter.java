/*
 * Loads one AdMob unified native ad for the AdClient SDK and exposes only its headline, body and
 * call-to-action as text assets. load() initializes AdMob with the application id, then builds a
 * loader that reports load, failure and clicks through the base listener. The loaded ad is kept
 * only so renderView() can tell whether it was destroyed and destroy() can release it; view
 * registration, pause, resume and unregistering do nothing.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.adclient.android.sdk.nativeads.AdClientNativeAd;
import com.adclient.android.sdk.nativeads.asset.AssetType;
import com.adclient.android.sdk.util.AdClientLog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * AdMob native ad for the AdClient SDK: loads one UnifiedNativeAd and hands its texts to the host,
 * which renders them itself.
 */
public class AdMobNativeAdAdapter extends BaseNativeAdNetwork {
    private final String applicationId;
    private final String adUnitId;
    /**
     * Set by the load callback and cleared by destroy(); renderView() throws while it is null.
     */
    private UnifiedNativeAd unifiedNativeAd;

    public AdMobNativeAdAdapter(@NonNull Context context, AdClientNativeAd nativeAd, String applicationId, String adUnitId) throws Exception {
        super(AdNetworkType.ADMOB, context, nativeAd);
        this.applicationId = applicationId;
        this.adUnitId = adUnitId;
    }

    @Override
    protected void load() throws Exception {
        AdMobAdNetworkAdapter.initialize(getContext(), applicationId);
        AdLoader adLoader = new AdLoader.Builder(getContext(), adUnitId)
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
                        addTextAsset(AssetType.TITLE_TEXT, ad.getHeadline());
                        addTextAsset(AssetType.DESCRIPTION_TEXT, ad.getBody());
                        addTextAsset(AssetType.CALL_TO_ACTION_TEXT, ad.getCallToAction());
                        // Assets are added and the ad is stored before the listener is told, so
                        // the host gets a complete ad.
                        unifiedNativeAd = ad;
                        AdClientLog.d("AdClientSDK", "[ADMOB] [NATIVE]: onUnifiedNativeAdLoaded");
                        abstractNativeAdListener.onReceivedAd(getNativeAd(), true);
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // The AdMob error code goes into the message text.
                        abstractNativeAdListener.onFailedToReceiveAd(getNativeAd(), "Error code: " + errorCode);
                    }

                    @Override
                    public void onAdLeftApplication() {
                        // Leaving the app is reported as a click.
                        abstractNativeAdListener.onClickedAd(getNativeAd());
                    }
                })
                .build();
        // Requests exactly one ad.
        adLoader.loadAds(new AdRequest.Builder().build(), 1);
    }

    @Override
    protected void renderView(@NonNull View baseView) throws Exception {
        if (unifiedNativeAd == null) {
            throw new Exception("[ADMOB] Network response destroyed");
        }
    }

    @Override
    protected void registerView(@NonNull View baseView) {
    }

    @Override
    protected void pause() {
    }

    @Override
    protected void resume() {
    }

    @Override
    protected void unregisterViews() {
    }

    @Override
    public void destroy() {
        if (unifiedNativeAd != null) {
            unifiedNativeAd.destroy();
            unifiedNativeAd = null;
        }
    }

    @Override
    protected boolean isHasOwnMediaViewLogic() {
        // Returns false: this adapter supplies no media view of its own, only text assets.
        return false;
    }

    @Override
    protected boolean loadInUiThread() {
        // Asks the base class to run load() on the UI thread.
        return true;
    }

    @Override
    public boolean isRequiredViewsPresent() {
        return true;
    }

    @Override
    public boolean isImpressionsSentBySupportNetwork() {
        return false;
    }

    @Override
    public boolean waitForShowedMinimalTimeFromSupportNetwork() {
        return false;
    }
}
