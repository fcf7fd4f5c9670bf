/*
 * A click passes isEnabled, then tryAcquire, markClicked and finally release, as ClickHandler
 * does. busy makes a second overlapping click fail tryAcquire until release runs.
 */
package unnamed;

/**
 * Click gate of a shown ad: clicks count only after start, one at a time, and each one is told to
 * the listener.
 */
public class ClickGate {
    public RtbAd ad;
    public Listener listener;
    private RtbDisplaySettings adConfig;
    private boolean started;
    private boolean busy;
    /**
     * Stays true after the first click; nothing in this class resets it.
     */
    public boolean clicked;

    public final void setAdConfig(RtbDisplaySettings adConfig) {
        this.adConfig = adConfig;
    }

    public final void start() {
        this.started = true;
    }

    public final boolean isEnabled() {
        return this.started;
    }

    public final synchronized boolean tryAcquire() {
        if (this.busy) {
            return false;
        }
        this.busy = true;
        return true;
    }

    public final void markClicked() {
        this.clicked = true;
        if (this.listener != null) {
            // The listener is called on the clicking thread, inside the acquired gate.
            this.listener.onClick(this.ad);
        }
    }

    public final synchronized void release() {
        this.busy = false;
    }

    public interface Listener {
        void onClick(RtbAd ad);
    }
}
