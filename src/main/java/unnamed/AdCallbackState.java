package unnamed;

/**
 * Holds the listeners of an ad and whether it has been displayed.
 */
public final class AdCallbackState {

    /**
     * Set by the adapters when their ad is shown; nothing here resets it.
     */
    boolean displayed;
    AdapterLoadListener eventListener = null;
    private NetworkAdapter owner = null;
    InterstitialAdListener adListener = null;

    RewardedAdListener rewardedListener = null;
	BannerClickListener bannerListener = null;

    public AdCallbackState(NetworkAdapter owner) {
        this.owner = owner;
    }
}
