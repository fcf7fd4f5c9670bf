/*
 * Routes clicks on a native ad's views to the ad's adapter, and opens click URLs in another
 * activity. bind stores the container under this object's lock and attaches one shared listener to
 * it. release takes and clears the container under the same lock, then strips listeners from the
 * matched views outside it.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.adincube.sdk.AdChoicesView;
import com.adincube.sdk.NativeAdMediaView;

import java.util.Arrays;
import java.util.List;

/**
 * Native ad click handling.
 *
 */
public final class NativeAdClickManager {

    /**
     * View classes passed along when clearing the click listeners of the ad views.
     */
    public static final List<Class<? extends View>> clickableViewClasses = Arrays.asList(
            NativeAdMediaView.class,
            AdChoicesView.class
    );

    /**
     * The ad whose adapter receives clicks and whose network is named in error reports.
     */
    private MediatedNativeAd nativeAd;

    /**
     * Written and cleared under this object's lock by bind and release.
     */
    public ViewGroup container;

    /**
     * Click listener forwarding view clicks to the ad.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        // Errors from the click path are logged and reported rather than thrown back into the view
        // system.
        @Override
        public void onClick(View view) {
            try {
                NativeAdClickManager.this.onClick(view.getContext());
            } catch (Throwable t) {
                SdkLog.error("NativeAdClickManager#OnClickListener.onClick", t);
                ErrorReportingHelper.reportError("NativeAdClickManager#OnClickListener.onClick", NativeAdClickManager.this.nativeAd.getNetwork(), AdFormat.NATIVE, t);
            }
        }
    };


    public NativeAdClickManager(MediatedNativeAd ad) {
        this.nativeAd = ad;
    }
    /**
     * Swapping the field under the lock means two concurrent releases unbind at most one
     * container, since the second gets null; the view walk runs unlocked.
     */
    public final void release() {
        ViewGroup toRelease;
        synchronized (this) {
            toRelease = this.container;
            this.container = null;
        }
        this.unbindClickListeners(toRelease);
    }
    /** Clicks on the ad's container go to the ad. */
    public final synchronized void bind(ViewGroup container) {
        this.container = container;
        container.setOnClickListener(this.clickListener);
    }

    /**
     * Clicks arriving after the ad is marked destroyed are ignored instead of reaching the
     * adapter.
     */
    public final void onClick(Context context) {
        if (this.nativeAd.destroyed) {
            return;
        }

        this.nativeAd.adapter.onClick(context, this.nativeAd);
    }
    /**
     * A null context or a null URL makes this a no-op.
     */
    public final void openClickUrl(Context context, String clickUrl) {
        if (context == null) {
            return;
        }
        if (clickUrl == null) {
            return;
        }
        try {
            Uri uri = Uri.parse(clickUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // Starting an activity from a non-Activity context, such as the application context,
            // needs FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (ActivityNotFoundException ignore) {
            // no activity can open the url
        } catch (Throwable t) {
            SdkLog.error("NativeAdClickManager.openClickUrl", t);
            ErrorReportingHelper.reportError("NativeAdClickManager.openClickUrl", this.nativeAd.getNetwork(), AdFormat.NATIVE, t);
        }
    }
    /**
     * Each view that forEachView visits for the listed classes gets its click listener cleared; a
     * null container does nothing.
     */
    public final void unbindClickListeners(ViewGroup ngad) {
        if (ngad != null) {
            ViewHierarchyUtils.forEachView(ngad, NativeAdClickManager.clickableViewClasses, new ViewHierarchyUtils.ViewCallback() {
                @Override
                public void onView(View view) {
                    view.setOnClickListener(null);
                }
            });
        }
    }
}
