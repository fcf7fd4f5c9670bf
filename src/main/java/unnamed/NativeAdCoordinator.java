/*
 * Runs native ad loading through a lazily created singleton. load builds one mediation manager per
 * callback. onAdReady registers that manager on each uncached asset request. requestCallback
 * reports the ad once no request's waiting set still holds the manager. setImageBitmap queues
 * ImageViews on a request; when that request is cached, a BitmapLoader task is started and
 * onResourceReady sets the bitmap. Four maps, each guarded by its own monitor, hold this state,
 * and cleanup prunes collected views and managers without listeners. dismiss and internalDestroy
 * mark an ad destroyed and destroy its group once every member is.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Coordinates native ads with their image and video assets: an ad is reported as loaded only after
 * every uncached asset it needs has finished, whether it loaded or failed. The same class binds
 * downloaded bitmaps to ImageViews.
 */
public class NativeAdCoordinator implements NativeAdEventListenerManager.NativeAdsReadyListener, BitmapLoader.CacheListener {

    /**
     * The one shared coordinator. Loads, view bindings and cache callbacks for every native ad go
     * through this instance.
     */
    private static NativeAdCoordinator instance;

    /**
     * Keyed by the load callback. An entry is removed when the ad is reported as loaded or is
     * cancelled.
     */
    private final Map<NativeAdsCallback, NativeAdNetworkMediationManager> managers = new HashMap<NativeAdsCallback, NativeAdNetworkMediationManager>();
    /**
     * Maps each asset request to the managers still waiting on it. A manager is notified only
     * once it is in none of these sets.
     */
    private final Map<ResourceRequest, Set<NativeAdNetworkMediationManager>> waitingManagers = new HashMap<ResourceRequest, Set<NativeAdNetworkMediationManager>>();

    /**
     * Views are held weakly, so a view dropped by the UI does not stay alive just because its
     * request is pending.
     */
    private final Map<ResourceRequest, List<WeakReference<ImageView>>> viewsByRequest = new HashMap<ResourceRequest, List<WeakReference<ImageView>>>();
    /**
     * A WeakHashMap, so collected views drop out of it without any other step.
     */
    private final Map<ImageView, ResourceRequest> requestByView = new WeakHashMap<ImageView, ResourceRequest>();

