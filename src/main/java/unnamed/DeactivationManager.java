/*
 * Process-wide record of network names and adapter instances excluded from mediation. Entries are
 * only ever added, so an exclusion lasts as long as the process. All methods synchronize on the
 * single instance. The two isDeactivated overloads check names and adapters separately, so
 * deactivating an adapter does not deactivate its network by name.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

/** Networks and ads taken out of mediation until the app is relaunched. */
public final class DeactivationManager {
    private static final DeactivationManager instance = new DeactivationManager();
    private final Set<String> networks = new HashSet<>();
    private final Set<NetworkAdapter> ads = new HashSet<>();

    public static DeactivationManager getInstance() {
        return instance;
    }

    public synchronized void deactivateNetwork(String name) {
        networks.add(name);
    }

    public synchronized void deactivateAd(NetworkAdapter ad) {
        ads.add(ad);
    }

    public synchronized boolean isDeactivated(String name) {
        return networks.contains(name);
    }

    public synchronized boolean isDeactivated(NetworkAdapter ad) {
        return ads.contains(ad);
    }
}
