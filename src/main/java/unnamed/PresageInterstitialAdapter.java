/*
 * Loads and shows a Presage interstitial for the ad manager and reports each stage to the
 * reporter. requestAd checks its input, posts the SDK load onto the inherited handler and
 * schedules a 15 second timeout. The SDK callbacks and that timeout race on callbackFired, so only
 * the first outcome reaches the AdCallback. show displays the ad only once the SDK reports it
 * loaded. Display records a frequency-capped impression, and close pauses further ads.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;

import io.presage.Presage;
import io.presage.interstitial.PresageInterstitial;
import io.presage.interstitial.PresageInterstitialCallback;

/**
 * Presage - 插屏
 */
public class PresageInterstitialAdapter extends AdNetworkAdapter {
    private PresageInterstitial interstitial;

    /**
     * Set by whichever of loaded, not loaded, error or timeout happens first, and reset at the
     * start of each request.
     */
    private boolean callbackFired; //加载完成回调是否被调用过

    public PresageInterstitialAdapter(Application application, AdManager adManager, String name, String placement, int limit, boolean hidden) {
        super(application, adManager, name, placement, limit, hidden);
    }

    @Override
    public void requestAd(AdCallback callback) {
        //placement - apiKey,name-广告名称
        if (placement == null || placement.isEmpty() || AppContext.getActivity() == null) {
            callback.onFailed();
            return;
        }
        callbackFired = false;
        Runnable loadTask = ()->loadInterstitial(callback);
        handler.post(loadTask);
        // new Handler() binds to the calling thread's Looper, so this method must run on a thread
        // that has one.
        new Handler().postDelayed(()->onLoadTimeout(loadTask, callback), 15000L);
    }

    private void loadInterstitial(AdCallback callback){
        reporter.reportRequest(adManager.getVersion(),category(),name());
        // The SDK is started with the key before an interstitial is created, because error code 5
        // means start was not called.
        Presage.getInstance().start(placement, AppContext.getActivity());

        interstitial = new PresageInterstitial(AppContext.getActivity());
        interstitial.setInterstitialCallback(new PresageInterstitialCallback() {
            @Override
            public void onAdLoaded() {
                if (!callbackFired) {
                    callbackFired = true;
                    reporter.reportLoaded(adManager.getVersion(),category(),name());
                    callback.onLoaded();
                } else {
                    // A load that arrives after a timeout or another outcome has already been
                    // reported is discarded rather than delivered.
                    destroy();
                }
            }
            @Override
            public void onAdNotAvailable() {

            }
            @Override
            public void onAdNotLoaded() {
                if (!callbackFired){
                    callbackFired = true;
                    reporter.reportFailed(adManager.getVersion(),category(),name(),0,errorMessage(0));
                    callback.onFailed();
                }
                // Runs whether or not this failure was the first outcome, so a failed ad is never
                // left for show.
                destroy();
            }
            @Override
            public void onAdError(int errorCode) {
                if (!callbackFired) {
                    callbackFired = true;
                    reporter.reportFailed(adManager.getVersion(),category(),name(),errorCode,errorMessage(errorCode));
                    callback.onFailed();
                }
                destroy();
            }
            @Override
            public void onAdDisplayed() {
                // Impressions are only counted when a positive frequency limit is configured; the
                // key combines category and name.
                if(limit>0){
                    adManager.recordImpression(FrequencyCapStore.joinKey(category(),name()));
                }
                reporter.reportShown(adManager.getVersion(),category(),name());
            }
            @Override
            public void onAdAvailable() {

            }
            @Override
            public void onAdClosed() {
                callback.onClosed();
                adManager.pauseAds();
            }
        });
        interstitial.load();
    }

    private void onLoadTimeout(Runnable loadTask,AdCallback callback) {
        if (!callbackFired) {
            reporter.reportTimeout(adManager.getVersion(), category(), name());
            callbackFired = true;
            // Removing the task only cancels the load if the handler has not yet run it.
            handler.removeCallbacks(loadTask);
            callback.onFailed();
        }
    }

    @Override
    public void show(Activity activity) {
        if (interstitial != null && interstitial.isLoaded()) {
            interstitial.show();
        }
    }

    /**
     * Only clears the field, so show does nothing until the next request creates a new
     * interstitial.
     */
    public void destroy() {
        if (interstitial != null) {
            interstitial = null;
        }
    }

    /**
     * Maps SDK error codes 1 to 5 to text, and any other code falls back to "load failed"; for
     * example, 2 gives "ad disabled" and the 0 sent by onAdNotLoaded gives "load failed".
     */
    private String errorMessage(int code){
        String message = "load failed";
        if(code == 1){
            message = "phone not connected to internet";
        }else if(code == 2){
            message = "ad disabled";
        }else if(code == 3){
            message = "various error (configuration file not synced)";
        }else if(code == 4){
            message = "ad expires in 4 hours if it was not shown";
        }else if(code == 5){
            message = "start method not called";
        }
        return message;
    }

    /**
     * Used with name as the reporting category and as part of the frequency cap key.
     */
    public String category() {
        return "presage";
    }
}
