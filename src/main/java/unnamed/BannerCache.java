/*
 * A process-wide set of RTB banner requests; each method locks the instance, and the LinkedHashSet
 * keeps insertion order and ignores a request stored twice.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

/** The RTB banner requests in use. */
public final class BannerCache {
    private static final BannerCache instance = new BannerCache();
    /**
     * Strong references, so a stored request stays reachable until remove is called.
     */
    private final Set<RtbBannerRequest> requests = new LinkedHashSet<>();

    public static BannerCache getInstance() {
        return instance;
    }

    public synchronized void store(RtbBannerRequest request) {
        this.requests.add(request);
    }

    public synchronized void remove(RtbBannerRequest request) {
        this.requests.remove(request);
    }

    /** Drops requests whose loader is gone. */
    public synchronized void cleanup() {
        this.requests.remove(null);
    }
}
