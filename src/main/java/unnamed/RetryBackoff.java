/*
 * Computes a retry delay in ms: attempt 1 or lower gives 1000, attempt 3 gives 4000, and attempt 7
 * onward is capped at 60000.
 */
package unnamed;

/** Retry backoff: doubles from one second per attempt, capped at a minute. */
public final class RetryBackoff {
    public static int backoffMillis(int attempt, boolean alwaysRetry) {
        int shift = Math.max(0, Math.min(attempt - 1, 6));
        return Math.min(60000, 1000 << shift);
    }
}
