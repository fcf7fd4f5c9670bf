/*
 * Adapts the AdColony SDK interstitial to AdNetworkAdapter, reading an app id and a zone id from a
 * placement string of the form "appId|zoneId". requestAd checks its inputs, posts the SDK request
 * on the shared handler and arms a 15-second timeout. The loaded flag is shared by the SDK
 * listener and the timeout, so whichever settles a request first reports to the callback and the
 * later outcome is suppressed. show plays the stored interstitial and destroy releases it.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAppOptions;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyZone;

public class AdColonyInterstitialAdapter extends AdNetworkAdapter {

	private AdColonyInterstitial interstitial;
	private boolean loaded;

	public AdColonyInterstitialAdapter(Application application, AdManager adManager, String name, String placement, int limit, boolean hidden) {
		super(application, adManager, name, placement, limit, hidden);
	}

	public String getAppId() {

		if(placement != null && !placement.isEmpty()) {
			try {
				// split takes a regex, so the pipe is escaped; "app1|zoneA" gives "app1", and a
				// placement of just "|" splits to an empty array, so the index throws and the
				// catch returns "".
				return placement.split("\\|")[0];
			} catch(Exception e) {
				return "";
			}
		} else {
			return "";
		}
	}

	@Override
	public String getZoneId() {

		if(placement != null && !placement.isEmpty()) {
			try {
				// "app1|zoneA" gives "zoneA", while "app1" alone has no second element, so the
				// index throws and "" is returned.
				return placement.split("\\|")[1];
			} catch(Exception e) {
				return "";
			}
		} else {
			return "";
		}
	}

	@Override
	public void requestAd(final AdCallback callback) {

		// Fails at once, with no timer armed, when either id is empty or no context exists.
		if(getAppId().isEmpty() || getZoneId().isEmpty() || AppContext.getContext() == null) {
			callback.onFailed();
			return;
		}

		// Resets the flag so the listener and the timeout of this request both start unsettled.
		loaded = false;
		final Runnable runnable = () -> requestInterstitial(callback);

		handler.post(runnable);
		// new Handler() binds to the calling thread's looper; after 15000 ms onTimeout fails the
		// request unless it has already settled.
		new Handler().postDelayed(() -> onTimeout(runnable, callback), 15000);
	}

	private void requestInterstitial(final AdCallback callback) {

		reporter.reportRequest(adManager.getVersion(), category(), name());

		final AdColonyAppOptions options = new AdColonyAppOptions()
				.setKeepScreenOn(true);

		AdColony.configure(AppContext.getContext(), options, getAppId(), getZoneId());

		AdColony.requestInterstitial(getZoneId(), new AdColonyInterstitialListener() {

			@Override
			public void onRequestFilled(AdColonyInterstitial ad) {

				interstitial = ad;
				// Only the first outcome is reported; if the timeout already set loaded, this late
				// ad has just been stored and destroy releases it.
				if(!loaded) {
					loaded = true;
					reporter.reportLoaded(adManager.getVersion(), category(), name());
					callback.onLoaded();
				} else {
					destroy();
				}
			}

			@Override
			public void onRequestNotFilled(AdColonyZone zone) {

				// Failure is reported only when unsettled, but the stored ad is destroyed either
				// way.
				if(!loaded) {
					loaded = true;
					reporter.reportFailed(adManager.getVersion(), category(), name(), 0, zone.getZoneID());
					callback.onFailed();
				}
				destroy();
			}

			@Override
			public void onOpened(AdColonyInterstitial ad) {

				// Impressions count toward the frequency cap only when a positive limit is set,
				// keyed by category and name.
				if(limit > 0) {
					adManager.recordImpression(FrequencyCapStore.joinKey(category(), name()));
				}
				reporter.reportShown(adManager.getVersion(), category(), name());
			}

			@Override
			public void onClosed(AdColonyInterstitial ad) {

				// Ads are paused in the manager before the callback learns of the close.
				adManager.pauseAds();
				callback.onClosed();
			}

			@Override
			public void onClicked(AdColonyInterstitial ad) {

			}

			@Override
			public void onExpiring(AdColonyInterstitial ad) {

			}

			@Override
			public void onIAPEvent(AdColonyInterstitial ad, String product_id, int engagement_type) {

			}

			@Override
			public void onLeftApplication(AdColonyInterstitial ad) {

			}
		});
	}

	private void onTimeout(Runnable runnable, AdCallback callback) {

		// Setting loaded makes a later fill get destroyed and a later no-fill stay silent;
		// removeCallbacks drops the request if it has not run yet.
		if(!loaded) {
			reporter.reportTimeout(adManager.getVersion(), category(), name());
			loaded = true;
			handler.removeCallbacks(runnable);

			callback.onFailed();
		}
	}

	@Override
	public synchronized void show(Activity activity) {

		// Missing or expired ads are skipped without telling the caller.
		if(interstitial != null && !interstitial.isExpired()) {
			interstitial.show();
		}
	}

	public synchronized void destroy() {

		if(interstitial != null) {
			interstitial.destroy();
		}
	}

	public String category() {

		// This key tags every report and the frequency-cap key for this network.
		return "adcolony";
	}
}
