package unnamed;

import com.mediabrix.android.api.IAdEventsListener;

import java.util.HashSet;
import java.util.Set;

/**
 * Class qui reçoit les événements du SDK MediaBrix.
 */
public class MediabrixEventListener implements IAdEventsListener {
    public interface AdapterListener {
        void onStarted();
    }

    /**
     * Callback qui sera appelé lors de la fermeture d'une pub.
     */
    public interface CloseCallback {
        /**
         * Appelé lors de la fermeture d'une pub.
         */
        void onClose();
    }

    /**
     * Instance de la classe pour l'unique instance du singleton.
     */
    private static MediabrixEventListener instance = null;


    /**
     * These public fields are overwritten by each adapter, so only the most recent registration
     * receives events.
     */
    public InterstitialAdapter interstitialAdapter = null;
    public RewardedAdapter bannerAdapter = null;
    /**
     * Placement associé à l'interstitiel affiché.
     */
    public String interstitialPlacement = null;
    /**
     * Placement associé à la bannière affichée.
     */
    public String bannerPlacement = null;
    /**
     * Callback appelé lors des événements génériques.
     */
    AdapterLoadListener callback = null;
    AdapterLoadListener fallbackCallback = null;
    /**
     * Listener appelé lors des événements liés à l'interstitiel.
     */
    public InterstitialAdListener interstitialListener = null;
    /**
     * Listener appelé lors des événements liés à la bannière.
     */
    public RewardedAdListener bannerListener = null;
    /**
     * Set by the MediabrixInitializer constructor, which replaces any earlier value.
     */
    AdapterListener listenerAdapter = null;
    /**
     * Callbacks appelés à la fermeture d'une pub.
     */
    public Set<CloseCallback> closeCallbacks = new HashSet<CloseCallback>();


    /**
     * Constructeur de l'instance du singleton.
     */
    private MediabrixEventListener() {
        super();
    }

    /**
     * Retourne l'instance du singleton.
     */
    public static MediabrixEventListener getInstance() {
        if (MediabrixEventListener.instance == null) {
            synchronized (MediabrixEventListener.class) {
                if (MediabrixEventListener.instance == null) {
                    MediabrixEventListener.instance = new MediabrixEventListener();
                }
            }
        }
        return MediabrixEventListener.instance;
    }


    @Override
    public void onStarted(String status) {
        if (this.listenerAdapter != null) {
            this.listenerAdapter.onStarted();
        }
    }

    @Override
    public void onAdReady(String zone) {
        if (this.callback != null) {
            this.callback.onAdLoaded();
        }
    }

    @Override
    public void onAdUnavailable(String zone) {
        if (this.callback != null) {
            this.callback.onAdError(new NetworkAdError(this.interstitialAdapter, NetworkAdError.AdErrorCode.NO_MORE_INVENTORY, zone));
        }
    }

    @Override
    public void onAdShown(String zone) {
        if (this.interstitialPlacement != null && this.interstitialPlacement.equals(zone) && this.interstitialListener != null) {
            this.interstitialListener.onAdShown();
        }
    }

    @Override
    public void onAdClosed(String zone) {
        dispatchAdClosed(zone);
    }

    /**
     * Méthode appelée lors de la fermeture d'une pub.
     *
     * @param adType token du placement de la pub fermée.
     */
    public void dispatchAdClosed(String adType) {
        // Any Throwable from a listener is caught and reported, so nothing escapes to the caller.
        try {
            // on libère l'interstitiel
            if (this.interstitialPlacement != null) {
                // A close goes only to the ad whose placement token equals adType; a null
                // placement never matches.
                if (this.interstitialPlacement.equals(adType)) {
                    if (this.interstitialListener != null) {
                        this.interstitialListener.onAdHidden(this.interstitialAdapter);
                    }
                }
            }

            // on libère la bannière
            if (this.bannerPlacement != null) {
                // The two checks are independent, so if both placements hold the same token, both
                // listeners are told.
                if (this.bannerPlacement.equals(adType)) {
                    if (this.bannerListener != null) {
                        this.bannerListener.onDismissed();
                    }
                }
            }

            // on gère le callback générique
            synchronized (this.closeCallbacks) {
                for (CloseCallback closeCallback : this.closeCallbacks) {
                    closeCallback.onClose();
                }
            }
        } catch (Throwable t) {
            (new Object[1])[0] = t;

            ErrorReportingHelper.reportErrorMessage(
                    "MediaBrixEventListenerAdapter.onAdClosed",
                    t
            );
        }
    }

}
