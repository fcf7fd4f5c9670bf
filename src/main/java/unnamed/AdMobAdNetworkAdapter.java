/*
 * Builds AdMob ad providers from a JSON parameter object: the constructor reads an application id,
 * tolerating its absence, and an ad unit id, which must be present. The banner, interstitial and
 * rewarded getters call initialize before creating their wrapper. initialize starts MobileAds once
 * per process when an application id exists, then copies the app's own consent status into the
 * Google consent library on every call. The native path only hands both ids to
 * AdMobNativeAdAdapter and does not call initialize here.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.adclient.android.sdk.nativeads.AdClientNativeAd;
import com.adclient.android.sdk.type.AdType;
import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.android.gms.ads.MobileAds;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class AdMobAdNetworkAdapter extends BaseAdNetwork {
    /**
     * Static, so one flag is shared by every adapter instance; it is set after the first
     * MobileAds.initialize call and checked before each later one.
     */
    private static AtomicBoolean initializeFired = new AtomicBoolean(false);
    private String applicationId;
    private String adUnitId;

    public AdMobAdNetworkAdapter(AdNetworkType networkType, JSONObject customParams) throws JSONException {
        super(networkType);
        // A lookup failure is only logged, leaving applicationId null; initialize then skips
        // MobileAds start-up but still applies consent.
        try {
            this.applicationId = getAdNetworkParameter(customParams, AdNetworkParameter.APPLICATION_ID);
        } catch (Exception e) {
            AdClientLog.d("AdClientSDK", "[ADMOB] error of retrieving applicationId");
        }
        // Not wrapped, so a missing ad unit parameter throws out of the constructor and no adapter
        // is created.
        this.adUnitId = getAdNetworkParameter(customParams, AdNetworkParameter.PUBLISHER_ID);
    }

    @Override
    public ViewTarget getProvidedView(Context context, AdType adType, AbstractAdClientView parentView, boolean isCachingManagerRegistered) throws Exception {
        initialize(context, applicationId);
        return BannerWrapper.getWrapper(context, parentView, adType, adUnitId);
    }

    @Override
    public InterstitialLoader getProvidedInterstitial(Context context, AbstractAdClientView parentView) throws Exception {
        initialize(context, applicationId);
        return InterstitialWrapper.getWrapper(context, parentView, adUnitId);
    }

    @Override
    public RewardedTarget getProvidedRewarded(Context context, AbstractAdClientView parentView) throws Exception {
        initialize(context, applicationId);
        return RewardedWrapper.getWrapper(context, parentView, adUnitId);
    }

    @Override
    public BaseNativeAdNetwork getProvidedNativeAd(@NonNull Context context, @NonNull AdClientNativeAd nativeAd) throws Exception {
        return new AdMobNativeAdAdapter(context, nativeAd, applicationId, adUnitId);
    }

    /**
     * A null or empty applicationId skips SDK start-up entirely. The consent update below runs on
     * every call, so a consent change made between requests reaches the Google library at the next
     * banner, interstitial or rewarded request.
     */
    public static void initialize(Context context, String applicationId) throws Exception {
        if (!TextUtils.isEmpty(applicationId)) {
            if (!initializeFired.get()) {
                MobileAds.initialize(context, applicationId);
                initializeFired.compareAndSet(false, true);
            }
        }

        initGDPR(context);
    }

    private static void initGDPR(Context context) throws Exception {
        ConsentInformation consentInformation = ConsentInformation.getInstance(context);
        consentInformation.setConsentStatus(getConsentStatus(context));
    }

    /**
     * Maps the app's consent enum onto Google's by constant name. Any value not listed falls out
     * of the switch to UNKNOWN. A null status makes the enum switch throw NullPointerException,
     * which propagates out of initialize.
     */
    private static ConsentStatus getConsentStatus(Context context) throws Exception {
        com.epomapps.android.consent.model.ConsentStatus consentStatus =
                ConsentManager.getInstance(context).getConsentStatus();

        switch (consentStatus) {
            case UNKNOWN:
                return ConsentStatus.UNKNOWN;
            case NON_PERSONALIZED:
                return ConsentStatus.NON_PERSONALIZED;
            case PERSONALIZED:
                return ConsentStatus.PERSONALIZED;
        }
        return ConsentStatus.UNKNOWN;
    }
}
