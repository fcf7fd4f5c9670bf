package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/** Opens the target of a click in an HTML ad, once the ad is shown, one click at a time. */
public final class ClickHandler {
    private final Activity activity;
    private final ClickGate tracker;
    private final TouchHandler touchHandler;

    public ClickHandler(Activity activity, RtbDisplaySettings adConfig, ClickGate tracker, TouchHandler touchHandler) {
        this.activity = activity;
        this.tracker = tracker;
        this.touchHandler = touchHandler;
    }

    public final void handleClick(Uri uri) {
        if (this.tracker.isEnabled() && this.tracker.tryAcquire()) {
            try {
                this.tracker.markClicked();
                this.activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (Exception e) {
                SdkLog.error("ClickHandler.handleClick", e);
            } finally {
                this.tracker.release();
            }
        }
    }

    /** mraid open: the same as a click on that URL. */
    public final void handleOpen(Uri uri) {
        this.handleClick(uri);
    }
}
