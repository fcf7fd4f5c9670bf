/*
 * Each NetworkAdError carries the adapter given to the constructor as its source. Both no-fill
 * codes become NO_MORE_INVENTORY, and connection, timeout and video-download failures become
 * NETWORK. Every other listed code becomes UNKNOWN.
 */
package unnamed;

import com.mopub.mobileads.MoPubErrorCode;

/**
 * Maps MoPub error codes onto NetworkAdError categories and forwards load results to an optional
 * callback.
 */
public final class MoPubErrorMapper
{
  private NetworkAdapter source = null;
  AdapterLoadListener callback = null;

  public MoPubErrorMapper(NetworkAdapter adapter)
  {
    source = adapter;
  }

  public final NetworkAdError toAdError(MoPubErrorCode mopubError)
  {
    // UNKNOWN is the fallback for any constant the switch does not list.
    NetworkAdError.AdErrorCode error = NetworkAdError.AdErrorCode.UNKNOWN;

    switch (mopubError)
    {
      case NO_FILL:
      case NETWORK_NO_FILL:
        error = NetworkAdError.AdErrorCode.NO_MORE_INVENTORY;
        break;

      case SERVER_ERROR:
      case INTERNAL_ERROR:
      case CANCELLED:
      case ADAPTER_NOT_FOUND:
      case ADAPTER_CONFIGURATION_ERROR:
      case NETWORK_INVALID_STATE:
      case MRAID_LOAD_ERROR:
      case VIDEO_CACHE_ERROR:
      case VIDEO_NOT_AVAILABLE:
      case VIDEO_PLAYBACK_ERROR:
      case UNSPECIFIED:
        error = NetworkAdError.AdErrorCode.UNKNOWN;
        break;

      case NO_CONNECTION:
      case NETWORK_TIMEOUT:
      case VIDEO_DOWNLOAD_ERROR:
        error = NetworkAdError.AdErrorCode.NETWORK;
        break;
    }

    // The message joins the constant's name and its toString text with " - ", so NO_FILL yields
    // "NO_FILL - " followed by that text.
    return new NetworkAdError(source, error, mopubError.name() + " - " + mopubError.toString());
  }

  public final void notifyLoaded()
  {
    if (callback != null)
      callback.onAdLoaded();
  }

  public final void notifyFailed(MoPubErrorCode errorCode)
  {
    // The error is built even when no listener is set, so a null code still fails in the switch.
    NetworkAdError error = toAdError(errorCode);

    if (callback != null)
      callback.onAdError(error);
  }
}
