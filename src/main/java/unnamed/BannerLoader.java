/*
 * Listener of the banner format: set listener and add visibility listeners, then the loading side
 * calls onCached, onLoadError and the notify methods. Load, show-error and click events are posted
 * to the main thread; notifyShown runs on the caller's thread.
 */
package unnamed;

import com.adincube.sdk.BannerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The banner format's listener: the mediation's load events go to the show manager's visibility
 * listeners, and every event to the host's BannerEventListener, on the main thread.
 */
public final class BannerLoader implements FormatLoadListener {

	public int filterMode = FilteredOrderLoader.FilterMode.FILTER_ON;
	public BannerEventListener listener;

	private final BannerView bannerView;
	/**
	 * Not synchronized; each event iterates over a copy, so a listener may add another listener
	 * during a callback without a ConcurrentModificationException.
	 */
	private final List<BannerVisibilityListener> visibilityListeners = new ArrayList<>();

	public BannerLoader(BannerView bannerView) {
		this.bannerView = bannerView;
	}

	public void addVisibilityListener(BannerVisibilityListener l) {
		visibilityListeners.add(l);
	}

	@Override
	public void onCached(final boolean fromCache) {
		MainThreadPoster.post("BannerLoader.onCached", new Runnable() {
			@Override
			public void run() {
				// The host listener hears first, then the visibility listeners, each told whether
				// the ad came from cache.
				if (listener != null) listener.onBannerLoaded(bannerView);
				for (BannerVisibilityListener l : new ArrayList<>(visibilityListeners)) {
					l.onVisibilityChanged(fromCache);
				}
			}
		});
	}

	@Override
	public void onLoadError(boolean fromCache, AdException e) {
		// Load errors go through notifyLoadError, so both paths behave the same.
		notifyLoadError(fromCache, e);
	}

	@Override
	public boolean hasListener() {
		// Only the host listener counts; visibility listeners alone give false.
		return listener != null;
	}

	@Override
	public void notifyLoadError(final boolean fromCache, final AdException e) {
		MainThreadPoster.post("BannerLoader.notifyLoadError", new Runnable() {
			@Override
			public void run() {
				// listener is read when the runnable runs, so a listener set after posting still
				// gets the event.
				if (listener != null) listener.onBannerFailed(bannerView, e.message);
				for (BannerVisibilityListener l : new ArrayList<>(visibilityListeners)) {
					l.onLayoutError(fromCache, e);
				}
			}
		});
	}

	public void notifyShown(final boolean isManual) {
		if (listener != null) listener.onBannerShown(bannerView);
		for (BannerVisibilityListener l : new ArrayList<>(visibilityListeners)) {
			l.onLayoutChanged(isManual);
		}
	}

	/**
	 * Visibility listeners are not told of show errors; only the host listener is.
	 */
	public void notifyShowError(boolean flagged, final AdException e) {
		MainThreadPoster.post("BannerLoader.notifyShowError", new Runnable() {
			@Override
			public void run() {
				if (listener != null) listener.onBannerShowFailed(bannerView, e.message);
			}
		});
	}

	public void notifyClicked() {
		MainThreadPoster.post("BannerLoader.notifyClicked", new Runnable() {
			@Override
			public void run() {
				if (listener != null) listener.onBannerClicked(bannerView);
			}
		});
	}
}
