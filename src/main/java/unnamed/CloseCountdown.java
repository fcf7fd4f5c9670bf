/*
 * Counts down the ad config's closeDelay in milliseconds. When it finishes, it sets finished and
 * enables the container's close button.
 */
package unnamed;

import android.os.CountDownTimer;

/** Keeps an HTML ad's close button hidden for the ad config's close delay. */
public final class CloseCountdown extends CountDownTimer {
    public boolean finished;
    private final com.adincube.sdk.f.FullscreenAdContainer container;

    private CloseCountdown(long delayMs, com.adincube.sdk.f.FullscreenAdContainer container) {
        // Ticks every second, but onTick does nothing; only the end of the countdown matters.
        super(delayMs, 1000L);
        this.container = container;
    }

    public static CloseCountdown create(RtbDisplaySettings adConfig, com.adincube.sdk.f.FullscreenAdContainer container, ResourceTracker resources) {
        return new CloseCountdown(adConfig.closeDelay, container);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }

    @Override
    public final void onFinish() {
        this.finished = true;
        this.container.setCloseEnabled(true);
    }
}
