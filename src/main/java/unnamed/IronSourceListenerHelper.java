package unnamed;

import com.ironsource.mediationsdk.logger.IronSourceError;

/**
 * Gère les listeners de callbacks associés à IronSource.
 */
public final class IronSourceListenerHelper {

    /**
     * Informations sur le contexte de la pub.
     */
    NetworkAdapter adapter = null;

    /**
     * Callback appelé lors des événements de chargement.
     */
    AdapterLoadListener callback = null;


    /**
     * Constructeur du gestionnaire de callback.
     */
    public IronSourceListenerHelper(NetworkAdapter adapter) {
        super();
        this.adapter = adapter;
    }


    /**
     * Permet de mapper une erreur IronSource vers un NetworkAdError.
     */
    public final NetworkAdError mapError(final IronSourceError ironSourceError) {
        NetworkAdError.AdErrorCode errorType;
        int errorCode = ironSourceError.getErrorCode();
        // Order matters: a 508 whose message contains "not contain" is checked first and counts as
        // no inventory, while any other 508 maps to an integration error.
        if (
            (errorCode == 508 && ironSourceError.getErrorMessage().contains("not contain"))
                || errorCode == 510
                || errorCode == 509
        ) {
            // aucune pub à retourner
            errorType = NetworkAdError.AdErrorCode.NO_MORE_INVENTORY;
        } else if (errorCode == 520) {
            errorType = NetworkAdError.AdErrorCode.NETWORK;
        } else if (
            errorCode == 508
                || errorCode == 505
                || errorCode == 506
                || errorCode == 501
                || errorCode == 524
        ) {
            // Erreur d'intégration
            errorType = NetworkAdError.AdErrorCode.INTEGRATION;
        } else {
            errorType = NetworkAdError.AdErrorCode.UNKNOWN;
        }
        // The message keeps the raw code; for example, code 520 with message "x" gives "520 - x".
        return new NetworkAdError(this.adapter, errorType, ironSourceError.getErrorCode() + " - " + ironSourceError.getErrorMessage());
    }

    /**
     * Notifie le callback qu'une pub est disponible.
     */
    public final void notifyAvailable() {
        // Posted to the main thread through MainThreadPoster, with the callback read when this
        // method is called.
        MainThreadPoster.notifyOnMainThread("IronSourceAdListenerHelper.onAdAvailable", this.callback, new ResultCallback() {
            @Override
            public final void onResult(Object adEventListener) {
                ((AdapterLoadListener) adEventListener).onAdLoaded();
            }
        });
    }
}
