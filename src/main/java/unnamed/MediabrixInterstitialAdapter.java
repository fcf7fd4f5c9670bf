/*
 * Adapts MediaBrix interstitials, whose SDK events arrive through one shared
 * MediabrixEventListener. The adapter writes itself, its listener, its placement token and an
 * inner load listener into that singleton, and destroy clears only the entries that still point to
 * it. load counts a session with the lifecycle manager and has the initializer run the SDK load
 * once the SDK has started. showAd opens MediaBrixActivity with the format and token.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.adincube.sdk.mediation.mediabrix.MediaBrixActivity;
import com.mediabrix.android.api.MediabrixAPI;

import org.json.JSONObject;

public final class MediabrixInterstitialAdapter implements InterstitialAdapter {

    public MediabrixInterstitialAdapter(MediabrixNetwork mediabrixNetwork) {
        super();
        this.network = mediabrixNetwork;
        this.initializer = mediabrixNetwork.getInitializer();
        this.lifecycle = MediabrixLifecycleManager.getInstance();
    }

    /**
     * Gestionnaire d'initialisation du SDK MediaBrix.
     */
    private MediabrixInitializer initializer = null;
    /**
     * Gestionnaire de sessions actives du SDK MediaBrix.
     */
    private MediabrixLifecycleManager lifecycle = null;

    AdapterLoadListener callback;
    private InterstitialAdListener listener;
    private MediabrixNetwork network;
    Activity activity;
    MediabrixAdData adData;
    /**
     * loading prevents a second SDK load per load call; ready is set only by the inner load
     * listener.
     */
    boolean loading;
    boolean ready = false;

    /**
     * Records that load opened a session, so destroy calls onStop only to balance an earlier
     * onStart.
     */
    private boolean started = false;

    @Override
    public final void handleEvent(AdEvent event) {
    }

    public final void setOptions(JsonResultCallback jsonResultCallback) {
    }

    @Override
    public final void setListener(InterstitialAdListener interstitialAdListener) {
        this.listener = interstitialAdListener;
        MediabrixEventListener.getInstance().interstitialAdapter = this;
        // The shared listener holds a single adapter and listener, so each call replaces the
        // previous adapter's entries.
        MediabrixEventListener.getInstance().interstitialListener = interstitialAdListener;
    }

    @Override
    public final void setActivity(Activity activity){
        this.activity = activity;
    }

    @Override
    public final void setConfig(JSONObject jsonObject) throws AdConfigException {
        this.adData = new MediabrixAdData(jsonObject);
        // The token becomes the placement that shown and closed events are matched against.
        MediabrixEventListener.getInstance().interstitialPlacement = adData.token;
    }

    @Override
    public final void setAdapterLoadListener(AdapterLoadListener callback) {
        this.callback = callback;
        // The singleton gets the inner listener rather than the caller's, so ready is updated
        // before results reach callback.
        MediabrixEventListener.getInstance().callback = this.eventListener;
    }

    @Override
    public final boolean supportsPluginVersion(int pluginVersion) {
        return false;
    }

    @Override
    public final AdNetwork getNetwork() {
        return this.network;
    }

    @Override
    public final AdUnitConfig getConfig() {
        return this.adData;
    }

    @Override
    public final void load() {
        // Reset on each load, so readiness waits for the new result and internalStart can issue a
        // fresh SDK load.
        this.ready = false;
        this.loading = false;
        this.started = true;
        this.lifecycle.onStart(this.activity);
        // Runs internalStart now if the SDK has started; otherwise it is queued until MediaBrix
        // reports it has started.
        this.initializer.runWhenReady(this.initCallback);
    }

    @Override
    public final void verifyIntegration() throws SdkSetupException {
        new IntegrationChecker(this, activity).check();
    }

    @Override
    public final boolean isReady() {
        return this.ready;
    }

    @Override
    public final void showAd() {
        Intent intent = new Intent(this.activity, MediaBrixActivity.class);
        // MediaBrixActivity receives the interstitial format key under "at" and the token under
        // "t", plus window appearance extras from the activity.
        intent.putExtra("at", AdFormat.INTERSTITIAL.key);
        intent.putExtra("t", this.adData.token);
        new ActivityThemeHelper(this.activity).addWindowAppearanceExtras(intent);
        this.activity.startActivity(intent);
    }

    @Override
    public final void destroy() {
        this.ready = false;
        // Skips onStop when load never ran, keeping the lifecycle count matched to onStart calls.
        if (this.started) {
            this.lifecycle.onStop(this.activity);
        }
        // on retire du listener global les références encore associées à cet adaptateur
        MediabrixEventListener eventListenerInstance = MediabrixEventListener.getInstance();
        // adData is null when parseAdData did not run or failed; there is then no token to clear.
        String token = this.adData == null ? null : this.adData.token;
        AdapterLoadListener adEventListener = this.eventListener;
        InterstitialAdListener interstitialAdListener = this.listener;
        if (this == eventListenerInstance.interstitialAdapter) {
            eventListenerInstance.interstitialAdapter = null;
        }
        // Each entry is cleared only if it still holds this adapter's value, so an adapter that
        // has since taken over the singleton keeps its entries.
        if (token == eventListenerInstance.interstitialPlacement) {
            eventListenerInstance.interstitialPlacement = null;
        }
        if (adEventListener == eventListenerInstance.callback) {
            eventListenerInstance.callback = null;
        }
        if (interstitialAdListener == eventListenerInstance.interstitialListener) {
            eventListenerInstance.interstitialListener = null;
        }

        // Removes a still-queued load so it cannot start after destroy.
        this.initializer.cancelWhenReady(this.initCallback);
    }

    /**
     * Callback appelé lors des événements de chargement du SDK MediaBrix.
     */
    private final AdapterLoadListener eventListener = new AdapterLoadListener() {

        @Override
        public final void onAdLoaded() {
            // Runs on MediaBrix ready or unavailable events; ready records the outcome before it
            // is forwarded.
            ready = true;
            if (callback != null) callback.onAdLoaded();
        }

        @Override
        public final void onAdError(NetworkAdError error) {
            ready = false;

            if (callback != null) callback.onAdError(error);
        }

    };


    /**
     * Callback de l'initialiseur pour charger l'interstitiel à la fin de son initialisation.
     */
    private MediabrixInitializer.ReadyCallback initCallback = new MediabrixInitializer.ReadyCallback() {
        @Override
        public final void onReady() {
            MediabrixInterstitialAdapter.this.internalStart();
        }
    };

    /**
     * Lance le chargement de l'interstitiel s'il n'est pas déjà lancé.
     */
    private void internalStart() {
        // The loading flag, reset by load(), keeps a second ready callback from starting another
        // SDK load for the same load().
        if (!this.loading) {
            this.loading = true;
            MediabrixAPI.getInstance().load(this.activity, this.adData.token, null);
        }
    }
}
