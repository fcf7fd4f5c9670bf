/*
 * Counts the adapters that need the MediaBrix session and drives the SDK's resume and pause from
 * that count, as one lazily created singleton. Start and stop are synchronized, and each onStart
 * needs a matching onStop.
 */
package unnamed;

import android.content.Context;

import com.mediabrix.android.api.MediabrixAPI;

public class MediabrixLifecycleManager {
    private static MediabrixLifecycleManager instance = null;

    private int openCount = 0;

    private MediabrixLifecycleManager() {
        super();
    }

    /**
     * Retourne l'instance du manager.
     */
    public static MediabrixLifecycleManager getInstance() {
        if (MediabrixLifecycleManager.instance == null) {
            synchronized (MediabrixLifecycleManager.class) {
                if (MediabrixLifecycleManager.instance == null) {
                    MediabrixLifecycleManager.instance = new MediabrixLifecycleManager();
                }
            }
        }
        return MediabrixLifecycleManager.instance;
    }


    /**
     * Appelée lorsqu'un adaptateur démarre et a besoin de la session MediaBrix.
     */
    public final synchronized void onStart(Context context) {
        this.openCount++;
        // The first start resumes the session, and later starts pause then resume it. For example,
        // two starts give count 1 (resume), then count 2 (pause, resume).
        if (this.openCount == 1) {
            (new Object[1])[0] = this.openCount;

            MediabrixAPI.getInstance().onResume(context.getApplicationContext());
        } else {
            (new Object[1])[0] = this.openCount;
            MediabrixAPI.getInstance().onPause(context.getApplicationContext());
            MediabrixAPI.getInstance().onResume(context.getApplicationContext());
        }
    }


    /**
     * Appelée lorsqu'un adaptateur est libéré et n'a plus besoin de la session MediaBrix.
     */
    public final synchronized void onStop(Context context) {
        this.openCount--;
        // The count is clamped at zero, so an extra stop leaves it at 0 and only pauses. Otherwise
        // the session is paused and resumed for the remaining adapters: going from 2 to 1 pauses
        // and resumes, and going from 1 to 0 pauses.
        if (this.openCount <= 0) {
            this.openCount = 0;
            MediabrixAPI.getInstance().onPause(context.getApplicationContext());
        } else {
            (new Object[1])[0] = this.openCount;
            MediabrixAPI.getInstance().onPause(context.getApplicationContext());
            MediabrixAPI.getInstance().onResume(context.getApplicationContext());
        }
    }
}
