package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.util.ArrayList;

/**
 * Process-wide singleton that holds the ad configuration, the current ad and a queue of callbacks.
 */
public class AdManager {
    private static AdManager instance;
    private static Application application;

    private String type;
    private AdProvider currentAd;

    private ArrayList<AdPlacement> activePlacements = new ArrayList<>();
    private ArrayList<AdPlacement> defaultPlacements;

    private EventQueue eventSink;
    private String version;
    private String mode;
    private FrequencyCapStore controller;

    private AdManager() {
        controller = new FrequencyCapStore(this);
        eventSink = new EventQueue();
    }

    /**
     * Created lazily without synchronization, unlike init.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * saveAd falls back to these default placements whenever the active list is null or empty.
     */
    public void setTypeAndPlacements(String type, ArrayList<AdPlacement> defaultPlacements) {
        this.type = type;
        this.defaultPlacements = defaultPlacements;
    }

    public ArrayList<AdPlacement> getActivePlacements() {
        return activePlacements;
    }

    public void reset() {
        controller.reset(false);
    }

    public void dismissPlacement(String name) {
        controller.recordImpression(name);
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

    /**
     * Replaces the active placements and resets the cap store with true, whereas reset passes
     * false.
     */
    public void configure(String version, String mode, ArrayList<AdPlacement> activePlacements) {
        this.version = version;
        this.mode = mode;
        this.activePlacements = activePlacements;
        controller.reset(true);
    }

    public boolean enabled() {
        return (currentAd != null);
    }

    /**
     * The callback is queued before loading starts.
     */
    public void requestAd(AdCallback cb) {
        eventSink.enqueue(cb);
        startLoading();
    }

    /**
     * Type "w" uses OrderedTaskScheduler and "r" uses WeightedTaskScheduler. Any other type,
     * including null, fails the queue at once.
     */
    public void saveAd(AdCallback cb) {
        eventSink.enqueue(cb);
        if ("w".equals(type)) {
            OrderedTaskScheduler scheduler = new OrderedTaskScheduler(this, activePlacements == null || activePlacements.isEmpty() ? defaultPlacements : activePlacements);
            scheduler.schedule(eventSink);
        }
        else if("r".equals(type)){
            WeightedTaskScheduler scheduler = new WeightedTaskScheduler(this, activePlacements == null || activePlacements.isEmpty() ? defaultPlacements : activePlacements);
            scheduler.schedule(eventSink);
        }
        else{
            eventSink.onFailed();
        }
    }

    private void startLoading() {
        // If an ad is already held, the queue is told it loaded and no config is fetched.
        if (currentAd != null) {
            eventSink.onLoaded();
            return;
        }

        ConfigLoader loader = new ConfigLoader(this, mode, activePlacements);
        loader.load(eventSink);
    }

    public void pauseAds() {
        ApplicationHelper.getInstance().setState(2);
    }

    public void showCurrentAd(Activity activity) {
        if (currentAd != null) {
            currentAd.show(activity);
        }
    }

    public boolean isPlacementReady(String name) {
        return controller.shouldShow(name);
    }

    /**
     * Maps a network name to its adapter and returns null for null or unknown names. The first
     * match wins. For appota, mog and netlink, the network name is passed in place of the tag.
     */
    public AdProvider createAdProvider(String type, String tag, String unitId, int ordinal, boolean flag) {
        if (type == null) return null;

        if (type.equals("admob")) {
            return new AdmobInterstitial(application, this, tag, unitId, ordinal, flag);
        }

        if (type.equals("dfp")) {
            return new GenericAdAdapter(application, this, tag, unitId, ordinal, flag);
        }

        if (type.equals("appota")) {
            return new GenericAdAdapter(application, this, "appota", unitId, ordinal, flag);
        }

        if (type.equals("mog")) {
            return new GenericAdAdapter(application, this, "mog", unitId, ordinal, flag);
        }

        if(type.equals("netlink")){
            return new GenericAdAdapter(application, this, "netlink", unitId, ordinal, flag);
        }

        if (type.equals("unity")) {
            return new UnityAdsWaterfallAdapter(application, this, tag, unitId, ordinal, flag);
        }

        if (type.equals("facebook")) {
            return new FacebookAdAdapter(application, this, tag, unitId, ordinal, flag);
        }

        if (type.equals("epom")) {
            return new EpomAdAdapter(application, this, tag, unitId, ordinal, flag);
        }

        if (type.equals("mopub")) {
            return new MoPubAdAdapter(application, this, tag, unitId, ordinal, flag);
        }

        if (type.equals("ogury")) {
            return new OguryAdAdapter(application, this, tag, unitId, ordinal, flag);
        }
        if (type.equals("adincube")) {
            return new OguryAdAdapter(application, this, tag, unitId, ordinal, flag);
        }

        if (type.equals("presage")) {
            return new PresageInterstitialAdapter(application, this, tag, unitId, ordinal, flag);
        }

        if (type.equals("tapjoy")) {
            return new TapjoyPlacementAdapter(application, this, tag, unitId, ordinal, flag);
        }

        if (type.equals("tapjoy")) {
            return new TapjoyOfferAdapter(application, this, tag, unitId, ordinal, flag);
        }

        if (type.equals("ironsrc")) {
            return new IronSourceAdAdapter(application, this, tag, unitId, ordinal, flag);
        }
        if (type.equals("upltv")) {
            return new UpltvAdapter(application, this, tag, unitId, ordinal, flag);
        }

        if (type.equals("adcolony")) {
            return new AdColonyInterstitialAdapter(application, this, tag, unitId, ordinal, flag);
        }

        return null;
    }

    /**
     * Stays null until init receives a non-null application.
     */
    public Context getContext() {
        return application;
    }

    /**
     * Only the first non-null application is kept and later calls are ignored. Adapters created
     * before this call get a null application.
     */
    public static synchronized void init(Application app) {
        if (application == null && app != null) {
            application = app;
        }
    }

}
