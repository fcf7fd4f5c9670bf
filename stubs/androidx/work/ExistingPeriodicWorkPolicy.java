/* Stand-in for androidx.work's ExistingPeriodicWorkPolicy (not served); plain, called members only. */
package androidx.work;

public enum ExistingPeriodicWorkPolicy {
    KEEP,
    REPLACE
}
