package unnamed;

import android.app.Activity;
import android.content.Context;

import org.json.JSONObject;

/**
 * Core interface for ad sources.
 */
public interface AdNetwork
{
  // Core:
  /**
   * Network name.
   * @return network name
   */
  String getName();

  /**
   * Global init.
   * @param context app context
   */
  void init(final Context context);

  /**
   * Network configuration step.
   * @param context app context
   * @param json configuration JSON data
   * @throws ConfigParseException invalid configuration data
   */
  void configure(
      final Context context,
      JSONObject json)
      throws ConfigParseException;

  /**
   * Check if network is configured.
   * @return true, if network is configured
   */
  boolean isConfigured();

  /**
   * Return network configuration object.
   * @return network SDK config
   */
  AdNetworkConfig getSdkConfig();

  /**
   * User Consent provider.
   * @return consent provider
   */
  ConsentHandler getConsent();

  /**
   * Gets the SDK's version as {@link String}.
   * @param context app context
   * @return SDK version
   */
  String getSdkVersion(final Context context);

  /**
   * Returns True, if network can provide Video Ads.
   * @return Video Ads availability status
   */
  boolean hasVideoAds();

  /**
   * The network's init task, run once the network is configured; null for none.
   * @return the deferred init task
   */
  DeferredInitTask getInitTask();

  /**
   * Applies user data to the network.
   * @param userInfo collected user info
   */
  void applyUserInfo(UserInfo userInfo);

  /**
   * Creates the native ad instance of the network.
   *
   * @param context The application or activity context.
   * @return The native ad.
   */
  NativeAdapter createNativeAd(final Context context);

  /**
   * Returns True, if network can provide Interstitials.
   * @return Interstitial availability status
   */
  boolean hasInterstitial();

  /**
   * Implementation for Banner Ads.
   * @param context app context
   * @param size banner ad size
   * @return banner ad instance
   */
  public BannerAdapter createBanner(
      final Context context,
      AdBannerSize size,
      boolean autosize);

  /**
   * Creates the interstitial ad instance of the network.
   *
   * @param activity The {@link Activity} to show this ad upon.
   * @return The interstitial ad.
   */
  public InterstitialAdapter createInterstitial(final Activity activity);
}
