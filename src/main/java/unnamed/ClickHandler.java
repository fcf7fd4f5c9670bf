/*
 * Turns a click or an mraid open on a URI into an ACTION_VIEW activity start, gated by the
 * ClickGate.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/** Opens the target of a click in an HTML ad, once the ad is shown, one click at a time. */
public final class ClickHandler {
    private final Activity activity;
    private final ClickGate clickGate;
    private final TouchHandler touchHandler;

    public ClickHandler(Activity activity, RtbDisplaySettings adConfig, ClickGate clickGate, TouchHandler touchHandler) {
        this.activity = activity;
        this.clickGate = clickGate;
        this.touchHandler = touchHandler;
    }

    public final void handleClick(Uri uri) {
        // A click before the gate starts, or during another click, is dropped without logging.
        if (this.clickGate.isEnabled() && this.clickGate.tryAcquire()) {
            try {
                // The click is marked before the launch, so it counts even if startActivity fails.
                this.clickGate.markClicked();
                this.activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (Exception e) {
                SdkLog.error("ClickHandler.handleClick", e);
            } finally {
                // Runs in finally, so a failed launch, such as no app for the URI, still frees the
                // gate for the next click.
                this.clickGate.release();
            }
        }
    }

    /** mraid open: the same as a click on that URL. */
    public final void handleOpen(Uri uri) {
        this.handleClick(uri);
    }
}
