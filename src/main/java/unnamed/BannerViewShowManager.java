package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.adincube.sdk.BannerView;

/**
 * Attaches the mediated view to the BannerView only when it is visible and measured to a non-zero
 * width; otherwise a pending flag defers the attempt to the matching callback.
 */
public final class BannerViewShowManager extends BaseBannerShowManager {

	private boolean layoutPending = false;
	/**
	 * Starts true so the first change to VISIBLE triggers a show attempt.
	 */
	private boolean visibilityPending = true;

	private BannerShowListener showCallback;

	public BannerViewShowManager(BannerView view,
	                             BannerShowCallback bannerVisibilityListener,
	                             SettingsManager settingsManager, AdvertisingInfoManager advertisingInfoManager,
	                             BannerLoader formatLoader, BannerNetworkMediationManager mediationManager,
	                             BannerShowListener showCallback) {
		super(view, bannerVisibilityListener, settingsManager, advertisingInfoManager, formatLoader, mediationManager);
		this.showCallback = showCallback;

		formatLoader.addVisibilityListener(this.visibilityListener);
	}

	/**
	 * Listens to the visibility changes reported by the loader.
	 */
	private BannerVisibilityListener visibilityListener = new BannerVisibilityListener() {

		@Override
		public void onVisibilityChanged(boolean isManual) {
			// Manual changes are ignored here; only loader-driven ones lead to a show.
			if (!isManual) {
				visibilityCallback.updateVisibility(null, true);

				// Apply the visibility set by the publisher, or
				// VISIBLE if none was set
				visibilityCallback
						.updateVisibility(requestedVisibility != null ? requestedVisibility : View.VISIBLE, false);

				showView();
			}
		}

		@Override
		public void onLayoutChanged(boolean isManual) {

		}

		@Override
		public void onLayoutError(boolean isManual, AdException cause) {

		}
	};

	private void showView() {
		AdException lastError = null;

		View view;

		try {
			// Do not show if already shown
			if (bannerView.getChildCount() > 0) {
				// A child means an ad is attached already; this keeps repeated calls from stacking
				// views.
				return;
			}

			if (mediationManager.disabled) {
				// If the mediation manager is disabled, we stop
				return;
			}

			if (bannerView.getVisibility() != View.VISIBLE) {
				// Retried from onVisibilityChanged once the container becomes VISIBLE.
				visibilityPending = true;
				return;
			}

			// Only attach the ad on non zero-width containers
			if (bannerView.getMeasuredWidth() == 0) {

				// Retried from onMeasured once a layout pass has run.
				layoutPending = true;
				return;
			}

			prepareContainer();

			view = mediationManager.show();
			bannerView
					.addView(view, createLayoutParams(view));

			// Remember the network currently shown
			shownNetwork = mediationManager.shownNetwork;
			bannerLoader.notifyShown(false);
			showCallback.onShown();

		} catch (AdException e) {
			lastError = e;
		} catch (Throwable e) {
			lastError = new WrappedException(e);

			// Report the caught exception
			ErrorReportingHelper.reportErrorForFormat("BannerViewShowManager.show", AdFormat.BANNER, e);
		}

		if (lastError != null) {
			// Hide if there was an error.
			visibilityCallback.updateVisibility(View.GONE, true);

			handleShowError(lastError);
		}
	}

	/**
	 * Schedule a new call to showView() in the main thread.
	 */
	private void scheduleShow() {
		// Posting moves the retry out of the current visibility or measure callback and runs it on
		// the main thread, where views may be changed.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				showView();
			}
		});
	}

	@Override
	public void onVisibilityChanged(int newVisibility) {
		super.onVisibilityChanged(newVisibility);

		if (newVisibility == View.VISIBLE) {
			if (visibilityPending) {
				// Cleared before scheduling so repeated VISIBLE events queue at most one retry.
				visibilityPending = false;
				scheduleShow();
			}
		}
	}

	@Override
	public void onMeasured() {
		if (layoutPending) {
			// Cleared first so further measure passes do not queue extra retries.
			layoutPending = false;
			scheduleShow();
		}
	}
}
