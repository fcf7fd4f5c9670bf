/*
 * Loads a Unity Ads video for a waterfall. The first request initialises the SDK with the
 * placement string and waits for the "video" placement to become ready; later requests check
 * readiness at once. callbackFired makes each load report loaded or failed only once, and show
 * plays "video" only when it is ready. Loading, showing and failures are reported through reporter
 * under the category "unity".
 */
package unnamed;

import android.app.Activity;
import android.app.Application;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

/**
 * Unity Ads - 插播视频
 */
public class UnityAdsWaterfallAdapter extends AdNetworkAdapter {

    /**
     * Set once the load outcome is reported. Later ready or error events then skip the callback.
     */
    private boolean callbackFired; //加载完成回调是否被调用过

    public UnityAdsWaterfallAdapter(Application application, AdManager adManager, String name, String placement, int limit, boolean hidden) {
        super(application, adManager, name, placement, limit, hidden);

    }

    @Override
    public void requestAd(AdCallback callback) {
        //placement - apiKey
        if(placement==null || placement.isEmpty()) {
            // A null or empty placement fails at once, without any report to reporter.
            callback.onFailed();
            return;
        }
        // Reset on each request. The initializing listener reads and sets this same field, so its
        // late events see the state of the current load.
        callbackFired = false;
        //首先要初始化SDK
        try {
            // Initialization happens once. Later loads decide immediately from the readiness of
            // "video", with no waiting and no timeout.
            if (!UnityAds.isInitialized()) {

                // Initialization needs an Activity. Without one, the failure is reported with code
                // 0.
                Activity activity = AppContext.getActivity();
                if(activity==null) {
                    reporter.reportFailed(adManager.getVersion(),category(),name(),0);
                    callback.onFailed();
                    return;
                }
                // This listener is registered only on the initializing load. Its events, including
                // show and close, go to that load's callback.
                UnityAds.initialize(activity, placement, new IUnityAdsListener() {
                    @Override
                    public void onUnityAdsReady(String placementId) {
                        // Only the "video" placement counts. Ready events for other placements are
                        // ignored.
                        if("video".equals(placementId) && !callbackFired){
                            callbackFired = true;
                            reporter.reportLoaded(adManager.getVersion(),category(),name());
                            callback.onLoaded();
                        }
                    }

                    @Override
                    public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {
                        if("video".equals(placementId)) {
                            // Runs for every finish state, calling adManager.pauseAds before
                            // onClosed.
                            adManager.pauseAds();
                            callback.onClosed();
                        }
                    }

                    @Override
                    public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
                        if (!callbackFired) {
                            callbackFired = true;
                            // Error events count whatever the placement, unlike ready events.
                            reporter.reportFailed(adManager.getVersion(),category(),name(),error.toString(),message);
                            callback.onFailed();
                        }
                    }

                    @Override
                    public void onUnityAdsStart(String placementId) {
                        if(limit>0){
                            // The impression is recorded only when a frequency limit is set, under
                            // a key that joins category and name.
                            adManager.recordImpression(FrequencyCapStore.joinKey(category(),name()));
                        }
                        reporter.reportShown(adManager.getVersion(),category(),name());
                    }
                });
            } else {
                // Readiness is read once per request, so an ad that becomes ready later is not
                // reported to this load.
                if(UnityAds.isReady("video")) {
                    //已经加载
                    if(!callbackFired) {
                        callbackFired = true;
                        reporter.reportLoaded(adManager.getVersion(),category(),name());
                        callback.onLoaded();
                    }
                }else{
                    //没有广告可展示
                    callbackFired = true;
                    // In reports, not being ready counts as a timeout rather than a failure; the
                    // load still fails.
                    reporter.reportTimeout(adManager.getVersion(),category(),name());
                    callback.onFailed();
                }
            }
        }catch (Exception e){
            // Any exception from the SDK calls is reported with code 0 and ends the load as
            // failed.
            callbackFired = true;
            reporter.reportFailed(adManager.getVersion(),category(),name(),0);
            callback.onFailed();
        }

    }

    @Override
    public void show(Activity activity) {
        // "video" must be both initialized and ready, otherwise show does nothing.
        if (UnityAds.isInitialized() && UnityAds.isReady("video")) {
            // When the ad isn't ready, nothing runs, callbacks included.
            UnityAds.show(activity, "video");
        }
    }

    public String category() {
        // Used in every report and in the frequency cap key.
        return "unity";
    }
}
