/*
 * A config read from storage replaces both the manager's settings and this loader's mode and
 * placements; otherwise the constructor's values stay. The mode then picks the ordered or weighted
 * scheduler, or the manager's defaults when nothing usable is left.
 */
package unnamed;

import java.util.ArrayList;

/**
 * One load of the waterfall: takes the current config into the manager, then tries its
 * placements in order ("w") or by weight ("r").
 */
public class ConfigLoader {
    private final AdManager manager;
    private String mode;
    private ArrayList<AdPlacement> placements;

    public ConfigLoader(AdManager manager, String mode, ArrayList<AdPlacement> placements) {
        this.manager = manager;
        this.mode = mode;
        this.placements = placements;
    }

    public void load(AdCallback callback) {
        // A null result keeps the constructor's mode and placements unchanged.
        WaterfallConfig config = new WaterfallConfigReader(manager.getContext()).load();
        if (config != null) {
            manager.configure(config.version, config.mode, config.placements);
            mode = config.mode;
            placements = config.placements;
        }
        // The mode is compared case-sensitively, and an empty or null list falls to the defaults.
        // Mode "W" with three placements, or "w" with none, both end in loadWithDefaults.
        if (placements != null && !placements.isEmpty() && "w".equals(mode)) {
            new OrderedTaskScheduler(manager, placements).schedule(callback);
        } else if (placements != null && !placements.isEmpty() && "r".equals(mode)) {
            new WeightedTaskScheduler(manager, placements).schedule(callback);
        } else {
            // No usable config: the manager's type and default placements.
            manager.loadWithDefaults(callback);
        }
    }
}