    /**
     * Shared by every asset request created here. Both callbacks catch everything, so an error
     * never reaches the caller.
     */
    private ResourceRequest.Callback requestCallback = new ResourceRequest.Callback() {
        // First settles the managers waiting on the finished request: the decoded size is copied
        // into matching icons and covers, and managers no longer waiting anywhere are reported.
        // Then each live ImageView queued on the request is handed to the BitmapLoader.
        @Override
        public final void onLoaded(final ResourceRequest imageRequest) {
            try {
                synchronized (waitingManagers) {
                    // The request is removed before notifyReadyManagers runs. Otherwise that check
                    // would still see the manager waiting on this same request.
                    final Set<NativeAdNetworkMediationManager> waiting = waitingManagers.remove(imageRequest);
                    // Null when no manager registered this request, for example when only
                    // setImageBitmap queued it, or when cleanup or removeListenerAndCancel already
                    // dropped it.
                    if(waiting != null) {
                        for (NativeAdNetworkMediationManager manager: waiting) {
                            // Passing false to getNativeAds is the same call used everywhere asset
                            // matching happens; the true variant is used only when reporting.
                            for (MediatedNativeAd nativeAd : manager.getNativeAds(false)) {
                                // Both images are cast to MediatedNativeImage. applyRequestSize
                                // returns at once for a null image, or when the url is not this
                                // request's key.
                                applyRequestSize(imageRequest, (MediatedNativeAd.MediatedNativeImage) nativeAd.getIcon());
                                applyRequestSize(imageRequest, (MediatedNativeAd.MediatedNativeImage) nativeAd.getCover());
                            }
                        }
                        // Locks are taken in a fixed order: waitingManagers is held here, and the
                        // same lock is taken again inside (Java monitors are reentrant).
                        notifyReadyManagers(waiting);
                    }
                }

                // View binding runs only after the waitingManagers block has ended, so this path
                // never holds both locks at once.
                synchronized (viewsByRequest) {
                    List<WeakReference<ImageView>> reference = viewsByRequest.get(imageRequest);
                    if (reference != null) {
                        for (WeakReference<ImageView> ref : reference) {
                            ImageView imageView = ref.get();
                            // A cleared reference is skipped, so later views in this list are
                            // still bound on this pass.
                            if (imageView == null) {
                                viewsByRequest.remove(imageRequest);
                                continue;
                            }

                            // Nested lock order is viewsByRequest, then requestByView, then
                            // loader.pendingRequests. Keep that order anywhere these locks are
                            // combined.
                            synchronized (requestByView) {
                                BitmapLoader loader = BitmapLoader.getInstance();
                                // The view may already be bound to an earlier request. When it
                                // was, and no other view still maps to that request, this
                                // listener leaves the earlier request's set, and an emptied set
                                // removes that pending entry.
                                ResourceRequest prevRequest = requestByView.remove(imageView);
                                if (prevRequest != null) {
                                    // containsValue scans every remaining view. Two views on the
                                    // same earlier request keep that request's listener entry
                                    // until the last of them is rebound.
                                    if(!requestByView.containsValue(prevRequest)) {
                                        synchronized (loader.pendingRequests) {
                                            Set<BitmapLoader.CacheListener> listeners = loader.pendingRequests.get(prevRequest);
                                            if(listeners != null) {
                                                listeners.remove(NativeAdCoordinator.this);
                                                if(listeners.isEmpty()) {
                                                    // Removing the emptied set means a later request for
                                                    // that resource creates a fresh set and submits a
                                                    // new LoadTask.
                                                    loader.pendingRequests.remove(prevRequest);
                                                }
                                            }
                                        }
                                    }
                                }

                                synchronized (loader.pendingRequests) {
                                    Set<BitmapLoader.CacheListener> listeners = loader.pendingRequests.get(imageRequest);
                                    // The first listener for a request creates the set and submits
                                    // the only LoadTask for it. Later views join the set without
                                    // starting a second load.
                                    if (listeners == null) {
                                        listeners = new HashSet<BitmapLoader.CacheListener>();
                                        loader.pendingRequests.put(imageRequest, listeners);
                                        loader.executor.submit(loader.new LoadTask(imageRequest));
                                    }
                                    // Adding the coordinator once per request is enough. The
                                    // HashSet ignores the duplicate when several views share a
                                    // request.
                                    listeners.add(NativeAdCoordinator.this);
                                }
                                // onResourceReady looks views up by this mapping, using reference
                                // identity on the request.
                                requestByView.put(imageView, imageRequest);
                            }

                        }
                    }
                    // The entry is dropped whether or not any view was bound.
                    viewsByRequest.remove(imageRequest);
                }

                // Releases cached requests that no view and no manager still want.
                cleanup();
                
            } catch (Throwable e) {
                // A throw here skips the remaining views, the removal of this request's view list
                // and the cleanup pass.
                SdkLog.error("AdinCubeNative#OnResourceCacheListener.onResourceCached", e);
                ErrorReportingHelper.reportErrorForFormat("AdinCubeNative#OnResourceCacheListener.onResourceCached", AdFormat.NATIVE, e);
            }

        }

        @Override
        public final void onFailed(ResourceRequest imageRequest) {
            try {
                synchronized (viewsByRequest) {
                    // Views waiting on a failed request are dropped and keep the null bitmap that
                    // setImageBitmap set.
                    viewsByRequest.remove(imageRequest);
                }

                synchronized (waitingManagers) {
                    // Removal before notifying works as in onLoaded, so a manager whose only
                    // pending asset failed is reported on this call.
                    final Set<NativeAdNetworkMediationManager> waiting = waitingManagers.remove(imageRequest);
                    if(waiting != null) {
                        for (NativeAdNetworkMediationManager manager: waiting) {
                            // Each failed asset is handled by type. The cover, video cover and
                            // ad-choices icon are removed from the ad, and the icon is marked
                            // transparent so setImageBitmap draws a blank bitmap. In every case
                            // the ad is still reported, just without that asset.
                            List<MediatedNativeAd> ads = collectRequests(manager, imageRequest);
                            for(MediatedNativeAd nativeAd: ads) {
                                // Several of these checks can match the same ad when two of its
                                // assets share one url, and each matching branch is then applied.
                                if(isCoverRequest(imageRequest, nativeAd)) {
                                    SdkLog.warning("Failed to download cover for '%s' from '%s'. Removing cover from ad.", nativeAd.getTitle(), nativeAd.getNetwork());
                                    nativeAd.cover = null;
                                }
                                if(isIconRequest(imageRequest, nativeAd)) {
                                    SdkLog.warning("Failed to download icon for '%s' from '%s'. Replacing by a transparent pixel.", nativeAd.getTitle(), nativeAd.getNetwork());
                                    ((MediatedNativeAd.MediatedNativeImage)nativeAd.getIcon()).transparent = true;
                                }
                                if(isVideoRequest(imageRequest, nativeAd)) {
                                    SdkLog.warning("Failed to download video cover for '%s' from '%s'. Removing cover from ad.", nativeAd.getTitle(), nativeAd.getNetwork());
                                    // The video asset lives in the ad's link, so clearing link
                                    // drops the video cover for this ad.
                                    nativeAd.link = null;
                                }
                                if(isChoicesRequest(imageRequest, nativeAd)) {
                                    SdkLog.warning("Failed to download ad choices icon for '%s' from '%s'. Will not display it for ad.", nativeAd.getTitle(), nativeAd.getNetwork());
                                    nativeAd.adChoicesIcon = null;
                                }
                            }
                        }
                        // Unlike onLoaded, no size is applied, no views are bound and cleanup does
                        // not run.
                        notifyReadyManagers(waiting);
                    }
                }
            } catch (Throwable e) {
                SdkLog.error("AdinCubeNative#OnResourceCacheListener.onResourceCached", e);
                ErrorReportingHelper.reportErrorForFormat("AdinCubeNative#OnResourceCacheListener.onResourceCached", AdFormat.NATIVE, e);
            }
        }

        // notifies the managers that no longer wait for any resource
        private void notifyReadyManagers(final Set<NativeAdNetworkMediationManager> waiting) {
            synchronized (waitingManagers) {
                for (NativeAdNetworkMediationManager manager : waiting) {
                    boolean within = false;
                    // Example: a manager waiting on an icon and a cover sits in two sets. When the
                    // icon finishes, its set is gone but the cover set still holds the manager, so
                    // within is true and the report waits for the cover.
                    for (Set<NativeAdNetworkMediationManager> waitingOnRequest : waitingManagers.values()) {
                        if (waitingOnRequest.contains(manager)) {
                            within = true;
                            break;
                        }
                    }
                    // A manager that is in several finished sets at once is checked once per set
                    // passed in, but waiting holds it only once.
                    if (!within) {
                        notifyNativeAdLoaded(manager);
                    }
                }
            }
        }

        private boolean isVideoRequest(ResourceRequest imageRequest, MediatedNativeAd nativeAd) {
            // A video matches on the link's url, while images match on getUrl().
            return nativeAd.getLink() != null && imageRequest.key.equals(nativeAd.getLink().url);
        }

        private boolean isCoverRequest(ResourceRequest imageRequest, MediatedNativeAd nativeAd) {
            // Matching is by string equality of the request key and the asset url, so every ad
            // that uses the same url matches the same request.
            return nativeAd.getCover() != null && imageRequest.key.equals(nativeAd.getCover().getUrl());
        }

        private boolean isIconRequest(ResourceRequest imageRequest, MediatedNativeAd nativeAd) {
            return nativeAd.getIcon() != null && imageRequest.key.equals(nativeAd.getIcon().getUrl());
        }

        private boolean isChoicesRequest(ResourceRequest imageRequest, MediatedNativeAd nativeAd) {
            return nativeAd.adChoicesIcon != null && imageRequest.key.equals(nativeAd.adChoicesIcon.url);
        }

        // An AdException from getNativeAds gives an empty list. The manager is still notified
        // afterwards.
        private List<MediatedNativeAd> collectRequests(NativeAdNetworkMediationManager manager, ResourceRequest imageRequest) {
            List<MediatedNativeAd> ads = new ArrayList<MediatedNativeAd>();
            try {
                List<MediatedNativeAd> nativeAds = manager.getNativeAds(false);
                for (MediatedNativeAd nativeAd : nativeAds) {
                    // An ad is kept when the request matches any of its four assets. Ads matching
                    // none are skipped, so unrelated ads of the same manager are left untouched.
                    if (!(isIconRequest(imageRequest, nativeAd)
                            || isCoverRequest(imageRequest, nativeAd)
                            || isVideoRequest(imageRequest, nativeAd)
                            || isChoicesRequest(imageRequest, nativeAd))) {
                        continue;
                    }
                    ads.add(nativeAd);
                }
            } catch (AdException ignored) {
            }
            return ads;
        }

        // The decoded size is copied only when the request is a CachedImageSize for exactly this
        // image's url. A null image is ignored.
        private void applyRequestSize(ResourceRequest imageRequest, MediatedNativeAd.MediatedNativeImage requestedImage) {
            if(requestedImage == null) return;
            if (!(imageRequest instanceof CachedImageSize)) return;
            if (!requestedImage.getUrl().equals(imageRequest.key)) return;

            CachedImageSize size = (CachedImageSize)imageRequest;
            // Both sides are always overwritten here, even when the ad already had a size.
            // loadAsset's cached path, by contrast, fills them only when one is missing.
            requestedImage.width = size.width;
            requestedImage.height = size.height;
        }
    };

