/*
 * Hands every caller the same random UUID string, created when the class loads.
 */
package unnamed;

import java.util.UUID;

/** One id per app process. */
public final class SessionIdHelper {
    private static final String sessionId = UUID.randomUUID().toString();

    public static String getSessionId() {
        return sessionId;
    }
}
