/*
 * A shared map of PriceFloorRule, keyed by format value and network name, with every access under
 * the instance lock.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Per format and network, the price-floor rule: the price limit and the time the network last
 * gave no fill.
 */
public final class PriceFloorRules {
    private static final PriceFloorRules instance = new PriceFloorRules();
    private final Map<String, PriceFloorRule> entries = new HashMap<>();

    public static PriceFloorRules getInstance() {
        return instance;
    }

    public synchronized PriceFloorRule getEntry(AdFormat format, String network) {
        // Format value "x" and network "y" give the key "x/y"; null when no rule is stored.
        return entries.get(format.value + "/" + network);
    }

    public synchronized void putEntry(AdFormat format, String network, PriceFloorRule entry) {
        // A later put for the same pair replaces the earlier rule.
        entries.put(format.value + "/" + network, entry);
    }

    public static final class PriceFloorRule {
        public Integer limit;
        public long startTime;
        public boolean inclusive;
    }
}