    /**
     * Captured when the coordinator is built. settingsManager is passed to every manager that load
     * creates.
     */
    private SettingsManager settingsManager = SettingsManager.getInstance();
    private AdvertisingInfoManager advertisingInfoManager = AdvertisingInfoManager.getInstance();
    /**
     * Read once here for the per-asset checks, while onAdReady also calls
     * AdAssetConfig.getInstance() on each run for the enabled scan.
     */
    private AdAssetConfig assetConfig = AdAssetConfig.getInstance();

    /**
     * The error is always reported. The listener callback is posted to the main thread only when a
     * listener is given.
     */
    private static void reportLoadError(AdException ex, NativeAdEventListenerManager eventListener) {
        try {
            ex.report();

            if (eventListener != null) {
                new StringBuilder("onLoadError - ").append(ex.message);
                MainThreadPoster.deliver(eventListener.nativeAd, new NativeAdErrorCallback(eventListener, ex));
            }
        } catch (Throwable e) {
            SdkLog.error("AdinCubeNative.printSdkError", e);
            ErrorReportingHelper.reportErrorMessage("AdinCubeNative.printSdkError", e);
        }
    }

    /**
     * Only logs and reports the throwable. No view, request or manager state changes.
     */
    @Override
    public final void onException(Throwable ex) {
        SdkLog.error("AdinCubeNative.onResourceLoadFailed", ex);
        ErrorReportingHelper.reportErrorForFormat("AdinCubeNative.onResourceLoadFailed", AdFormat.NATIVE, ex);
    }

