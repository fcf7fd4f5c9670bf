/*
 * A shared instance whose answer depends only on the settings: null or blocked settings refuse
 * every report, whatever its type or context.
 */
package unnamed;

/**
 * Decides which reports are sent: all of them once settings are loaded and the app is not
 * blocked.
 */
public final class ReportingPolicy {
    private static final ReportingPolicy instance = new ReportingPolicy();

    public static ReportingPolicy getInstance() {
        return instance;
    }

    public boolean isAllowed(MediationSettings settings, EventType type, ReportingContext reportingContext) {
        return settings != null && !settings.blocked;
    }

    public void markSent(EventType type, ReportingContext reportingContext) {
    }
}
