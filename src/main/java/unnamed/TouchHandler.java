/*
 * Records when the ad screen started and when it was last touched, and cancels delayed tasks
 * posted to the main thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** Watches the user's touches on an HTML ad; holds the delayed tasks to cancel when the ad closes. */
public final class TouchHandler implements View.OnTouchListener {
    public final List<Task> tasks = new ArrayList<>();
    /**
     * Bound to the main looper; cancel removes only tasks that were queued on this same handler.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final RtbAd ad;
    private final CloseHandler closeHandler;
    /**
     * Both times are epoch milliseconds and stay null until start or the first touch.
     */
    public Long startTime;
    public Long lastTouchTime;

    public TouchHandler(RtbAd ad, RtbDisplaySettings adConfig, CloseHandler closeHandler) {
        this.ad = ad;
        this.closeHandler = closeHandler;
    }

    public final void start() {
        this.startTime = System.currentTimeMillis();
    }

    public final void cancel(Task task) {
        this.handler.removeCallbacks(task);
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        this.lastTouchTime = System.currentTimeMillis();
        // Returning false leaves the event to the view's normal handling.
        return false;
    }

    /** A delayed task of the ad screen. */
    public abstract static class Task implements Runnable {
    }
}
