/*
 * Reports the ad lifecycle to analytics: request, load, failure with a numeric or string code,
 * timeout and show per placement, plus app-level presence, absence, registration, log and
 * invisibility events.
 */
package unnamed;

import android.content.Context;

/**
 * Ad events for analytics: tag is the config version, name and type the placement's network and
 * name.
 */
public interface AdEventReporter {
    void reportLoaded(String tag, String name, String type);

    void reportFailed(String tag, String name, String type, int code);

    void reportFailed(String tag, String name, String type, int code, String message);

    void reportFailed(String tag, String name, String type, String code, String message);

    void reportTimeout(String tag, String name, String type);

    void reportShown(String tag, String name, String type);

    void reportRequest(String tag, String name, String type);

    void reportTrigger(String tag);

    void reportPresent();

    void reportAbsence();

    void reportRegistration(String tag, String ip, String geo);

    void reportLog(String tag, Context context);

    void reportInvisible(Context context);
}
