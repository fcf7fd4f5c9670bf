/*
 * Shared base for interstitial adapters: load checks the placement's frequency cap and only then
 * hands off to the subclass's requestAd, which reports back through the callback. Subclasses share
 * the application, manager and analytics reporter set here, plus a handler bound to the main
 * looper.
 */
package unnamed;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

/**
 * Base of the waterfall's network adapters. The third constructor argument is the placement's
 * name, the fourth its unit id (read as {@code placement}), the int its show limit.
 */
public abstract class AdNetworkAdapter implements AdProvider {
    protected Application application;
    protected AdManager adManager;
    protected String placement;
    protected int limit;
    protected boolean hidden;
    /**
     * Bound to the main looper, so runnables posted to it run on the UI thread.
     */
    protected Handler handler = new Handler(Looper.getMainLooper());
    protected AdAnalyticsReporter reporter = new AdAnalyticsReporter();
    private String name;

    public AdNetworkAdapter(Application application, AdManager adManager, String name, String placement, int limit, boolean hidden) {
        this.application = application;
        this.adManager = adManager;
        this.name = name;
        this.placement = placement;
        this.limit = limit;
        this.hidden = hidden;
    }

    /**
     * A capped placement whose count has reached its cap fails without a request.
     */
    @Override
    public void load(AdCallback callback) {
        // A limit of zero or less skips the cap lookup entirely; the key joins category() and
        // name(), the same pair AdmobInterstitial records impressions under.
        if (limit > 0 && adManager.isPlacementCapped(FrequencyCapStore.joinKey(category(), name()))) {
            callback.onFailed();
            return;
        }
        requestAd(callback);
    }

    public abstract void requestAd(AdCallback callback);

    public abstract String category();

    public String name() {
        return name;
    }

    public String getPlacementId() {
        return placement;
    }

    /**
     * Returns the same value as getPlacementId.
     */
    public String getZoneId() {
        return placement;
    }

    public void destroy() {
    }
}
