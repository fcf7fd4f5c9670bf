/*
 * Contract for a mediation loader: set a listener, initialize, then call loadAd for a banner size,
 * with listener callbacks reporting the network order and the final result.
 */
package unnamed;

public interface MediationController {
    void cancel();

    void setListener(MediationListener listener);

    void loadAd(BannerSizeKey bannerSize);

    boolean initialize(boolean reset, String name, NativeAdLoadOptions config);

    boolean isReady();

    boolean isLoading();

    AdException getError();

    interface MediationListener {
        void onResponse(NetworkOrder response);

        void onResult(boolean success, AdException error);
    }

    interface NativeAdProvider {
        NextRequest getNativeAd();
    }
}
