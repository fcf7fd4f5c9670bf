/*
 * Collects the AdCallbacks waiting on one load and acts as a single AdCallback that relays each
 * event to all of them. Each event works on a snapshot taken under the lock, so callbacks run
 * outside the lock. A callback enqueued during a close or failure is kept for the next load rather
 * than hearing the current event.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Fans the outcome of a load out to the queued callbacks. They stay queued after onLoaded, so
 * they hear of the close too; onFailed and onClosed empty the queue.
 */
public class EventQueue implements AdCallback {
    private final ArrayList<AdCallback> callbacks = new ArrayList<>();

    public synchronized void enqueue(AdCallback callback) {
        // The queue is never queued into itself (ConfigLoader falls back to AdManager.loadWithDefaults).
        if (callback != null && callback != this && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    private synchronized ArrayList<AdCallback> take(boolean clear) {
        ArrayList<AdCallback> list = new ArrayList<>(callbacks);
        if (clear) {
            callbacks.clear();
        }
        return list;
    }

    @Override
    public void onLoaded() {
        for (AdCallback callback : take(false)) {
            callback.onLoaded();
        }
    }

    @Override
    public void onClosed() {
        for (AdCallback callback : take(true)) {
            callback.onClosed();
        }
    }

    @Override
    public void onFailed() {
        for (AdCallback callback : take(true)) {
            callback.onFailed();
        }
    }
}