    /**
     * The manager entry is removed before reporting, so an ad is reported as loaded at most once
     * through this map. An empty ad list posts neither a loaded nor an error callback.
     */
    private void notifyNativeAdLoaded(NativeAdNetworkMediationManager manager) {
        // The cast holds because load always builds a NativeAdEventListenerManager for each
        // manager.
        NativeAdEventListenerManager eventListener = (NativeAdEventListenerManager) manager.listenerManager;

        AdException exception = null;
        try {
            NativeAdNetworkMediationManager removedManager;
            synchronized (managers) {
                // When the callback was already removed this yields null. The next call then
                // throws, and the Throwable branch reports it as a WrappedException load error.
                removedManager = managers.remove(eventListener.nativeAd);
            }
            List<MediatedNativeAd> ads = removedManager.getNativeAds(true);
            if (!ads.isEmpty()) {
                // The new group is not stored here. internalDestroy later reaches a group through
                // each ad's adGroup field.
                new AdGroup(ads);
                // The list is copied so the callback receives its own list, typed as NativeAdData.
                List<NativeAdData> reportableAds = new ArrayList<NativeAdData>(ads);
                MainThreadPoster.deliver(eventListener.nativeAd, new NativeAdsLoadedCallback(eventListener, reportableAds));
            }
        } catch (AdException e) {
            exception = e;
        } catch (Throwable e) {
            exception = new WrappedException(e);
            ErrorReportingHelper.reportErrorForFormat("AdinCubeNative.notifyNativeAdLoaded", AdFormat.NATIVE, e);
        }

        if (exception != null) {
            reportLoadError(exception, eventListener);
        }
    }

