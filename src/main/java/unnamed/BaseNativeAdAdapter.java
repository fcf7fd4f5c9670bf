/*
 * Keeps the native ads an adapter has loaded in one list, which isReady, getAds and destroy all
 * read, while the subclass does the network work. The host calls load, which only forwards to
 * doStart. It then checks isReady and reads getAds. destroy frees each ad and then empties the
 * list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for native adapters that keep their loaded ads in one list. Subclasses start loading in
 * doStart and free each network object in destroyAd.
 */
public abstract class BaseNativeAdAdapter<T> implements NativeAdAdapter {
    private int adCount;
    /**
     * Never reassigned, so the list getAds hands out is the one destroy clears.
     */
    private List<MediatedNativeAd> ads = new ArrayList<>();
    private AdapterLoadListener listener = null;

    public abstract void destroyAd(T ad);

    @Override
    public void bindAssets(NativeAdData nativeAd, StateHolder state) {
        // override as needed
    }

    @Override
    public final void setLoadOptions(NativeAdLoadOptions loadOptions) {
    }

    @Override
    public void setAdapterLoadListener(AdapterLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public final void setAdCount(int adCount) {
        this.adCount = adCount;
    }

    @Override
    public void load() {
        // Loading is left entirely to the subclass, and no state is reset here first.
        doStart();
    }

    @Override
    public final boolean isReady() {
        // This is true as soon as the list holds one ad.
        return ads.size() > 0;
    }

    @Override
    public void destroy() {
        // The click manager is released before the network object is destroyed. After the loop the
        // list is emptied, so a second call finds nothing to free.
        for (MediatedNativeAd nativeAd : ads) {
            // release references
            nativeAd.clickManager.release();
            // destroy native ad
            destroyAd((T) nativeAd.ad);
        }
        ads.clear();
    }

    @Override
    public final List<MediatedNativeAd> getAds() {
        // This returns the live list, so callers' changes show up in isLoaded and destroy.
        return ads;
    }

    public abstract void doStart();
}
