/*
 * Subclasses supply the four getProvided methods, which may throw; the AdLoaderProvider entry
 * points call them and, for views, interstitials and rewarded ads, turn any exception into a log
 * line, a failure callback on the parent view and a null result. Native requests are passed
 * through unguarded, so their exceptions reach the caller.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;

import com.adclient.android.sdk.listeners.ClientAdListener;
import com.adclient.android.sdk.nativeads.AdClientNativeAd;
import com.adclient.android.sdk.type.AdType;
import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A network the AdClient SDK loads as a plug-in: it hands out a banner, interstitial, rewarded and
 * native wrapper per request. The SDK asks through AdLoaderProvider, whose four methods are these.
 */
public abstract class BaseAdNetwork implements AdLoaderProvider {
    /**
     * Used here only in log messages; subclasses may read it.
     */
    protected final AdNetworkType adNetwork;

    public BaseAdNetwork(AdNetworkType adNetwork) {
        this.adNetwork = adNetwork;
    }

    /** Throws when the parameter is missing. */
    protected String getAdNetworkParameter(JSONObject customParams, AdNetworkParameter parameter) throws JSONException {
        // The key is the enum constant's name, so a constant named FOO is read from "FOO".
        return customParams.getString(parameter.name());
    }

    public abstract ViewTarget getProvidedView(Context context, AdType adType, AbstractAdClientView parentView, boolean isCachingManagerRegistered) throws Exception;

    public abstract InterstitialLoader getProvidedInterstitial(Context context, AbstractAdClientView parentView) throws Exception;

    public abstract RewardedTarget getProvidedRewarded(Context context, AbstractAdClientView parentView) throws Exception;

    public abstract BaseNativeAdNetwork getProvidedNativeAd(@NonNull Context context, @NonNull AdClientNativeAd abstractNativeAd) throws Exception;

    @Override
    public BaseNativeAdNetwork initNativeAdWrapper(@NonNull Context context, AdClientNativeAd nativeAd) throws Exception {
        return getProvidedNativeAd(context, nativeAd);
    }

    @Override
    public ViewTarget loadAd(AbstractAdClientView adView, boolean always) {
        try {
            // The context and ad type come from the view itself, unlike the interstitial and
            // rewarded paths, which take a separate context.
            return getProvidedView(adView.getContext(), adView.getAdType(), adView, always);
        } catch (Exception e) {
            return failed(adView, e);
        }
    }

    @Override
    public InterstitialLoader loadInterstitial(Context context, AbstractAdClientView adView) {
        try {
            return getProvidedInterstitial(context, adView);
        } catch (Exception e) {
            return failed(adView, e);
        }
    }

    @Override
    public RewardedTarget loadRewarded(Context context, AbstractAdClientView adView) {
        try {
            return getProvidedRewarded(context, adView);
        } catch (Exception e) {
            return failed(adView, e);
        }
    }

    /** A request that could not start is the view's failed ad. */
    private <T> T failed(AbstractAdClientView adView, Exception e) {
        AdClientLog.d("AdClientSDK", "[" + adNetwork + "] [" + adView.getAdType() + "]: " + e.getMessage(), e);
        ClientAdListener listener = adView.getClientListener();
        // With no client listener the failure is only logged.
        if (listener != null) listener.onFailedToReceiveAd(adView);
        return null;
    }
}
