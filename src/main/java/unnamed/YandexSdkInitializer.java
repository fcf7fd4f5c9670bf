/*
 * Passes the stored consent choice to the Yandex SDK each time it is called; the api key is only
 * written to the log.
 */
package unnamed;

import android.content.Context;

import com.adclient.android.sdk.util.AdClientLog;
import com.epomapps.android.consent.model.ConsentStatus;
import com.yandex.mobile.ads.MobileAds;

/**
 * Sets up the Yandex ads SDK before a load: like AdMobAdNetworkAdapter.initialize, it hands the
 * stored consent on at every call, so a changed choice reaches Yandex on the next request.
 */
public final class YandexSdkInitializer {
    private YandexSdkInitializer() {
    }

    public static void initialize(Context context, String apiKey) {
        AdClientLog.d("AdClientSDK", "[YANDEX] initialize, api key " + apiKey);
        // Only PERSONALIZED gives consent true; every other status passes false.
        MobileAds.setUserConsent(ConsentManager.getInstance(context).getConsentStatus() == ConsentStatus.PERSONALIZED);
    }
}
