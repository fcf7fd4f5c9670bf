package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.adincube.sdk.util.a.ScreenStateMonitor;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Periodically checks if ads are visible so that they count an impression.
 *
 */
public class NativeAdImpressionTrackingManager {
    private static NativeAdImpressionTrackingManager instance;

    private Context context = null;
    private ScreenStateMonitor screenMonitor;
    /**
     * the subset of native ads currently being tracked.
     * This subset is the list of the ads still not reported as seen (impression still not tracked)
     */
    private Set<MediatedNativeAd> trackedAds = new HashSet<>();

    private boolean tracking = false;
    /**
     * is tracking paused at the moment. Tracking is paused when the screen is off or when no ad view is visible.
     */
    private boolean paused = false;

    /**
     * Screen off pauses tracking. Screen on only resumes it when resumeTracking's conditions hold.
     * Errors are reported, never thrown.
     */
    private ScreenStateMonitor.OnScreenStateChangedListener screenStateListener = new ScreenStateMonitor.OnScreenStateChangedListener() {
        @Override
        public void onScreenStateChanged(boolean isOn) {
            try {
                if (!isOn) {
                    NativeAdImpressionTrackingManager.this.pauseTracking();
                } else {
                    NativeAdImpressionTrackingManager.this.resumeTracking();
                }
            } catch (Throwable t) {
                ErrorReportingHelper.reportErrorForFormat("NativeAdImpressionTrackingManager#OnScreenStateChangedListener.onScreenStateChanged", AdFormat.NATIVE, t);
            }
        }
    };

    private com.adincube.sdk.l.VisibilityTrackingView.OnVisibilityChangedListener visibilityListener = new com.adincube.sdk.l.VisibilityTrackingView.OnVisibilityChangedListener() {

        @Override
        public void onVisibilityChanged() {
            // Called on visibility changes. It pauses when no tracked ad view is visible and
            // resumes otherwise.
            synchronized (NativeAdImpressionTrackingManager.this) {
                if (!NativeAdImpressionTrackingManager.this.hasPendingView()) {
                    NativeAdImpressionTrackingManager.this.pauseTracking();
                } else {
                    NativeAdImpressionTrackingManager.this.resumeTracking();
                }
            }
        }
    };

    private NativeAdImpressionTrackingManager(Context ctx) {
        this.context = ctx;
        this.screenMonitor = new ScreenStateMonitor(ctx, AdFormat.NATIVE, null);
        this.screenMonitor.listener = this.screenStateListener;
    }

    /**
     * Acts only while tracking is on and paused. It stays paused while the screen is off or no ad
     * view is visible. Unpausing restarts the check loop.
     */
    private synchronized void resumeTracking() {
        if (!this.tracking) {
            return;
        }

        if (this.paused) {
            if (!DisplayHelper.isScreenOn(this.context)) {
                return;
            }

            if (!this.hasPendingView()) {
                return;
            }

            this.paused = false;
            this.checkTracked();
        }
    }

    /**
     * Pausing removes no posted check. The loop simply stops at its next run because of the paused
     * check.
     */
    private synchronized void pauseTracking() {
        if (!this.paused) {
            this.paused = true;
        }
    }

    /**
     * Clears paused too, so a later resume has nothing to restart until tracking is on again.
     */
    private synchronized void stopAll() {
        if (this.tracking) {
            this.screenMonitor.unregister();
            this.tracking = false;
            this.paused = false;
        }
    }

    /**
     * Each ad is dropped once its impression is tracked, and the rest are rechecked every 500 ms
     * on the main thread. An empty set stops tracking. A thrown error ends the loop because
     * nothing is reposted.
     */
    private synchronized void checkTracked() {
        try {
            if (!this.tracking) {
                return;
            }

            if (this.paused) {
                return;
            }

            for (Iterator<MediatedNativeAd> iter = NativeAdImpressionTrackingManager.this.trackedAds.iterator(); iter.hasNext(); ) {
                MediatedNativeAd ad = iter.next();
                NativeAdImpressionManager impressionManager = ad.impressionManager;

                if (impressionManager.isVisibleEnough()) {
                    impressionManager.trackImpression();
                    // Removing through the iterator avoids ConcurrentModificationException during
                    // the loop.
                    iter.remove();
                }
            }

            if (NativeAdImpressionTrackingManager.this.trackedAds.size() > 0) {
                // Checks again later on the UI thread
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        NativeAdImpressionTrackingManager.this.checkTracked();
                    }
                }, 500);
            } else {
                this.stopAll();
            }
        } catch (Throwable t) {
            SdkLog.error("NativeAdImpressionTrackingManager.checkTracked");
        }
    }

    /**
     * Checks if the first pending native ad with an associated ad view has that view visible
     *
     * @return true if such a visible ad view was found
     */
    private boolean hasPendingView() {
        // The first tracked ad with a non-null adView decides the result by comparing its
        // lastVisibility with View.VISIBLE, and ads without one are skipped. HashSet order is
        // unspecified. An empty set gives false.
        boolean visible = false;

        for (Iterator<MediatedNativeAd> iter = this.trackedAds.iterator(); iter.hasNext() && !visible; ) {
            MediatedNativeAd ad = iter.next();
            com.adincube.sdk.l.VisibilityTrackingView adView = ad.impressionManager.adView;

            if (adView != null) {
                visible = adView.lastVisibility == View.VISIBLE;
            }
        }

        return visible;
    }

    /**
     * Checked again inside the lock so concurrent first callers share one instance.
     */
    public static NativeAdImpressionTrackingManager getInstance() {
        if (NativeAdImpressionTrackingManager.instance == null) {
            synchronized (NativeAdImpressionTrackingManager.class) {
                if (NativeAdImpressionTrackingManager.instance == null) {
                    NativeAdImpressionTrackingManager.instance = new NativeAdImpressionTrackingManager(ApplicationContextProvider.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Tracks the ad's impression while view, the container the host shows it in, is visible
     * enough: an l.d child watches the container's visibility.
     */
    public final synchronized void addNativeAd(MediatedNativeAd ad, ViewGroup view) {
        NativeAdImpressionManager impressionManager = ad.impressionManager;
        if (impressionManager.tracked || this.trackedAds.contains(ad)) {
            return;
        }
        impressionManager.view = view;
        impressionManager.adView = new com.adincube.sdk.l.VisibilityTrackingView(view.getContext());
        impressionManager.adView.listener = this.visibilityListener;
        view.addView(impressionManager.adView, new ViewGroup.LayoutParams(0, 0));
        this.trackedAds.add(ad);
        if (!this.tracking) {
            this.tracking = true;
            this.paused = true;
            this.screenMonitor.register();
        }
        this.resumeTracking();
    }

    /**
     * Remove the specified nativeAd from the list of ads which should be tracked by this class
     */
    public final synchronized void removeNativeAd(MediatedNativeAd ad) {
        // The ad's impressionManager.adView must be non-null here. Removing the last ad stops
        // tracking.
        this.trackedAds.remove(ad);

        if (ad.impressionManager.adView != null) {
            ad.impressionManager.adView.listener = null;
        }

        if (this.trackedAds.size() == 0) {
            this.stopAll();
        }
    }
}
