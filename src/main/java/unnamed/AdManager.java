/*
 * Singleton that holds the shared Application, the placement settings, the ad provider currently
 * held, a queue of waiting callbacks and a frequency-cap store. configure sets the version, mode
 * and active placements. requestAd and loadWithDefaults add a callback to the queue and then start
 * work that reports back through that queue. createAdProvider builds an adapter from a network
 * string and hands it the static Application. init should run before createAdProvider or
 * getContext, because until then both pass or return null.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.util.ArrayList;

public class AdManager {
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static AdManager instance;
    /**
     * Set at most once, by the first init call whose argument is not null. Every adapter built by
     * createAdProvider receives it.
     */
    private static Application application;

    /**
     * Chooses the path in loadWithDefaults: "w" or "r" selects a scheduler, and any other value,
     * including null, fails the queue at once.
     */
    private String type;
    /**
     * When this is set, startLoading reports success without loading anything, and enabled returns
     * true.
     */
    private AdProvider currentAd;

    /**
     * Starts as an empty list, and configure replaces it wholesale. A null passed to configure is
     * stored as is.
     */
    private ArrayList<AdPlacement> activePlacements = new ArrayList<>();
    private ArrayList<AdPlacement> defaultPlacements;

    private EventQueue callbackQueue;
    private String version;
    private String mode;
    private FrequencyCapStore capStore;

    private AdManager() {
        // The cap store gets a back-reference to this manager before the queue exists.
        capStore = new FrequencyCapStore(this);
        callbackQueue = new EventQueue();
    }

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * loadWithDefaults falls back to these default placements whenever the active list is null or
     * empty.
     */
    public void setTypeAndPlacements(String type, ArrayList<AdPlacement> defaultPlacements) {
        this.type = type;
        this.defaultPlacements = defaultPlacements;
    }

    public ArrayList<AdPlacement> getActivePlacements() {
        return activePlacements;
    }

    public void reset() {
        // Passes false, while configure passes true to the same reset.
        capStore.reset(false);
    }

    public void recordImpression(String name) {
        capStore.recordImpression(name);
    }

    public String getVersion() {
        return version;
    }

    public void setCurrentAd(AdProvider interstitial) {
        this.currentAd = interstitial;
    }

    public void clearCurrentAd() {
        currentAd = null;
    }

    public void configure(String version, String mode, ArrayList<AdPlacement> activePlacements) {
        this.version = version;
        this.mode = mode;
        this.activePlacements = activePlacements;
        // Each new configuration resets the cap store with the true flag.
        capStore.reset(true);
    }

    public boolean enabled() {
        return (currentAd != null);
    }

    public void requestAd(AdCallback cb) {
        // The callback is queued before loading begins, so an immediate onLoaded or onFailed from
        // startLoading still reaches it.
        callbackQueue.enqueue(cb);
        startLoading();
    }

    public void loadWithDefaults(AdCallback cb) {
        callbackQueue.enqueue(cb);
        // A null or empty active list falls back to defaultPlacements. For example, after
        // configure(v, m, new ArrayList<>()) the defaults are scheduled.
        if ("w".equals(type)) {
            new OrderedTaskScheduler(this, activePlacements == null || activePlacements.isEmpty() ? defaultPlacements : activePlacements).schedule(callbackQueue);
        }
        else if("r".equals(type)){
            new WeightedTaskScheduler(this, activePlacements == null || activePlacements.isEmpty() ? defaultPlacements : activePlacements).schedule(callbackQueue);
        }
        else{
            // No scheduler matches this type, so the callback that was just queued is failed
            // straight away.
            callbackQueue.onFailed();
        }
    }

    private void startLoading() {
        if (currentAd != null) {
            // An ad is already held, so waiting callbacks are told it loaded and no new load
            // starts.
            callbackQueue.onLoaded();
            return;
        }

        // Unlike loadWithDefaults, this passes activePlacements as is, with no fallback to the
        // defaults.
        new ConfigLoader(this, mode, activePlacements).load(callbackQueue);
    }

    public void pauseAds() {
        // Only sets a state value on the ApplicationHelper singleton; nothing in this class reads
        // it back.
        ApplicationHelper.getInstance().setState(2);
    }

    public void showCurrentAd(Activity activity) {
        // Does nothing when no ad is held.
        if (currentAd != null) {
            currentAd.show(activity);
        }
    }

    public boolean isPlacementCapped(String name) {
        return capStore.isCapped(name);
    }

    /**
     * Maps a network name to its adapter and returns null for null or unknown names. The first
     * match wins. For appota, mog and netlink, the network name is passed in place of the placement name.
     */
    public AdProvider createAdProvider(String network, String name, String unitId, int limit, boolean hidden) {
        // A null network returns null before any comparison, which avoids calling equals on null.
        if (network == null) return null;

        if (network.equals("admob")) {
            return new AdmobInterstitial(application, this, name, unitId, limit, hidden);
        }

        if (network.equals("dfp")) {
            return new DoubleClickWaterfallAdapter(application, this, name, unitId, limit, hidden);
        }

        // This branch and the next two build the same adapter class but pass the literal network
        // string as the name.
        if (network.equals("appota")) {
            return new DoubleClickWaterfallAdapter(application, this, "appota", unitId, limit, hidden);
        }

        if (network.equals("mog")) {
            return new DoubleClickWaterfallAdapter(application, this, "mog", unitId, limit, hidden);
        }

        if(network.equals("netlink")){
            return new DoubleClickWaterfallAdapter(application, this, "netlink", unitId, limit, hidden);
        }

        if (network.equals("unity")) {
            return new UnityAdsWaterfallAdapter(application, this, name, unitId, limit, hidden);
        }

        if (network.equals("facebook")) {
            return new FacebookAdAdapter(application, this, name, unitId, limit, hidden);
        }

        if (network.equals("epom")) {
            return new EpomAdAdapter(application, this, name, unitId, limit, hidden);
        }

        if (network.equals("mopub")) {
            return new MoPubAdAdapter(application, this, name, unitId, limit, hidden);
        }

        if (network.equals("ogury")) {
            return new OguryAdAdapter(application, this, name, unitId, limit, hidden);
        }
        // Builds the same adapter class as the "ogury" branch.
        if (network.equals("adincube")) {
            return new OguryAdAdapter(application, this, name, unitId, limit, hidden);
        }

        if (network.equals("presage")) {
            return new PresageInterstitialAdapter(application, this, name, unitId, limit, hidden);
        }

        if (network.equals("tapjoy")) {
            return new TapjoyPlacementAdapter(application, this, name, unitId, limit, hidden);
        }

        if (network.equals("tapjoy")) {
            return new TapjoyOfferAdapter(application, this, name, unitId, limit, hidden);
        }

        if (network.equals("ironsrc")) {
            return new IronSourceAdAdapter(application, this, name, unitId, limit, hidden);
        }
        if (network.equals("upltv")) {
            return new UpltvAdapter(application, this, name, unitId, limit, hidden);
        }

        if (network.equals("adcolony")) {
            return new AdColonyInterstitialAdapter(application, this, name, unitId, limit, hidden);
        }

        return null;
    }

    public Context getContext() {
        return application;
    }

    public static synchronized void init(Application app) {
        // Later calls, and calls with null, leave the first Application in place. The method is
        // synchronized so that concurrent first calls store only one.
        if (application == null && app != null) {
            application = app;
        }
    }

}
