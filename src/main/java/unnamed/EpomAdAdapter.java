/*
 * Loads and shows an AdClient interstitial for one waterfall slot under category epom. requestAd
 * fails at once without a placement. Otherwise it reports the request, passes the placement as the
 * ad place key in a configuration map, and installs a listener that reports loaded, failed and
 * shown events and relays load, failure and close to the callback; then it loads. Each request
 * replaces the previous interstitial, and show displays only a loaded one.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;

import com.adclient.android.sdk.listeners.ClientAdListener;
import com.adclient.android.sdk.type.ParamsType;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.adclient.android.sdk.view.AdClientInterstitial;

import java.util.HashMap;

/**
 * Epom (AdClient SDK) - interstitial; placement is the ad place key.
 */
public class EpomAdAdapter extends AdNetworkAdapter {
    private AdClientInterstitial interstitial;

    public EpomAdAdapter(Application application, AdManager adManager, String name, String placement, int limit, boolean hidden) {
        super(application, adManager, name, placement, limit, hidden);
    }

    @Override
    public void requestAd(AdCallback callback) {
        if (placement == null || placement.isEmpty()) {
            callback.onFailed();
            return;
        }
        reporter.reportRequest(adManager.getVersion(), category(), name());
        HashMap<ParamsType, Object> configuration = new HashMap<>();
        configuration.put(ParamsType.AD_PLACE_KEY, placement);
        interstitial = new AdClientInterstitial(application);
        interstitial.setConfiguration(configuration);
        interstitial.setClientListener(new ClientAdListener() {
            @Override
            public void onReceivedAd(AbstractAdClientView view) {
                reporter.reportLoaded(adManager.getVersion(), category(), name());
                callback.onLoaded();
            }

            @Override
            public void onFailedToReceiveAd(AbstractAdClientView view) {
                // This SDK callback carries no error code, so failures are always reported with
                // code 0.
                reporter.reportFailed(adManager.getVersion(), category(), name(), 0);
                callback.onFailed();
            }

            @Override
            public void onShowAdScreen(AbstractAdClientView view) {
                // An impression counts toward the frequency cap only for slots with a positive
                // limit.
                if (limit > 0) {
                    adManager.recordImpression(FrequencyCapStore.joinKey(category(), name()));
                }
                reporter.reportShown(adManager.getVersion(), category(), name());
            }

            @Override
            public void onClosedAd(AbstractAdClientView view) {
                callback.onClosed();
                // The callback hears of the close before the manager pauses ads.
                adManager.pauseAds();
            }

            @Override
            public void onClickedAd(AbstractAdClientView view) {
            }
        });
        interstitial.load();
    }

    @Override
    public void show(Activity activity) {
        if (interstitial != null && interstitial.isAdLoaded()) {
            interstitial.show();
        }
    }

    public String category() {
        return "epom";
    }
}
