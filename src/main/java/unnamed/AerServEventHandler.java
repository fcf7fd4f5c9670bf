/*
 * Handles the AerServ events shared by the banner and interstitial adapters, reporting load
 * success or failure to an AdapterLoadListener and recording whether the ad has finished
 * preloading.
 */
package unnamed;

import com.aerserv.sdk.AerServEvent;

import java.util.List;

public final class AerServEventHandler {
    /** 广告单元所属接口 */
    private NetworkAdapter owner = null;
    /** 是否已预加载完成 */
    boolean preloadReady = false;
    /** 外部回调 */
    AdapterLoadListener callback = null;

    public AerServEventHandler(NetworkAdapter owner) {
        this.owner = owner;
    }

    public final void notifyError(NetworkAdError error) {
        if (callback != null) {
            callback.onAdError(error);
        }
    }

    /**
     * Returns true for the events it consumes, so the adapter's own switch skips them; every other
     * event returns false.
     */
    public final boolean handleEvent(AerServEvent event, List<Object> args) {
        switch (event) {
            case PRELOAD_READY:
                preloadReady = true;
                if (callback != null) {
                    callback.onAdLoaded();
                }
                return true;
            case AD_FAILED:
                String message = null;
                // The message is the first argument only when that argument is a String; otherwise
                // it stays null and the code is UNKNOWN.
                if (args.size() > 0 && args.get(0) instanceof String) {
                    message = (String) args.get(0);
                }

                NetworkAdError.AdErrorCode code = NetworkAdError.AdErrorCode.UNKNOWN;
                // Only this exact message counts as no fill; any other text, including null, maps
                // to UNKNOWN.
                if ("No ad available for this request.".equals(message)) {
                    code = NetworkAdError.AdErrorCode.NO_MORE_INVENTORY;
                }
                notifyError(new NetworkAdError(owner, code, message));
                return true;
            case AD_LOADED:
                // AD_LOADED is consumed without any call, so success is reported only on
                // PRELOAD_READY.
                return true;
        }

        return false;
    }
}