    @Override
    public final void onAdReady(NativeAdsCallback nativeAd) {
        // A null callback is ignored, and so is one with no registered manager, for example one
        // already reported or cancelled.
        if(nativeAd == null) return;

        AdException reportableError = null;
        try {
            NativeAdNetworkMediationManager manager = managers.get(nativeAd);
            if(manager == null) return;

            AdAssetConfig currentAssetConfig = AdAssetConfig.getInstance();
            boolean hasAnyEnabled = false;
            // Preloading is skipped, and the ad reported at once, only when no asset type is
            // enabled; each asset below is checked on its own.
            for (AdAssetConfig.AssetType assetType : AdAssetConfig.AssetType.getValues()) {
                if (currentAssetConfig.isAssetEnabled(assetType)) {
                    hasAnyEnabled = true;
                    break;
                }
            }
            if (hasAnyEnabled) {
                // Counts only assets that still have to be downloaded. Zero means everything is
                // cached and the ad is reported here; otherwise requestCallback reports it after
                // the last asset finishes.
                int assetsToLoad = 0;

                List<MediatedNativeAd> nativeAds = manager.getNativeAds(false);
                for (MediatedNativeAd aNative : nativeAds) {
                    // Example: two ads, each with an uncached icon and a cached cover, give
                    // assetsToLoad 2. The manager then sits in two waiting sets and is reported
                    // when the second icon request finishes.
                    if (aNative.getIcon() != null && assetConfig.isAssetEnabled(AdAssetConfig.AssetType.ICON)) {
                        assetsToLoad += (loadAsset(aNative.getIcon(), manager)) ? 1 : 0;
                    }

                    if (aNative.getCover() != null && assetConfig.isAssetEnabled(AdAssetConfig.AssetType.COVER_IMAGE)) {
                        assetsToLoad += (loadAsset(aNative.getCover(), manager)) ? 1 : 0;
                    }

                    if (aNative.getLink() != null && assetConfig.isAssetEnabled(AdAssetConfig.AssetType.COVER_VIDEO)) {
                        MediatedNativeAd.Link videoUrl = aNative.getLink();
                        // Video requests go straight to registerWaiting, so a cached video copies
                        // no size into the ad.
                        ResourceRequest imageRequest = assetConfig.createVideoAsset(videoUrl);
                        imageRequest.callback = requestCallback;
                        assetsToLoad += (registerWaiting(imageRequest, manager)) ? 1 : 0;
                    }

                    // The ad-choices icon is not gated by the asset config, only by isValid(). Its
                    // size hint comes from the AD_CHOICES_ICON percentage.
                    if (aNative.adChoicesIcon != null && aNative.adChoicesIcon.isValid())  {
                        MediatedNativeAd.AdChoicesIcon adChoicesIcon = aNative.adChoicesIcon;
                        ResourceRequest imageRequest = new ResourceRequest(adChoicesIcon.url);
                        imageRequest.sizeHint = AdAssetConfig.getAssetSizePercent(AdAssetConfig.AssetType.AD_CHOICES_ICON);
                        assetConfig.applyDisplayConfig(imageRequest);
                        imageRequest.callback = requestCallback;
                        assetsToLoad += (registerWaiting(imageRequest, manager)) ? 1 : 0;
                    }
                }

                // assetsToLoad counts registrations, not distinct requests. Any nonzero value
                // means at least one request will still call back.
                if (assetsToLoad == 0) {
                    notifyNativeAdLoaded(manager);
                }
            } else {
                notifyNativeAdLoaded(manager);
            }
        } catch (AdException e) {
            reportableError = e;
        } catch (Throwable e) {
            reportableError = new WrappedException(e);
            ErrorReportingHelper.reportErrorForFormat("AdinCubeNative.onNativeAdLoadedListener", AdFormat.NATIVE, e);
        }

        // The ad is unregistered and its pending requests are released before the error is posted,
        // so no later asset callback reports it as loaded.
        if (reportableError != null) {
            removeListenerAndCancel(nativeAd);
            reportLoadError(reportableError, new NativeAdEventListenerManager(nativeAd, this));
        }
    }

    /**
     * Returns true when the manager must wait for this asset. For a cached asset, a missing width
     * or height is filled from the request's size, and both are overwritten together.
     */
    private boolean loadAsset(NativeAdData.NativeImage asset, NativeAdNetworkMediationManager manager) {
        CachedImageSize imageRequest = assetConfig.createImageAsset(asset);
        imageRequest.callback = requestCallback;
        // Cached assets are settled here at once, so the caller counts only assets that are still
        // downloading.
        if(!registerWaiting(imageRequest, manager)) {
            MediatedNativeAd.MediatedNativeImage correctAsset = (MediatedNativeAd.MediatedNativeImage) asset;
            // Example: width 300 with a null height makes both fields take the request's width and
            // height.
            if(asset.getWidth() == null || asset.getHeight() == null) {
                correctAsset.width = imageRequest.width;
                correctAsset.height = imageRequest.height;
            }
            return false;
        }
        return true;
    }

