package unnamed;

import com.amazon.device.ads.AdError;

/**
 * 封装亚马逊广告回调
 */
public final class AmazonAdListener {
    /** 广告单元所属接口 */
    private NetworkAdapter owner = null;
    /** 外部回调 */
    AdEventListener3 callback = null;

    /**
     * Maps Amazon ad callbacks onto AdEventListener3. Events are dropped while callback is null.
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
            AdError2.AdErrorCode code = AdError2.AdErrorCode.UNKNOWN;
            // NETWORK_ERROR and NETWORK_TIMEOUT map to NETWORK, NO_FILL to NO_MORE_INVENTORY, and
            // REQUEST_ERROR to INTEGRATION. Everything else maps to UNKNOWN.
            switch (error.getCode()) {
                case NETWORK_ERROR:
                case NETWORK_TIMEOUT:
                    code = AdError2.AdErrorCode.NETWORK;
                    break;
                case NO_FILL:
                    code = AdError2.AdErrorCode.NO_MORE_INVENTORY;
                    break;
                case REQUEST_ERROR:
                    code = AdError2.AdErrorCode.INTEGRATION;
                    break;
                case INTERNAL_ERROR:
                    code = AdError2.AdErrorCode.UNKNOWN;
                    break;
                default:
                    break;
            }
            // The message keeps the Amazon code as a prefix before its own message.
            AdError2 adError = new AdError2(owner, code, error.getCode()
                + ": " + error.getMessage());
            callback.onAdError(adError);
        }
    }
    
}
