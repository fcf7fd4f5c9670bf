/*
 * Passes AdMob load results to an adapter load listener, turning AdMob's integer error codes into
 * NetworkAdError values that carry the owning adapter as their source.
 */
package unnamed;

import com.google.android.gms.ads.AdRequest;

/**
 * Event Reporter class used to report different events such as the ad has been loaded or has errored.
 */
public final class AdMobLoadReporter {

	/**
	 * The adapter given here is passed as the source of every NetworkAdError this reporter builds.
	 */
	NetworkAdapter owner;
	/**
	 * Starts as null; every report method does nothing until this is assigned.
	 */
	AdapterLoadListener listener;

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
			NetworkAdError.AdErrorCode adErrorCode = NetworkAdError.AdErrorCode.UNKNOWN;
			// INTERNAL_ERROR and any code not listed map to UNKNOWN. The raw code is still passed
			// along as a string.
			switch (errorCode) {
				case AdRequest.ERROR_CODE_INTERNAL_ERROR:
					adErrorCode = NetworkAdError.AdErrorCode.UNKNOWN;
					break;
				case AdRequest.ERROR_CODE_INVALID_REQUEST:
					adErrorCode = NetworkAdError.AdErrorCode.INTEGRATION;
					break;
				case AdRequest.ERROR_CODE_NETWORK_ERROR:
					adErrorCode = NetworkAdError.AdErrorCode.NETWORK;
					break;
				case AdRequest.ERROR_CODE_NO_FILL:
					adErrorCode = NetworkAdError.AdErrorCode.NO_MORE_INVENTORY;
					break;
			}
			// For example, ERROR_CODE_NO_FILL becomes NO_MORE_INVENTORY, with the code's decimal
			// text as the error detail.
			this.reportEvent(new NetworkAdError(owner, adErrorCode, Integer.toString(errorCode)));
		}
	}

	public final void reportEvent(NetworkAdError event) {
		if (this.listener != null) {
			this.listener.onAdError(event);
		}
	}

}
