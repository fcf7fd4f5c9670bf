/*
 * Takes one RTB interstitial from config to display. setConfig parses the ad and its display
 * settings from JSON. load marks an HTML ad ready at once, or runs the VAST loader on a background
 * thread and reports the result on the main thread. showAd opens the library's activity and turns
 * its callbacks into impression and click reports and listener calls. The loaded flag ties these
 * steps together: only a successful load sets it, showAd and isReady check it, and destroy clears
 * it. setConfig and setAdapterLoadListener must both be called before load.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.adincube.sdk.AdinCubeActivity;

import org.json.JSONObject;

/**
 * In-app bidding (RTB) interstitial adapter: the network order carries the ad itself, an HTML ad
 * ("html") or a VAST video ("vast", inline or its URL), which the library shows in its own activity.
 */
public final class RtbInterstitialAdapter implements InterstitialAdapter {
    private final RtbNetwork network;
    Activity activity;
    private RtbAd ad;
    private RtbDisplaySettings adConfig;
    private String vast;
    private boolean loaded;
    private AdapterLoadListener loadListener;
    private InterstitialAdListener listener;

    public RtbInterstitialAdapter(RtbNetwork network, Activity activity) {
        this.network = network;
        this.activity = activity;
    }

    @Override
    public final void setConfig(JSONObject json) throws AdConfigException {
        // A null config, or one with neither "html" nor "vast", is rejected before any field
        // changes, so an earlier ad's state is kept.
        if (json == null || (!json.has("html") && !json.has("vast"))) {
            throw new MissingConfigException(this.network.getName());
        }
        this.ad = new RtbAd();
        this.ad.id = json.optString("i", null);
        this.ad.html = json.optString("html", null);
        this.ad.skipOffset = json.optString("so", null);
        this.ad.width = json.has("w") ? json.optInt("w") : null;
        this.ad.height = json.has("h") ? json.optInt("h") : null;
        this.vast = json.optString("vast", null);
        this.adConfig = new RtbDisplaySettings();
        this.adConfig.closeDelay = json.has("cd") ? json.optLong("cd") : null;
        this.adConfig.startMuted = json.optBoolean("sm");
        // An absent "ie" keeps the default "impression".
        this.adConfig.impressionEvent = json.optString("ie", this.adConfig.impressionEvent);
    }

