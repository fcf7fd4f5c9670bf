/*
 * Final crash-report type that adds no members; all state and behaviour come from BaseCrashReport.
 */
package unnamed;

public final class CrashReport extends BaseCrashReport {
}
