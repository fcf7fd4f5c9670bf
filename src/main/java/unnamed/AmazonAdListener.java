/*
 * Translates Amazon ad SDK load callbacks into AdapterLoadListener calls for the owning adapter,
 * mapping Amazon error codes onto NetworkAdError codes.
 */
package unnamed;

import com.amazon.device.ads.AdError;

/**
 * 封装亚马逊广告回调
 */
public final class AmazonAdListener {
    /** 广告单元所属接口 */
    private NetworkAdapter owner = null;
    /** 外部回调 */
    AdapterLoadListener callback = null;

    /**
     * Maps Amazon ad callbacks onto AdapterLoadListener. Events are dropped while callback is null.
     */
    public AmazonAdListener(NetworkAdapter owner) {
        this.owner = owner;
    }
    
    public final void onAdLoaded() {
        if (callback != null) {
            callback.onAdLoaded();
        }
    }
    
    public final void onAdError(final AdError error) {
        if (callback != null) {
            NetworkAdError.AdErrorCode code = NetworkAdError.AdErrorCode.UNKNOWN;
            // Network errors and timeouts map to NETWORK, no fill maps to NO_MORE_INVENTORY and
            // request errors map to INTEGRATION; internal and unlisted codes stay UNKNOWN.
            switch (error.getCode()) {
                case NETWORK_ERROR:
                case NETWORK_TIMEOUT:
                    code = NetworkAdError.AdErrorCode.NETWORK;
                    break;
                case NO_FILL:
                    code = NetworkAdError.AdErrorCode.NO_MORE_INVENTORY;
                    break;
                case REQUEST_ERROR:
                    code = NetworkAdError.AdErrorCode.INTEGRATION;
                    break;
                case INTERNAL_ERROR:
                    code = NetworkAdError.AdErrorCode.UNKNOWN;
                    break;
                default:
                    break;
            }
            // The message joins the code's string form and the SDK text with a colon, for example
            // NO_FILL followed by the SDK message.
            NetworkAdError adError = new NetworkAdError(owner, code, error.getCode()
                + ": " + error.getMessage());
            callback.onAdError(adError);
        }
    }
    
}
