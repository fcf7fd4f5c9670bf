package unnamed;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * This class manage conflicts between ad networks when a partner is used to show multiple ad format.
 * Ad loading requests made by different ad format are run in sequence.
 *
 */
public class NetworkOrderLoadingConflictManager {
    private static NetworkOrderLoadingConflictManager instance;

    /**
     * loaders restarted when an ad network is released.
     */
    final Set<OrderLoader> loaders = new HashSet<>();

    /**
     * for each ad network identifier, it gives the ad format which is currently loading an ad using this ad network
     */
    private final Map<String, AdFormat> loadingAdapters = new HashMap<>();

    /**
     * whether the waiting loaders are restarted on the main thread rather than directly.
     */
    private boolean enabled = true;

    private NetworkOrderLoadingConflictManager() {
        super();
    }

    /**
     * Lazily creates the shared instance on first call.
     */
    public static NetworkOrderLoadingConflictManager getInstance() {
        if (NetworkOrderLoadingConflictManager.instance == null) {
            synchronized (NetworkOrderLoadingConflictManager.class) {
                NetworkOrderLoadingConflictManager.instance = new NetworkOrderLoadingConflictManager();
            }
        }
        return instance;
    }

    /**
     * Only the format that holds the name can free it, and a release from any other format is
     * ignored. Freeing it restarts every registered loader. They are restarted directly while the
     * map lock is held when disabled, and posted to the main thread otherwise.
     */
    public final void release(AdFormat af, String networkName) {
        synchronized (this.loadingAdapters) {
            AdFormat afloading = this.loadingAdapters.get(networkName);
            if (afloading == af) {
                this.loadingAdapters.remove(networkName);

                // start waiting ad loading requests.
                for (final OrderLoader loader : this.loaders) {
                    if (!this.enabled) {
                        loader.start();
                    } else {
                        MainThreadPoster.post("NetworkOrderLoadingConflictManager.load", new Runnable() {
                            @Override
                            public void run() {
                                loader.start();
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Networks with no AdNetwork, or whose AdNetwork has interstitials, always succeed without
     * being recorded. The same format may acquire again. A different format holding the name gets
     * false.
     */
    public final boolean tryAcquire(AdFormat af, Network n) {
        AdNetwork a = n.adapter.getNetwork();
        if (a != null) {
            if (a.hasInterstitial()) {
                return true;
            }

            synchronized (this.loadingAdapters) {
                AdFormat afloading = this.loadingAdapters.get(n.name);
                if (afloading != null && afloading != af) {
                    return false;
                }

                this.loadingAdapters.put(n.name, af);
                return true;
            }
        }
        return true;
    }

    /**
     * Read-only counterpart of tryAcquire. Returns true only when another format holds the name.
     */
    public final synchronized boolean isConflicting(AdFormat af, Network n) {
        AdNetwork a = n.adapter.getNetwork();
        if (a != null && !a.hasInterstitial()) {
            synchronized (this.loadingAdapters) {
                AdFormat afloading = this.loadingAdapters.get(n.name);
                if (afloading != null && afloading != af) {
                    return true;
                }
            }
        }
        return false;
    }
}
