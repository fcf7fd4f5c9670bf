package unnamed;

import java.util.HashSet;
import java.util.Set;

/** Networks and ads taken out of mediation until the app is relaunched. */
public final class DeactivationManager {
    private static final DeactivationManager instance = new DeactivationManager();
    private final Set<String> networks = new HashSet<>();
    private final Set<AdContext2> ads = new HashSet<>();

    public static DeactivationManager getInstance() {
        return instance;
    }

    public synchronized void deactivateNetwork(String name) {
        networks.add(name);
    }

    public synchronized void deactivateAd(AdContext2 ad) {
        ads.add(ad);
    }

    public synchronized boolean isDeactivated(String name) {
        return networks.contains(name);
    }

    public synchronized boolean isDeactivated(AdContext2 ad) {
        return ads.contains(ad);
    }
}
