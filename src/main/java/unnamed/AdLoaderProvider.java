/*
 * Declares the factory for ad objects. It wraps a native ad for a context, which may throw any
 * exception, and turns an ad view into a banner, interstitial or rewarded handle.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;

import com.adclient.android.sdk.nativeads.AdClientNativeAd;
import com.adclient.android.sdk.view.AbstractAdClientView;

public interface AdLoaderProvider {
    BaseNativeAdNetwork initNativeAdWrapper(@NonNull Context context, AdClientNativeAd nativeAd) throws Exception;

    ViewTarget loadAd(AbstractAdClientView adView, boolean always);

    InterstitialLoader loadInterstitial(Context context, AbstractAdClientView adView);

    RewardedTarget loadRewarded(Context context, AbstractAdClientView adView);
}
