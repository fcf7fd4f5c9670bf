/*
 * A process-wide singleton keyed by ad format that records the wall-clock time and the network of
 * the latest show. Its methods are synchronized on the instance.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/** When each format was last shown, and through which network. */
public final class LastShowStore {
    private static final LastShowStore instance = new LastShowStore();
    private final Map<AdFormat, Long> lastShown = new HashMap<>();
    private final Map<AdFormat, String> lastNetwork = new HashMap<>();

    public static LastShowStore getInstance() {
        return instance;
    }

    /**
     * size is accepted but not kept; a later show of the same format overwrites both entries.
     */
    public synchronized void recordShow(String network, AdFormat format, BannerSizeKey size) {
        lastShown.put(format, System.currentTimeMillis());
        lastNetwork.put(format, network);
    }

    /** 0 when the format was never shown. */
    public synchronized long getLastShowTime(AdFormat format) {
        Long t = lastShown.get(format);
        return t == null ? 0 : t;
    }
}
