package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Per format and network, the price-floor rule: the price limit and the time the network last
 * gave no fill.
 */
public final class FrequencyCap {
    private static final FrequencyCap instance = new FrequencyCap();
    private final Map<String, FrequencyCapEntry> entries = new HashMap<>();

    public static FrequencyCap getInstance() {
        return instance;
    }

    public synchronized FrequencyCapEntry getEntry(AdFormat format, String network) {
        return entries.get(format.value + "/" + network);
    }

    public synchronized void putEntry(AdFormat format, String network, FrequencyCapEntry entry) {
        entries.put(format.value + "/" + network, entry);
    }

    public static final class FrequencyCapEntry {
        public Integer limit;
        public long startTime;
        public boolean inclusive;
    }
}
