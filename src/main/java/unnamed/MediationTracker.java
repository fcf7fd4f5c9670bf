/*
 * Keeps one name list per ad format and uses it to strip already-recorded networks from a network
 * order. Callers record names through trackName or trackAdapter. removeTracked then deletes the
 * matching entries from the order's entry list in place.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// keeps track which ad networks were already loaded
public class MediationTracker {
    private static Map<AdFormat, MediationTracker> instances = new ConcurrentHashMap<>();
    private List<String> trackedNames = new ArrayList<>();

    /**
     * The second lookup inside the lock stops two threads from each creating a tracker for the
     * same format.
     */
    public static MediationTracker getInstance(AdFormat adType) {
        MediationTracker tracker = instances.get(adType);
        if (tracker == null) {
            synchronized (MediationTracker.class) {
                tracker = instances.get(adType);
                if (tracker == null) {
                    tracker = new MediationTracker();
                    instances.put(adType, tracker);
                }
            }
        }
        return tracker;
    }

    /**
     * Names are appended without a duplicate check, so repeats only grow the list and do not
     * change what removeTracked removes.
     */
    public final synchronized void trackName(String networkName) {
        this.trackedNames.add(networkName);
    }

    public final void trackAdapter(NetworkAdapter ad) {
        if (ad == null) {
            return;
        }
        String name = ad.getNetwork().getName();
        trackName(name);
    }

    public final synchronized void removeTracked(NetworkOrder appConfig) {
        for (final Iterator<Network> iter = appConfig.entries.iterator();
                iter.hasNext();) {
            Network adUnitConfig = iter.next();
            String name = adUnitConfig.name;
            if (trackedNames.contains(name)) {
                iter.remove();
            }
        }
    }
}
