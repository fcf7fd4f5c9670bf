package unnamed;

/**
 * Callback through which an adapter reports a loaded native ad.
 */
public interface AdLoadListener {
    /**
     * Ad loaded callback
     *
     * @param nativeAd
     */
    void onAdLoaded(NativeAdData nativeAd);
}
