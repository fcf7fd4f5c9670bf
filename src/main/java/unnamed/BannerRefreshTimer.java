package unnamed;

import android.os.CountDownTimer;

/**
 * Count down timer for the banner auto-refresh. Notifies the <code>OnRefreshListener</code>
 * when the time is up.
 */
public final class BannerRefreshTimer extends CountDownTimer {
    /** The refresh interface */
    @SuppressWarnings("WeakerAccess")
    public interface OnRefreshListener { public void onRefresh(); }

    /** refresh listener callback */
    public OnRefreshListener listener = null;

    /**
     * Holds the value from the last tick, so it can be up to one second stale. It is set to 0 once
     * the timer finishes.
     */
    public long remainingMillis;

    public BannerRefreshTimer(AdBannerSize banner, long millisInFuture) {
        // Ticks every 1000 ms.
        super(millisInFuture, 1000L);
        // Used only for the error report in onFinish. It must not be null, or that report throws
        // from inside the catch block.
        this.banner = banner;
        this.remainingMillis = millisInFuture;
    }

    /** Timer is finishing */
    @Override
    public final void onFinish() {
        // Keeps a listener failure from propagating out of the timer callback.
        try {
            // Reset before the listener runs, so the listener already sees 0.
            remainingMillis = 0;
            if (listener != null) {
                listener.onRefresh();
            }
        }
        catch (Throwable t) {
            SdkLog.error("BannerAutoRefreshTimer.onFinish", t);
            ErrorReportingHelper.reportErrorForAdUnitWithFlag("BannerAutoRefreshTimer.onFinish", AdFormat.BANNER, banner.bannerSize, true, t);
        }
    }

    // ------------------ private fields ------------------

    /** banner used for error reports */
    private AdBannerSize banner = null;

    /** called every second */
    @Override
    public final void onTick(long millisUntilFinished) {
        remainingMillis = millisUntilFinished;
    }
}
