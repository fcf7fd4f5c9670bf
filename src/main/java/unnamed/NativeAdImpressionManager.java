package unnamed;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

/**
 * Trigger views impression.
 *
 */
public final class NativeAdImpressionManager {

    /**
     * minimum share of the view area that must be visible, taken from the ad network settings
     */
    private double minVisibleRatio = 1.0;

    public ViewGroup view = null;

    private Rect visibleRect = new Rect();

    com.adincube.sdk.l.VisibilityTrackingView adView = null;

    public boolean tracked = false;

    private MediatedNativeAd nativeAd;

    public NativeAdImpressionManager(MediatedNativeAd nativeAd) {
        this.nativeAd = nativeAd;

        AdNetwork network = nativeAd.adapter.getNetwork();
        // The ratio from the network's SDK config replaces the 1.0 default when the manager is
        // built.
        this.minVisibleRatio = network.getSdkConfig().viewabilityThreshold;
    }

    /**
     * view must be set first. A null view throws inside the try and yields false, as does any
     * other error.
     */
    public final boolean isVisibleEnough() {
        try {
            // is the view currently attached to a window?
            if (this.view.getParent() == null) {
                return false;
            }

            // does the view have a window token?
            if (this.view.getWindowToken() == null) {
                return false;
            }

            // is the view hidden?
            if (this.view.getVisibility() != View.VISIBLE) {
                return false;
            }

            // is the window hidden?
            if (this.view.getWindowVisibility() != View.VISIBLE) {
                return false;
            }

            // is the view almost entirely transparent? Only for Android not lower than 3.0
            if (Build.VERSION.SDK_INT >= 11 && this.view.getAlpha() < 0.9f) {
                return false;
            }

            // has the view no size?
            if (this.view.getMeasuredHeight() == 0 && this.view.getMeasuredWidth() == 0) {
                return false;
            }

            int visibleHeight, visibleWidth;
            if (this.view.getGlobalVisibleRect(this.visibleRect)) {
                visibleHeight = this.visibleRect.height();
                visibleWidth = this.visibleRect.width();
            } else {
                return false;
            }

            // For example, with ratio 0.5 and a 100x200 view (area 20000), a visible 100x100
            // (10000) passes and 100x99 fails.
            long visibleArea = visibleHeight * visibleWidth;
            long viewArea = this.view.getHeight() * this.view.getWidth();

            // is enough of the view visible?
            if (visibleArea < (long) (viewArea * this.minVisibleRatio)) {
                return false;
            }

            return true;
        } catch (Throwable t) {
            SdkLog.error("NativeAdImpressionManager.isVisibleEnough", t);
            ErrorReportingHelper.reportErrorForFormat("NativeAdImpressionManager.isVisibleEnough", AdFormat.NATIVE, t);
            return false;
        }
    }
    /**
     * Synchronized together with the tracked flag, so an instance reports at most one impression
     * however often it is called.
     */
    public final synchronized void trackImpression() {

        if (!this.tracked) {
            this.tracked = true;

            LastShowStore.getInstance().recordShow(this.nativeAd.network, AdFormat.NATIVE, null);

            NativeAdAdapter adapter = this.nativeAd.adapter;

            // The adapter impression is sent only when pending, but analytics are recorded either
            // way.
            if (adapter.isImpressionPending()) {
                adapter.sendImpression(this.nativeAd);
            }

            // Records the impression
            this.nativeAd.mediationManager.eventTracker.trackImpression(false, this.nativeAd.finished, adapter, this.nativeAd.consentInfo,
                    adapter.getJsonConfig());
        }
    }

    /**
     * Stops tracking this native ad for impression. Not synchronized: removeNativeAd takes the
     * tracking manager's lock, which the check loop holds while it calls trackImpression.
     */
    public final void stopTracking() {
        // Does nothing when no view was set.
        if (this.view != null) {
            NativeAdImpressionTrackingManager.getInstance().removeNativeAd(this.nativeAd);
            this.view.removeView(this.adView);
        }
    }
}
