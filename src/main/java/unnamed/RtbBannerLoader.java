/*
 * Marks each request as loaded at once, then posts the success calls to the main thread. The
 * posted task reads the callback under the lock when it runs, so it notifies whatever callback is
 * set at that moment, or nobody if it is null. isLoaded is already true once load has added the
 * request, before the callback fires.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

/** Readies an RTB banner request (its markup comes with it) and tells the callback on the main thread. */
public final class RtbBannerLoader {
    private Callback callback;
    private final Set<RtbBannerRequest> loaded = new HashSet<>();

    public synchronized void setCallback(Callback callback) {
        this.callback = callback;
    }

    /** Runs on the adapter's loading thread. */
    public void load(final RtbBannerRequest request) {
        synchronized (this) {
            this.loaded.add(request);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Callback callback;
                synchronized (RtbBannerLoader.this) {
                    callback = RtbBannerLoader.this.callback;
                }
                if (callback != null) {
                    callback.onSuccess();
                    callback.onLoaded();
                }
            }
        });
    }

    public synchronized boolean isLoaded(RtbBannerRequest request) {
        return this.loaded.contains(request);
    }

    public interface Callback {
        void onSuccess();

        void onError(Exception error);

        void onLoaded();
    }
}
