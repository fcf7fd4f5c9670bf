/*
 * Loads and shows a Tapjoy placement whose configuration string packs the SDK key and the
 * placement id, separated by '|'. requestAd validates both parts and connects the SDK first if it
 * is not connected. It then posts the placement request to the inherited handler and schedules a
 * 15 second timeout. The listener callbacks and the timeout race on callbackFired, so only the
 * first outcome reaches the AdCallback. Showing records a capped impression, and dismissal pauses
 * further ads.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;

import com.tapjoy.TJActionRequest;
import com.tapjoy.TJConnectListener;
import com.tapjoy.TJError;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.Tapjoy;

import java.util.Hashtable;

/**
 * Tapjoy - 插屏
 */
public class TapjoyPlacementAdapter extends AdNetworkAdapter{
    //placement:apiKey|placementName
    private TJPlacement tjPlacement;
    /**
     * Holds the most recently posted request task so a timeout can remove it from the handler if
     * it has not run yet.
     */
    private Runnable timeoutRunnable;
    private boolean callbackFired; //加载完成回调是否被调用过

    public TapjoyPlacementAdapter(Application application, AdManager adManager, String name, String placement, int limit, boolean hidden) {
        super(application, adManager, name, placement, limit, hidden);
    }

    /**
     * placement - ApiKey|placementId
     */
    public String getPlacementName(){
        if(placement == null || placement.isEmpty()){
            return "";
        }
        try{
            String[] split = placement.split("\\|");
            return split[0];
        }catch (Exception e){
            return "";
        }
    }

    @Override
    public String getPlacementId(){
        if(placement == null || placement.isEmpty()){
            return "";
        }
        try{
            String[] split = placement.split("\\|");
            return split[1];
        }catch (Exception e){
            return "";
        }
    }

    @Override
    public void requestAd(AdCallback callback) {

        // Both segments must be present, so a placement without '|' fails here immediately.
        if(getPlacementName().isEmpty() || getPlacementId().isEmpty() || AppContext.getActivity() == null){
            callback.onFailed();
            return;
        }
        // Reset before connecting, so a failed connect leaves the flag false.
        callbackFired = false;
        if(!Tapjoy.isConnected()){
            //先连接 Tapjoy
            Tapjoy.connect(application, getPlacementName(), new Hashtable(), new TJConnectListener() {
                @Override
                public void onConnectSuccess() {
                    postRequest(callback);
                    // The 15 second timer starts only after the connection succeeds, so connect
                    // time is not counted against it.
                    new Handler().postDelayed(()->scheduleTimeout(callback), 15000L);
                }

                @Override
                public void onConnectFailure() {
                    // Fails directly, with no request posted and no timeout scheduled.
                    callback.onFailed();
                }

                private void scheduleTimeout(AdCallback callback) {
                    if (!callbackFired) {
                        reporter.reportTimeout(adManager.getVersion(), category(), name());
                        callbackFired = true;
                        // Cancels the pending request task if the handler has not yet executed it.
                        if(timeoutRunnable !=null) handler.removeCallbacks(timeoutRunnable);
                        callback.onFailed();
                    }
                }
            });
        }else{
            postRequest(callback);
            // When already connected, the request and timeout start at once, and the timeout is
            // handled by failOnTimeout with the same first-outcome check.
            new Handler().postDelayed(()->failOnTimeout(callback), 15000L);
        }

    }

    private void failOnTimeout(AdCallback callback) {
        if (!callbackFired) {
            reporter.reportTimeout(adManager.getVersion(), category(), name());
            callbackFired = true;
            if(timeoutRunnable !=null) handler.removeCallbacks(timeoutRunnable);
            callback.onFailed();
        }
    }

    private void postRequest(AdCallback callback){
        // Overwritten on every request, so a timeout can only cancel the latest posted task.
        timeoutRunnable = ()->requestPlacement(callback);
        handler.post(timeoutRunnable);
    }

    private void requestPlacement(AdCallback callback){
        reporter.reportRequest(adManager.getVersion(),category(),name());
        //加载资源
        tjPlacement = Tapjoy.getPlacement(getPlacementId(), new TJPlacementListener() {
            @Override
            public void onRequestSuccess(TJPlacement tjPlacement) {
            }

            @Override
            public void onRequestFailure(TJPlacement tjPlacement, TJError tjError) {
                if(!callbackFired){
                    callbackFired = true;
                    reporter.reportFailed(adManager.getVersion(),category(),name(),tjError.code,tjError.message);
                    callback.onFailed();
                }
                // Always drops the placement on failure, even after a timeout was already
                // reported.
                destroy();
            }

            @Override
            public void onContentReady(TJPlacement tjPlacement) {
                if(!callbackFired){
                    callbackFired = true;
                    reporter.reportLoaded(adManager.getVersion(),category(),name());
                    callback.onLoaded();
                }
                else {
                    // Content that becomes ready after another outcome was reported is dropped
                    // rather than delivered.
                    destroy();
                }
            }

            @Override
            public void onContentShow(TJPlacement tjPlacement) {
                // Impressions are stored under the joined category and name key only when a
                // positive limit is set.
                if(limit>0){
                    adManager.recordImpression(FrequencyCapStore.joinKey(category(),name()));
                }
                reporter.reportShown(adManager.getVersion(),category(),name());
            }

            @Override
            public void onContentDismiss(TJPlacement tjPlacement) {
                callback.onClosed();
                adManager.pauseAds();
            }

            @Override
            public void onPurchaseRequest(TJPlacement tjPlacement, TJActionRequest tjActionRequest, String productId) {

            }

            @Override
            public void onRewardRequest(TJPlacement tjPlacement, TJActionRequest tjActionRequest, String itemId, int quantity) {

            }
        });
        // Starts the fetch asynchronously; the result arrives through the listener above.
        tjPlacement.requestContent();
    }

    @Override
    public void show(Activity activity) {
        // Does nothing if no placement exists or its content is not ready yet.
        if(tjPlacement!=null && tjPlacement.isContentReady()){
            tjPlacement.showContent();
        }
    }

    public void destroy() {
        // Only clears the reference; the next request creates a new placement.
        tjPlacement = null;
    }

    public String category() {
        return "tapjoy";
    }
}