    /**
     * Returns false when the resource is already cached, leaving nothing to wait for. The map key
     * is the request returned by the resource cache, not the one passed in.
     */
    private boolean registerWaiting(ResourceRequest imageRequest, NativeAdNetworkMediationManager manager) {
        ResourceCacheManager resourceCache = ResourceCacheManager.getInstance();
        if (!resourceCache.isCached(imageRequest)) {
            synchronized (waitingManagers) {
                imageRequest = resourceCache.get(imageRequest);
                Set<NativeAdNetworkMediationManager> waiting = waitingManagers.get(imageRequest);
                if (waiting == null) {
                    waiting = new HashSet<NativeAdNetworkMediationManager>();
                    waitingManagers.put(imageRequest, waiting);
                }
                // The set ignores duplicates, so a manager is listed once per request even when
                // several of its ads use the same url.
                waiting.add(manager);
                return true;
            }
        }
        return false;
    }

    /**
     * This runs in two passes. The first prunes cleared views and releases requests with no view
     * left. The second drops managers whose listener reports no listener and releases requests
     * with no manager left. Managers dropped here are never notified.
     */
    private void cleanup() {
        ResourceCacheManager resourceCache = ResourceCacheManager.getInstance();

        synchronized (viewsByRequest) {
            // The first pass holds only viewsByRequest and the second only waitingManagers, so
            // cleanup never holds both locks together.
            Iterator<Map.Entry<ResourceRequest, List<WeakReference<ImageView>>>> it = viewsByRequest.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<ResourceRequest, List<WeakReference<ImageView>>> entry = it.next();
                List<WeakReference<ImageView>> imageViews = entry.getValue();
                Iterator<WeakReference<ImageView>> it1 = imageViews.iterator();
                while (it1.hasNext()) {
                    WeakReference<ImageView> imageView = it1.next();
                    if (imageView.get() == null) {
                        it1.remove();
                    }
                }

                // A request with at least one live view keeps its cache hold and its view list.
                if (imageViews.isEmpty()) {
                    resourceCache.release(entry.getKey());
                    it.remove();
                }
            }
        }

