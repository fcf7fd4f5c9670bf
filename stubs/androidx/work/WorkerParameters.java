/* Stand-in for androidx.work's WorkerParameters (not served); plain, called members only. */
package androidx.work;

public final class WorkerParameters {
}
