/*
 * Turns ad lifecycle and app-state events into App Center Analytics custom events. Each method
 * builds a new AnalyticsParams, fills string, long or boolean properties, adds the current date
 * from DateUtil.today(), and passes the same map to Analytics.trackEvent. Several methods also
 * read shared values from PreferenceHolder.getStore(): the "enabled" flag, which is true when the
 * key is absent, and the saved "ip", which is an empty string when absent. Install time comes from
 * InstallTimeUtil. The class keeps no fields, so calls do not depend on each other or on order.
 */
package unnamed;

import android.content.Context;

import com.microsoft.appcenter.analytics.Analytics;

import java.util.concurrent.TimeUnit;

// Each event is tracked twice: once under its plain name and once with today's date appended.
public class AdAnalyticsReporter implements AdEventReporter {
    /**
     * The "name" property joins name and type with an underscore, so name "main" and type "BANNER"
     * give "main_BANNER". Every ad method in this class builds "name" the same way.
     */
    @Override
    public void reportLoaded(String tag, String name, String type) {
        AnalyticsParams params = new AnalyticsParams();
        params.put("version", tag);
        params.put("name", name + "_" + type);
        params.put("date", DateUtil.today());

        // The dated event name is the base name, an underscore, then the same DateUtil.today()
        // text that is stored in "date".
        Analytics.trackEvent("adv_loaded", params);
        Analytics.trackEvent("adv_loaded_" + DateUtil.today(), params);
    }

    @Override
    public void reportFailed(String tag, String name, String type, int code) {
        AnalyticsParams params = new AnalyticsParams();
        params.put("version", tag);
        // The numeric code is sent as its decimal text, for example 3 becomes "3". This matches
        // the reportFailed that takes the code as a string.
        params.put("code", String.valueOf(code));
        params.put("name", name + "_" + type);
        params.put("date", DateUtil.today());

        Analytics.trackEvent("adv_failed", params);
        Analytics.trackEvent("adv_failed_" + DateUtil.today(), params);
    }

    /**
     * Same as the int-code overload, with an extra "message" property.
     */
    @Override
    public void reportFailed(String tag, String name, String type, int code, String message) {
        AnalyticsParams params = new AnalyticsParams();
        params.put("version", tag);
        params.put("code", String.valueOf(code));
        params.put("message", message);
        params.put("name", name + "_" + type);
        params.put("date", DateUtil.today());

        Analytics.trackEvent("adv_failed", params);
        Analytics.trackEvent("adv_failed_" + DateUtil.today(), params);
    }

    /**
     * The code is stored exactly as given, with no conversion.
     */
    @Override
    public void reportFailed(String tag, String name, String type, String code, String message) {
        AnalyticsParams params = new AnalyticsParams();
        params.put("version", tag);
        params.put("code", code);
        params.put("message", message);
        params.put("name", name + "_" + type);
        params.put("date", DateUtil.today());

        Analytics.trackEvent("adv_failed", params);
        Analytics.trackEvent("adv_failed_" + DateUtil.today(), params);
    }

    @Override
    public void reportTimeout(String tag, String name, String type) {
        AnalyticsParams params = new AnalyticsParams();
        params.put("version", tag);
        params.put("name", name + "_" + type);
        params.put("date", DateUtil.today());

        Analytics.trackEvent("adv_timeout", params);
        Analytics.trackEvent("adv_timeout_" + DateUtil.today(), params);
    }

    @Override
    public void reportShown(String tag, String name, String type) {
        AnalyticsParams params = new AnalyticsParams();
        params.put("version", tag);
        params.put("name", name + "_" + type);
        params.put("date", DateUtil.today());

        Analytics.trackEvent("adv_shown", params);
        Analytics.trackEvent("adv_shown_" + DateUtil.today(), params);
    }

    /**
     * Tracked as "adv_start", not "adv_request".
     */
    @Override
    public void reportRequest(String tag, String name, String type) {
        AnalyticsParams params = new AnalyticsParams();
        params.put("version", tag);
        params.put("name", name + "_" + type);
        params.put("date", DateUtil.today());
        // Sends the stored "enabled" flag. A store with no "enabled" key reports true.
        params.putBoolean("enabled", PreferenceHolder.getStore().getBoolean("enabled", true));

        Analytics.trackEvent("adv_start", params);
        Analytics.trackEvent("adv_start_" + DateUtil.today(), params);
    }

    /**
     * "millis" is wall-clock epoch time in milliseconds at the moment of the call.
     */
    @Override
    public void reportTrigger(String tag) {
        AnalyticsParams params = new AnalyticsParams();
        params.put("version", tag);
        params.putLong("millis", System.currentTimeMillis());
        params.put("date", DateUtil.today());

        Analytics.trackEvent("trigger", params);
        Analytics.trackEvent("trigger_" + DateUtil.today(), params);
    }

    /**
     * Carries no version tag. Only the timestamp and the date are sent.
     */
    @Override
    public void reportPresent() {
        AnalyticsParams params = new AnalyticsParams();
        params.putLong("millis", System.currentTimeMillis());
        params.put("date", DateUtil.today());

        Analytics.trackEvent("present", params);
        Analytics.trackEvent("present_" + DateUtil.today(), params);
    }

    /**
     * Same properties as reportPresent, under the "absence" event names.
     */
    @Override
    public void reportAbsence() {
        AnalyticsParams params = new AnalyticsParams();
        params.putLong("millis", System.currentTimeMillis());
        params.put("date", DateUtil.today());

        Analytics.trackEvent("absence", params);
        Analytics.trackEvent("absence_" + DateUtil.today(), params);
    }

    @Override
    public void reportRegistration(String tag, String ip, String geo) {
        AnalyticsParams params = new AnalyticsParams();
        params.put("version", tag);
        params.put("ip", ip);
        // The geo argument is sent under the key "state".
        params.put("state", geo);
        params.putLong("millis", System.currentTimeMillis());
        params.put("date", DateUtil.today());

        Analytics.trackEvent("reg", params);
        Analytics.trackEvent("reg_" + DateUtil.today(), params);
    }

    @Override
    public void reportLog(String tag, Context context) {
        AnalyticsParams params = new AnalyticsParams();
        params.put("version", tag);
        params.put("package", context.getPackageName());
        params.putLong("installed", InstallTimeUtil.getInstallTime(context));
        params.putLong("current", System.currentTimeMillis());
        // Sends an empty string when no "ip" has been saved in the store.
        params.put("ip", PreferenceHolder.getStore().getString("ip", ""));
        params.putBoolean("enabled", PreferenceHolder.getStore().getBoolean("enabled", true));
        params.put("date", DateUtil.today());

        Analytics.trackEvent("log", params);
        Analytics.trackEvent("log_" + DateUtil.today(), params);
    }

    @Override
    public void reportInvisible(Context context) {
        AnalyticsParams params = new AnalyticsParams();
        params.put("package", context.getPackageName());
        params.putLong("installed", InstallTimeUtil.getInstallTime(context));
        params.putLong("current", System.currentTimeMillis());
        // Whole days since install. The division truncates, so an install 36 hours ago gives 1.
        // InstallTimeUtil.getInstallTime is read again here, apart from the read for "installed".
        params.putLong("keeping", TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - InstallTimeUtil.getInstallTime(context)));
        params.put("ip", PreferenceHolder.getStore().getString("ip", ""));
        params.putBoolean("enabled", PreferenceHolder.getStore().getBoolean("enabled", true));
        params.put("date", DateUtil.today());

        Analytics.trackEvent("invisible", params);
        Analytics.trackEvent("invisible_" + DateUtil.today(), params);
    }
}
