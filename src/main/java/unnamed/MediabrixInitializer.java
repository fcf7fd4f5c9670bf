package unnamed;

import android.content.Context;

import com.mediabrix.android.api.MediabrixAPI;

import java.util.ArrayDeque;
import java.util.Queue;

public class MediabrixInitializer {
    private MediabrixEventListener.AdapterListener listenerAdapter = new MediabrixEventListener.AdapterListener() {
        @Override
        public void onStarted() {
            // The SDK is ready: the queued loads run in order.
            synchronized (MediabrixInitializer.this) {
                initialized = true;
                initializing = false;
                ReadyCallback pending;
                while ((pending = pendingQueue.poll()) != null) {
                    pending.onReady();
                }
            }
        }
    };
    /**
     * Listener qui recevra les événements du SDK.
     */
    private MediabrixEventListener listener = null;
    /**
     * Indique si l'initialisation du SDK est terminée.
     */
    private boolean initialized = false;
    /**
     * Indique si l'initialisation du SDK est en cours.
     */
    private boolean initializing = false;
    /**
     * File de tâches en attente d'être appelées (le SDK n'était pas initialisé à ce moment là).
     */
    private Queue<ReadyCallback> pendingQueue = new ArrayDeque<ReadyCallback>();


    /**
     * Constructeur du Gestionnaire d'initialisation du SDK.
     */
    public MediabrixInitializer(MediabrixEventListener listener) {
        super();
        this.listener = listener;
        // Installs this initializer's adapter on the shared listener, replacing any one set
        // before.
        this.listener.listenerAdapter = this.listenerAdapter;
    }


    /**
     * Exécute la tâche si le SDK est initialisé, sinon la met en attente.
     */
    public final synchronized void runWhenReady(ReadyCallback readyCallback) {
        // Until initialized is set, callbacks wait in FIFO order; once it is set, they run at once
        // on the calling thread, inside this lock.
        if (!this.initialized) {
            this.pendingQueue.add(readyCallback);
        } else {
            readyCallback.onReady();
        }
    }


    /**
     * Lance l'initialisation du SDK MediaBrix si elle n'a pas déjà eu lieu.
     */
    public final synchronized void initialize(Context context, String appKey) {
        // Both flags are checked, so calls made while initializing or after it are ignored. The
        // SDK receives the application context, not the activity.
        if (!this.initializing && !this.initialized) {
            this.initializing = true;

            MediabrixAPI.setDebug(false);

            MediabrixAPI.getInstance().initialize(
                    context.getApplicationContext(),
                    "https://mobile.mediabrix.com/v2/manifest/",
                    appKey,
                    this.listener
            );
        }
    }


    /**
     * Permet d'annuler une tâche en attente.
     */
    public final synchronized void cancelWhenReady(ReadyCallback readyCallback) {
        // Removing a callback that already ran or was never queued has no effect.
        this.pendingQueue.remove(readyCallback);
    }

    /**
     * Tâche à exécuter une fois le SDK initialisé.
     */
    public interface ReadyCallback {

        /**
         * Appelée quand le SDK MediaBrix est initialisé et qu'une tâche attend d'être exécutée.
         */
        void onReady();

    }


}
