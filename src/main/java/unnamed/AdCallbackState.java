package unnamed;

/**
 * Holds the listeners of an ad and whether it has been displayed.
 */
public final class AdCallbackState {

    /**
     * Set by the adapters when their ad is shown; nothing here resets it.
     */
    boolean displayed;
    AdEventListener3 eventListener = null;
    private AdContext2 owner = null;
    InterstitialAdListener adListener = null;

    InterstitialAdapter2 nativeCallback = null;
	BannerListener2 bannerListener = null;

    public AdCallbackState(AdContext2 owner) {
        this.owner = owner;
    }
}