    /** A VAST ad is fetched, parsed and its media cached on a thread of its own. */
    @Override
    public final void load() {
        // Without VAST the ad is the inline HTML, so it counts as loaded at once and the listener
        // is called on the caller's thread.
        if (this.vast == null) {
            this.loaded = true;
            this.loadListener.onAdLoaded();
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                Exception error = null;
                // A VastException counts as an expected failure and is passed on without a report;
                // any other Throwable is reported and logged, then wrapped so the listener gets
                // its message.
                try {
                    VastLoader.load(RtbInterstitialAdapter.this.activity, RtbInterstitialAdapter.this.ad, RtbInterstitialAdapter.this.vast);
                } catch (VastException e) {
                    error = e;
                } catch (Throwable e) {
                    ErrorReportingHelper.reportRtbInterstitialError("RTBInterstitialMediationAdapter.loadAd", RtbInterstitialAdapter.this.ad, e);
                    SdkLog.error("RTBInterstitialMediationAdapter.loadAd", e);
                    error = new Exception(e);
                }
                // Copied into a final local so the posted Runnable can capture it.
                final Exception failure = error;
                // The result is delivered on the main thread, and loaded is set there too, so a
                // VAST ad's listener calls always run on that thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (failure == null) {
                            RtbInterstitialAdapter.this.loaded = true;
                            RtbInterstitialAdapter.this.loadListener.onAdLoaded();
                        } else {
                            // Every load failure is reported as NO_MORE_INVENTORY and carries the
                            // exception's message.
                            RtbInterstitialAdapter.this.loadListener.onAdError(new NetworkAdError(RtbInterstitialAdapter.this,
                                    NetworkAdError.AdErrorCode.NO_MORE_INVENTORY, failure.getMessage()));
                        }
                    }
                });
            }
        }).start();
    }

    @Override
    public final void showAd() throws InterstitialException {
        // Calling showAd before a successful load, or after destroy, throws instead of opening the
        // activity.
        if (!this.loaded) {
            throw new InterstitialException("RTB interstitial not loaded");
        }
        // The activity gets the format as INTERSTITIAL's ordinal, so reordering AdFormat changes
        // the value it receives.
        AdinCubeActivity.start(this.activity, AdFormat.INTERSTITIAL.ordinal(), this.ad, this.adConfig, new AdinCubeActivity.Listener() {
            @Override
            public void onShown(RtbAd ad, Boolean complete) {
                // The impression report is scheduled here and not by mediation, as hasMode
                // declares; the complete flag goes into the report's bid field.
                Impression report = new Impression();
                report.adFormat = AdFormat.INTERSTITIAL;
                report.appRequired = false;
                report.adName = "RTB";
                report.inventory = ad;
                report.bid = complete;
                report.schedule();
                // No listener may be set, so each callback checks for null before calling it.
                if (RtbInterstitialAdapter.this.listener != null) {
                    RtbInterstitialAdapter.this.listener.onAdShown();
                }
            }

            @Override
            public void onClick(RtbAd ad) {
                // The click report is also sent by the adapter itself, before the listener hears
                // of the click.
                ClickReport report = new ClickReport();
                report.adFormat = AdFormat.INTERSTITIAL;
                report.appRequired = false;
                report.clickName = "RTB";
                report.adInfo = ad;
                report.schedule();
                if (RtbInterstitialAdapter.this.listener != null) {
                    RtbInterstitialAdapter.this.listener.onAdClicked(RtbInterstitialAdapter.this);
                }
            }

            @Override
            public void onClosed(RtbAd ad) {
                if (RtbInterstitialAdapter.this.listener != null) {
                    RtbInterstitialAdapter.this.listener.onAdHidden(RtbInterstitialAdapter.this);
                }
            }

            @Override
            public void onError(RtbAd ad, Throwable error) {
                // Show errors are reported, then passed to the listener as UNKNOWN with the
                // error's string form.
                ErrorReportingHelper.reportRtbInterstitialError("RTBInterstitialMediationAdapter.show", ad, error);
                if (RtbInterstitialAdapter.this.listener != null) {
                    RtbInterstitialAdapter.this.listener.onAdShowFailed(RtbInterstitialAdapter.this,
                            new NetworkAdError(RtbInterstitialAdapter.this, NetworkAdError.AdErrorCode.UNKNOWN, String.valueOf(error)));
                }
            }
        });
    }

    @Override
    public final void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    @Override
    public final void setActivity(Activity activity) {
        // Later load and showAd calls use this activity.
        this.activity = activity;
    }

    @Override
    public final void verifyIntegration() throws SdkSetupException {
    }

    @Override
    public final void handleEvent(AdEvent event) {
    }

    @Override
    public final void setAdapterLoadListener(AdapterLoadListener listener) {
        this.loadListener = listener;
    }

    @Override
    public final boolean supportsPluginVersion(int pluginVersion) {
        return true;
    }

    /** The adapter sends its own impression and click reports, so mediation sends none. */
    @Override
    public final boolean hasMode(int mode) {
        return mode == Flags.NO_IMPRESSION_REPORT || mode == Flags.NO_CLICK_REPORT;
    }

    @Override
    public final boolean isReady() {
        return this.loaded;
    }

    @Override
    public final void destroy() {
        // Clears only the ready flag; the ad, settings and listeners stay set, so showAd throws
        // after destroy until load succeeds again.
        this.loaded = false;
    }

    @Override
    public final AdUnitConfig getConfig() {
        return null;
    }

    @Override
    public final AdNetwork getNetwork() {
        return this.network;
    }
}
