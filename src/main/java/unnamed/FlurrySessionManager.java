/*
 * Counts Flurry session users so that the adapters can share one session. The first start opens a
 * FlurryAgent session with its context, and the last end closes it with that same context. Both
 * methods are synchronized, so the count and the stored context always change together.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import com.flurry.android.FlurryAgent;

public final class FlurrySessionManager {

    private Context sessionContext = null;
    private int sessionCount = 0;

    public synchronized void endSession() {
        // Extra ends at zero are ignored, so the count never goes below zero.
        if (sessionCount == 0) {
            return;
        }
        sessionCount--;
        if (sessionCount == 0) {
            FlurryAgent.onEndSession(sessionContext);
            sessionContext = null;
        }
    }

    public synchronized void startSession(Context context) {
        // With an Application context and no Flurry session already running, nothing is started or
        // counted.
        if (FlurryAgent.getSessionId() == null && context instanceof Application) {
            return;
        }
        if (sessionCount == 0) {
            sessionContext = context;
            FlurryAgent.onStartSession(context);
        }
        sessionCount++;
    }

}