        synchronized (waitingManagers) {
            Iterator<Map.Entry<ResourceRequest, Set<NativeAdNetworkMediationManager>>> it = waitingManagers.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<ResourceRequest, Set<NativeAdNetworkMediationManager>> entry = it.next();
                Set<NativeAdNetworkMediationManager> managers = entry.getValue();
                Iterator<NativeAdNetworkMediationManager> it1 = managers.iterator();
                while (it1.hasNext()) {
                    NativeAdNetworkMediationManager listener = it1.next();
                    // A manager dropped here is removed from this set only. Its entry in managers
                    // stays until the callback is removed elsewhere.
                    if (!listener.listenerManager.hasListener()) {
                        it1.remove();
                    }
                }

                if (managers.isEmpty()) {
                    resourceCache.release(entry.getKey());
                    it.remove();
                }
            }
        }
    }

    /**
     * Nulls the listener's nativeAd. A request is released only when this ad was its last waiter;
     * requests still wanted by other ads stay pending.
     */
    private void removeListenerAndCancel(NativeAdsCallback nativeAd) {
        try {
            if (nativeAd == null) {
                return;
            }
            final AbstractNetworkMediationManager remove;
            synchronized (managers) {
                remove = managers.remove(nativeAd);
            }
            // An unknown or already removed callback stops here and leaves waitingManagers
            // untouched.
            if (remove == null) return;
            ((NativeAdEventListenerManager)remove.listenerManager).nativeAd = null;

            ResourceCacheManager resourceCache = ResourceCacheManager.getInstance();
            synchronized (waitingManagers) {
                Iterator<Map.Entry<ResourceRequest, Set<NativeAdNetworkMediationManager>>> it = waitingManagers.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<ResourceRequest, Set<NativeAdNetworkMediationManager>> entry = it.next();
                    if(entry.getValue() != null) {
                        // remove returns true only when this manager was in the set, so other ads'
                        // sets are never released by this call.
                        if(entry.getValue().remove(remove)) {
                            if(entry.getValue().isEmpty()) {
                                resourceCache.release(entry.getKey());
                                it.remove();
                            }
                        }
                    }
                }
            }
        } catch (Throwable e) {
            SdkLog.error("AdinCubeNative.removeEventListenerAndCancelAllResources", e);
            ErrorReportingHelper.reportErrorForFormat("AdinCubeNative.removeEventListenerAndCancelAllResources", AdFormat.NATIVE, e);
        }
    }

    /**
     * Created lazily on first use.
     */
    public static NativeAdCoordinator getInstance() {
        if (instance == null) {
            synchronized (NativeAdCoordinator.class) {
                if (instance == null) {
                    instance = new NativeAdCoordinator();
                }
            }
        }
        return instance;
    }

    /**
     * A host's load: up to count native ads from the server's native network order. The callback
     * hears onAdsLoaded once their icons and covers are cached, or onMessage with the error.
     */
    public final void load(Context context, int count, NativeAdsCallback callback) {
        // The manager gets the application context, and count becomes its NativeAdLoadOptions.
        NativeAdNetworkMediationManager manager = new NativeAdNetworkMediationManager(context.getApplicationContext(),
                new NativeAdLoadOptions(count), settingsManager, LastShowStore.getInstance(),
                new NativeAdEventListenerManager(callback, this), NetworkRegistry.getInstance(),
                new FileResponseCache(AdFormat.NATIVE), new NetworkOrderRequest(AdFormat.NATIVE),
                NetworkOrderLoadingConflictManager.getInstance(), MediationTracker.getInstance(AdFormat.NATIVE),
                PriceFloorRules.getInstance(), new NetworkOrderPreloader(), UserInfoHolder.getInstance());
        synchronized (managers) {
            // Registered before requestAd so that onAdReady and onAdError, which look the manager
            // up by callback, can find it. A second load with the same callback replaces the
            // earlier entry.
            managers.put(callback, manager);
        }
        manager.requestAd(null, false);
    }

    /**
     * The host shows the ad in view: its impression is counted once view is visible enough, and
     * clicks on view go to the ad's network.
     */
    public final void registerView(ViewGroup view, NativeAdData ad) {
        // Ignored for a null view, for an ad that is not a MediatedNativeAd, and for a destroyed
        // ad.
        if (view == null || !(ad instanceof MediatedNativeAd) || ((MediatedNativeAd) ad).destroyed) return;
        MediatedNativeAd nativeAd = (MediatedNativeAd) ad;
        NativeAdImpressionTrackingManager.getInstance().addNativeAd(nativeAd, view);
        nativeAd.clickManager.bind(view);
    }

    /**
     * Must run on the main thread, so calls from other threads re-post themselves there. A null or
     * foreign image type clears the view.
     */
    public final void setImageBitmap(final ImageView view, final NativeAdData.NativeImage image) {
        try {
            if (!Looper.getMainLooper().equals(Looper.myLooper())) {
                MainThreadPoster.post(new Runnable() {
                    @Override
                    public void run() {
                        setImageBitmap(view, image);
                    }
                });
                return;
            }

            SdkLog.info("AdinCube.Native.setImageBitmap()");

            // The view null check comes after the thread hop, so a null view from another thread
            // is dropped only once the post runs on the main thread.
            if (view == null) return;

            if (image == null || !(image instanceof MediatedNativeAd.MediatedNativeImage)) {
                view.setImageBitmap(null);
                return;
            }

            if (((MediatedNativeAd.MediatedNativeImage) image).transparent) {
                // The transparent bitmap takes the image size, with 1 as the fallback for each
                // missing side. Example: width null and height 50 gives a 1x50 bitmap.
                Bitmap bitmap = Bitmap.createBitmap(
                        image.getWidth() != null ? image.getWidth() : 1,
                        image.getHeight() != null ? image.getHeight() : 1
                        , Bitmap.Config.ALPHA_8);
                Canvas canvas = new Canvas(bitmap);
                canvas.drawColor(Color.TRANSPARENT);
                view.setImageBitmap(bitmap);
                return;
            }

            ApplicationContextProvider.register(view.getContext());
            // The view is cleared first so an earlier bitmap does not stay visible while the new
            // one loads.
            view.setImageBitmap(null);

            synchronized (viewsByRequest) {
                ResourceRequest imageRequest = assetConfig.createImageAsset(image);
                imageRequest.callback = requestCallback;

                ResourceCacheManager resourceCache = ResourceCacheManager.getInstance();
                // The view is registered under the cache's request. When that request's onLoaded
                // fires, the bitmap load starts and onResourceReady sets the image.
                imageRequest = resourceCache.get(imageRequest);
                List<WeakReference<ImageView>> reference = viewsByRequest.get(imageRequest);
                // Several views may queue on one request. The list keeps each one until onLoaded
                // binds it or drops the list.
                if (reference == null) {
                    reference = new ArrayList<WeakReference<ImageView>>();
                    viewsByRequest.put(imageRequest, reference);
                }
                reference.add(new WeakReference<ImageView>(view));
            }

            // cleanup runs after every registration, so views collected since the last pass are
            // pruned and their requests released.
            cleanup();
        } catch (Throwable e) {
            SdkLog.error("AdinCube.Native.setImageBitmap", e);
            ErrorReportingHelper.reportErrorForFormat("AdinCube.Native.setImageBitmap", AdFormat.NATIVE, e);
        }
    }

    @Override
    public final void onAdError(NativeAdsCallback nativeAd, AdException e) {
        // Cancel-then-report in the same order as onAdReady's error path, so a later asset
        // callback cannot report this ad as loaded.
        removeListenerAndCancel(nativeAd);
        reportLoadError(e, new NativeAdEventListenerManager(nativeAd, this));
    }

    @Override
    public final void onResourceReady(ResourceRequest key, Bitmap resource) {
        try {
            synchronized (requestByView) {
                for (Iterator<Map.Entry<ImageView, ResourceRequest>> it = requestByView.entrySet().iterator(); it.hasNext(); ) {
                    Map.Entry<ImageView, ResourceRequest> entry = it.next();
                    // Each matched view is unbound after the attempt, even when setting the bitmap
                    // threw. A view rebound since then maps to a different request and is skipped.
                    if (entry.getValue() == key) {
                        ImageView key1 = entry.getKey();
                        try {
                            key1.setImageBitmap(resource);
                        } catch (Throwable e) {
                            SdkLog.error("AdinCubeNative.setImageBitmap", e);
                            ErrorReportingHelper.reportErrorForFormat("AdinCubeNative.setImageBitmap", AdFormat.NATIVE, e);
                        }

                        // Removing through the iterator lets the loop unbind views while it scans
                        // the map.
                        it.remove();
                    }
                }
            }
        } catch (Throwable e) {
            SdkLog.error("AdinCubeNative.onResourceLoaded", e);
            ErrorReportingHelper.reportErrorForFormat("AdinCubeNative.onResourceLoaded", AdFormat.NATIVE, e);
        }
    }

    public final void dismiss(final NativeAdData adView) {
        try {
            SdkLog.info("AdinCube.Native.dismiss()");
            // internalDestroy catches its own failures, so this outer catch only covers logging
            // and the null and type checks.
            internalDestroy(adView);
        } catch (Throwable e) {
            SdkLog.error("AdinCube.Native.dismiss", e);
            ErrorReportingHelper.reportErrorForFormat("AdinCube.Native.dismiss", AdFormat.NATIVE, e);
        }
    }
    
    public final void internalDestroy(final NativeAdData adView) {
        // Null and non-MediatedNativeAd views are ignored, and so is a second destroy of the same
        // holder.
        if (adView == null) return;
        if (!(adView instanceof MediatedNativeAd)) return;

        try {
            final MediatedNativeAd nativeHolder = (MediatedNativeAd)adView;
            if (nativeHolder.destroyed) return;

            // Off the main thread the call re-enters through dismiss on the main thread.
            if (!Looper.getMainLooper().equals(Looper.myLooper())) {
                // The post re-enters through dismiss, so the destroyed check is made again on the
                // main thread before anything changes.
                MainThreadPoster.post(new Runnable() {
                    @Override
                    public void run() {
                        dismiss(adView);
                    }
                });
                return;
            }

            // getMembers is read after the removal. The identity test below still skips this ad if
            // the group lists it.
            nativeHolder.adGroup.remove(adView);
            Iterable<MediatedNativeAd> members = nativeHolder.adGroup.getMembers();
            boolean allFinished = true;
            // The loop stops at the first member not yet destroyed. The group is destroyed only
            // when every other member already is.
            for (Iterator<MediatedNativeAd> iterator = members.iterator(); allFinished && iterator.hasNext(); ) {
                MediatedNativeAd rest = iterator.next();
                if (rest != nativeHolder) {
                    allFinished &= rest.destroyed;
                }
            }

            if (allFinished) {
                String groupIds = AdGroupHelper.formatGroup(nativeHolder.adGroup);
                Object[] logArgs = {groupIds};
                // Example: a group of three where the other two members are already destroyed is
                // destroyed on this call. If one member is still live, only this ad is marked and
                // the group stays.
                nativeHolder.adGroup.destroy();
            }

            // The holder is marked destroyed after the group check, so it is skipped there by the
            // identity test rather than by its flag.
            nativeHolder.markDestroyed();

            // cleanup then releases any requests whose views have been collected.
            cleanup();
        } catch (Throwable e) {
            SdkLog.error("AdinCube.Native.internalDestroy", e);
            ErrorReportingHelper.reportErrorForFormat("AdinCube.Native.internalDestroy", AdFormat.NATIVE, e);
        }
    }
}
