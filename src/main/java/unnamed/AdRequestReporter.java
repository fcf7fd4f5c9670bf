/*
 * Builds fill-rate and loading-status reports for one tracked ad, taking format and size from the
 * tracker and the other details from a network order. Each report is scheduled only when the
 * reporting policy allows that event type for the given context. Settings are fetched fresh on
 * each call, and the policy is told the event was sent whether or not a report was scheduled.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class AdRequestReporter {

    private SettingsManager configManager;
    private AdEventTracker tracker;
    private ReportingPolicy policy;

    public AdRequestReporter(SettingsManager inConfigManager, AdEventTracker inTracker) {
        configManager = inConfigManager;
        tracker = inTracker;
        policy = ReportingPolicy.getInstance();
    }

    public final void reportFillRate(ReportingContext reportingContext, NetworkOrder response) {
        MediationSettings settings = configManager.getSettings(true, true);

        if (policy.isAllowed(settings, EventType.FillRate, reportingContext)) {
            FillRateReport report = new FillRateReport();
            report.adFormat = tracker.adType;
            report.adSize = tracker.adSize;
            report.appRequired = response.flagged;
            report.reportContext = reportingContext;
            report.schedule();
        }
        // This runs outside the check, so a disallowed event is still marked as sent.
        policy.markSent(EventType.FillRate, reportingContext);
    }

    public final void reportLoadingStatus(ReportingContext reportingContext, NetworkOrder response) {
        MediationSettings settings = configManager.getSettings(true, true);

        if (policy.isAllowed(settings, EventType.LoadingStatus, reportingContext)) {
            LoadingStatusReport report = new LoadingStatusReport();
            report.adFormat = tracker.adType;
            report.adSize = tracker.adSize;
            report.reportContext = reportingContext;
            report.loadBatch = response;
            report.appRequired = response.flagged;
            Map<String, NetworkState> states;
            // With no chain, each entry starts as WAITING, keyed by its name; a repeated name
            // keeps only its last entry, and an order with no entries gives an empty map.
            if (response.chain != null) {
                states = response.chain.getStates();
            } else {
                states = new HashMap<String, NetworkState>();
                for (Network item : response.entries) {
                    NetworkState state = new NetworkState(item);
                    state.setStatus(LoadStatus.WAITING);
                    states.put(item.name, state);
                }
            }
            report.itemStates = states;
            report.schedule();
        }
        policy.markSent(EventType.LoadingStatus, reportingContext);
    }
}
