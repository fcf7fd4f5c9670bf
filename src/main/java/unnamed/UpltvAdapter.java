/*
 * Loads and shows an UPLTV interstitial, with placement used directly as the SDK placement id.
 * requestAd posts the load to the inherited handler and schedules a 30 second timeout. The load
 * callback and the timeout race on callbackFired, so the AdCallback hears only the first outcome.
 * A separate listener handles display, counting capped impressions, and close, which also pauses
 * ads. destroy releases the SDK ad but keeps the field.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;

import com.up.ads.UPInterstitialAd;
import com.up.ads.wrapper.interstitial.UPInterstitialAdListener;
import com.up.ads.wrapper.interstitial.UPInterstitialLoadCallback;

public class UpltvAdapter extends AdNetworkAdapter {
    private UPInterstitialAd interstitialAd;

    /**
     * Records whether loaded, failed or timeout has already been delivered for the current
     * request.
     */
    private boolean callbackFired; //加载完成回调是否被调用过

    public UpltvAdapter(Application application, AdManager adManager, String name, String placement, int limit, boolean hidden) {
        super(application, adManager, name, placement, limit, hidden);
    }

    @Override
    public synchronized void requestAd(AdCallback callback) {
        //placement - placementId
        if(placement == null || placement.isEmpty() || AppContext.getActivity() == null){
            callback.onFailed();
            return;
        }
        callbackFired = false;
        Runnable loadTask = ()->loadInterstitial(callback);
        handler.post(loadTask);
        // The timer runs on a Handler bound to the calling thread's Looper and fires after 30000
        // ms, twice the delay used by the other adapters.
        new Handler().postDelayed(()->onLoadTimeout(loadTask, callback), 30000);

    }

    private void loadInterstitial(AdCallback callback){
        reporter.reportRequest(adManager.getVersion(),category(),name());
        interstitialAd = new UPInterstitialAd(AppContext.getActivity(),placement);
        // Set before load, so display and close events are wired for whichever ad the SDK loads.
        interstitialAd.setUpInterstitialAdListener(new UPInterstitialAdListener() {

            @Override
            public void onClosed() {
                callback.onClosed();
                adManager.pauseAds();
            }

            @Override
            public void onDisplayed() {
                if(limit>0){
                    adManager.recordImpression(FrequencyCapStore.joinKey(category(),name()));
                }
                reporter.reportShown(adManager.getVersion(),category(),name());
            }

            @Override
            public void onClicked() {

            }
        });
        interstitialAd.load(new UPInterstitialLoadCallback() {
            @Override
            public void onLoadFailed(String placementId) {
                if (!callbackFired) {
                    callbackFired = true;
                    // Failures carry code 0, and the returned placement id is sent as the message.
                    reporter.reportFailed(adManager.getVersion(), category(), name(),0,placementId);
                    callback.onFailed();
                }
                // Destroys the ad after every failure, including ones that arrive after a timeout.
                destroy();
            }

            @Override
            public void onLoadSuccessed(String placementId) {
                if (!callbackFired) {
                    callbackFired = true;
                    reporter.reportLoaded(adManager.getVersion(),category(),name());
                    callback.onLoaded();
                } else {
                    // A success arriving after a timeout or earlier failure releases the ad
                    // instead of reporting it.
                    destroy();
                }
            }
        });
    }

    private void onLoadTimeout(Runnable loadTask,AdCallback callback) {
        if (!callbackFired) {
            reporter.reportTimeout(adManager.getVersion(), category(), name());
            callbackFired = true;
            // Cancels the load only if the handler has not started it yet.
            handler.removeCallbacks(loadTask);
            callback.onFailed();
        }
    }

    @Override
    public void show(Activity activity) {
        // isReady guards the call, so an ad that was destroyed or never loaded is simply not
        // shown.
        if(interstitialAd != null && interstitialAd.isReady()){
            interstitialAd.show();
        }
    }

    public void destroy() {
        // Releases the SDK object but leaves the field set; the next request replaces it.
        if(interstitialAd!=null){
            interstitialAd.destroy();
        }
    }

    /**
     * Serves as the report category and as the first part of the frequency cap key.
     */
    public String category() {
        return "upltv";
    }
}
