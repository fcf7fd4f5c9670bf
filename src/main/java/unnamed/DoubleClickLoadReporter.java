/*
 * Relays an ad load's outcome from the Google Mobile Ads callbacks to an AdapterLoadListener,
 * which callers assign through the package-private errorListener field. reportLoaded passes
 * success straight on. reportError turns the SDK's integer code into a NetworkAdError tagged with
 * the host adapter.
 */
package unnamed;

import com.google.android.gms.ads.AdRequest;

/**
 * Forwards load results to the error listener. Without a listener, both reports are dropped.
 */
public final class DoubleClickLoadReporter
{
  private NetworkAdapter host = null;
  AdapterLoadListener errorListener = null;

  public DoubleClickLoadReporter(NetworkAdapter host)
  {
    this.host = host;
    return;
  }

  public final void reportLoaded()
  {
    if(this.errorListener != null) {
      this.errorListener.onAdLoaded();
    }

    return;
  }

  public final void reportError(final int code)
  {
    if(this.errorListener != null) {
      NetworkAdError.AdErrorCode errorCode = NetworkAdError.AdErrorCode.UNKNOWN;

      // Codes 0 to 3 map to named errors; any other code stays UNKNOWN. The raw number becomes the
      // message, so 7 gives "7".
      switch(code) {
        // The internal-error code maps to UNKNOWN explicitly, the same as the default. Only
        // invalid request, network error and no fill get their own types.
        case AdRequest.ERROR_CODE_INTERNAL_ERROR: {
          errorCode = NetworkAdError.AdErrorCode.UNKNOWN;
          break;
        } case AdRequest.ERROR_CODE_INVALID_REQUEST: {
          errorCode = NetworkAdError.AdErrorCode.INTEGRATION;
          break;
        } case AdRequest.ERROR_CODE_NETWORK_ERROR: {
          errorCode = NetworkAdError.AdErrorCode.NETWORK;
          break;
        } case AdRequest.ERROR_CODE_NO_FILL: {
          errorCode = NetworkAdError.AdErrorCode.NO_MORE_INVENTORY;
          break;
        }
      }

      NetworkAdError error = new NetworkAdError(
          this.host,
          errorCode,
          Integer.toString(code));

      this.errorListener.onAdError(error);
    }

    return;
  }
}
