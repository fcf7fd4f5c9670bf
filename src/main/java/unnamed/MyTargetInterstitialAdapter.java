/*
 * Wraps a myTarget interstitial. load resets loaded and creates an InterstitialAd for the
 * configured site id on the stored activity, and showAd displays it. The SDK listener sets loaded
 * and sends a successful load to both the interstitial listener and the adHelper callback.
 * Failures go only to that callback, while click, display and dismiss events go to the
 * interstitial listener. setConfig and setActivity must come before load, and load before showAd.
 */
package unnamed;

import android.app.Activity;

import com.my.target.ads.InterstitialAd;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class MyTargetInterstitialAdapter implements InterstitialAdapter
{
  private MyTargetNetwork network = null;
  Activity activity = null;
  private MyTargetUnitConfig config = null;

  private InterstitialAd interstitial = null;
  /**
   * True only between a successful load and the next load or failure; destroy leaves it set, but
   * isReady also requires interstitial.
   */
  boolean loaded = false;

  AdCallbackHolder adHelper = new AdCallbackHolder(this);
  InterstitialAdListener adListener = null;

  public MyTargetInterstitialAdapter(MyTargetNetwork network)
  {
    this.network = network;
  }

  @Override
  public final void handleEvent(AdEvent event)
  {
  }

  public final void setBeforeShowCallback(JsonResultCallback beforeShow)
  {

  }

  @Override
  public final void setListener(InterstitialAdListener listener)
  {
    this.adListener = listener;
  }

  @Override
  public final void verifyIntegration() throws SdkSetupException
  {
    // Requires internet and network-state permissions and the SDK activity declared with the
    // listed configChanges, all checked under the name "MailRu".
    ManifestBuilder manifest = new ManifestBuilder("MailRu", activity);
    manifest.requirePermission("android.permission.INTERNET");
    manifest.requirePermission("android.permission.ACCESS_NETWORK_STATE");

    Map<String, String> attributes = new HashMap<>();
    attributes.put("android:configChanges",
        "keyboard|keyboardHidden|orientation|screenLayout|uiMode|screenSize|smallestScreenSize");
    manifest.requireActivity("com.my.target.ads.MyTargetActivity", attributes);
    manifest.verify();
  }

  @Override
  public final void setActivity(Activity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void setAdapterLoadListener(AdapterLoadListener callback)
  {
    this.adHelper.callback = callback;
  }

  private InterstitialAd.InterstitialAdListener interstitialListener = new InterstitialAd.InterstitialAdListener()
  {
    //Callback to get ad was loaded
    @Override
    public void onLoad(InterstitialAd ad)
    {
      loaded = true;

      if (adListener != null)
        adListener.onAdLoaded(MyTargetInterstitialAdapter.this);

      if (adHelper.callback != null)
        adHelper.callback.onAdLoaded();
    }

    //Ad loading error callback
    @Override
    public void onNoAd(String reason, InterstitialAd ad)
    {
      loaded = false;
      // All failures map to NO_MORE_INVENTORY and carry the SDK reason.
      NetworkAdError error = new NetworkAdError(MyTargetInterstitialAdapter.this, NetworkAdError.AdErrorCode.NO_MORE_INVENTORY, reason);

      if (adHelper.callback != null)
        adHelper.callback.onAdError(error);
    }

    //Ad click callback
    @Override
    public void onClick(InterstitialAd ad)
    {
      if (adListener != null)
        adListener.onAdClicked(MyTargetInterstitialAdapter.this);
    }

    @Override
    public void onDisplay(InterstitialAd ad)
    {
      if (adListener != null)
        adListener.onAdShown();
    }

    //The callback to close the ad
    @Override
    public void onDismiss(InterstitialAd ad)
    {
      if (adListener != null)
        adListener.onAdHidden(MyTargetInterstitialAdapter.this);
    }

    @Override
    public void onVideoCompleted(InterstitialAd ad)
    {
    }
  };

  @Override
  public final boolean supportsPluginVersion(int pluginVersion)
  {
    return false;
  }

  @Override
  public final void setConfig(JSONObject json) throws AdConfigException
  {
    if (json == null)
    {
      throw new MissingConfigException(network.getName());
    }

    config = new MyTargetUnitConfig(json);
  }

  @Override
  public final AdNetwork getNetwork()
  {
    return network;
  }

  @Override
  public final void load()
  {
    loaded = false;
    // The site id is cast to int, and the activity stored by setActivity becomes the SDK context.
    interstitial = new InterstitialAd((int) config.siteId, activity);
    interstitial.setListener(interstitialListener);
    interstitial.load();
  }

  @Override
  public final AdUnitConfig getConfig()
  {
    return this.config;
  }

  @Override
  public final void showAd()
  {
    interstitial.show();
  }

  @Override
  public final boolean isReady()
  {
    return interstitial != null && loaded;
  }

  @Override
  public final void destroy()
  {
    if (interstitial != null)
    {
      // The listener is detached before destroy so that the discarded ad sends no further
      // callbacks to this adapter.
      interstitial.setListener(null);
      interstitial.destroy();
    }

    interstitial = null;
  }

}
