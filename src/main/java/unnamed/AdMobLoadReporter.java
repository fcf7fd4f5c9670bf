package unnamed;

import com.google.android.gms.ads.AdRequest;

/**
 * Event Reporter class used to report different events such as the ad has been loaded or has errored.
 */
public final class AdMobLoadReporter {

	/**
	 * The adapter given here is passed as the source of every AdError2 this reporter builds.
	 */
	NetworkAdapter owner;
	AdEventListener3 listener;

	public AdMobLoadReporter(NetworkAdapter owner) {
		this.owner = owner;
		this.listener = null;
	}

	public final void reportLoaded() {
		if (this.listener != null) {
			this.listener.onAdLoaded();
		}
	}

	// Maps the AdMob error code to an error
	public final void reportErrorCode(int errorCode) {
		// Every report is dropped without notice while no error listener is set.
		if (this.listener != null) {
			AdError2.AdErrorCode adErrorCode = AdError2.AdErrorCode.UNKNOWN;
			// INTERNAL_ERROR and any code not listed map to UNKNOWN. The raw code is still passed
			// along as a string.
			switch (errorCode) {
				case AdRequest.ERROR_CODE_INTERNAL_ERROR:
					adErrorCode = AdError2.AdErrorCode.UNKNOWN;
					break;
				case AdRequest.ERROR_CODE_INVALID_REQUEST:
					adErrorCode = AdError2.AdErrorCode.INTEGRATION;
					break;
				case AdRequest.ERROR_CODE_NETWORK_ERROR:
					adErrorCode = AdError2.AdErrorCode.NETWORK;
					break;
				case AdRequest.ERROR_CODE_NO_FILL:
					adErrorCode = AdError2.AdErrorCode.NO_MORE_INVENTORY;
					break;
			}
			this.reportEvent(new AdError2(owner, adErrorCode, Integer.toString(errorCode)));
		}
	}

	public final void reportEvent(AdError2 event) {
		if (this.listener != null) {
			this.listener.onAdError(event);
		}
	}

}
