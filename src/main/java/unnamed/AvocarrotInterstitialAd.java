/*
 * Adapts an Avocarrot interstitial to InterstitialAdapter. The activity must be set, which
 * createInterstitial does, and setConfig must be called before load. load asks InterstitialAdPool
 * for an ad with the config's placement, and showAd needs that prior load. SDK callbacks send load
 * results to the load listener in ListenerHolder, and show, click and close events to the
 * InterstitialAdListener.
 */
package unnamed;

import android.app.Activity;

import com.avocarrot.sdk.interstitial.InterstitialAd;
import com.avocarrot.sdk.interstitial.InterstitialAdPool;
import com.avocarrot.sdk.interstitial.listeners.InterstitialAdCallback;
import com.avocarrot.sdk.mediation.ResponseStatus;

import java.util.HashMap;

import org.json.JSONObject;

public final class AvocarrotInterstitialAd implements InterstitialAdapter
{
  private AvocarrotNetwork network = null;
  Activity activity = null;

  private InterstitialAd interstitialAd = null;
  private AvocarrotAdConfig config = null;

  ListenerHolder holder = new ListenerHolder(this);
  InterstitialAdListener listener = null;

  private final InterstitialAdCallback interstitialCallback = new InterstitialAdCallback() {
    @Override
    public void onAdLoaded(InterstitialAd ad) {
      if (holder.errorListener != null) holder.errorListener.onAdLoaded();
    }

    @Override
    public void onAdFailed(InterstitialAd ad, ResponseStatus status) {
      // NO_FILL maps to NO_MORE_INVENTORY, any other failure status to UNKNOWN.
      if (holder.errorListener != null) holder.errorListener.onAdError(new NetworkAdError(AvocarrotInterstitialAd.this,
          status == ResponseStatus.NO_FILL ? NetworkAdError.AdErrorCode.NO_MORE_INVENTORY : NetworkAdError.AdErrorCode.UNKNOWN));
    }

    @Override
    public void onAdOpened(InterstitialAd ad) {
      // Opened, clicked and closed become onAdShown, onAdClicked and onAdHidden; each is skipped
      // while no listener is set.
      if (listener != null) listener.onAdShown();
    }

    @Override
    public void onAdClicked(InterstitialAd ad) {
      if (listener != null) listener.onAdClicked(AvocarrotInterstitialAd.this);
    }

    @Override
    public void onAdClosed(InterstitialAd ad) {
      if (listener != null) listener.onAdHidden(AvocarrotInterstitialAd.this);
    }
  };

  public AvocarrotInterstitialAd(AvocarrotNetwork network)
  {
    this.network = network;
    return;
  }

  @Override
  public final void verifyIntegration()
  {
      // Registers the SDK's shared manifest entries for the current activity, then also requires
      // the MRAID activity with its config-change and fullscreen-theme attributes.
      AvocarrotManifestRegistrar manifestRegistrar = new AvocarrotManifestRegistrar(this, this.activity);
      manifestRegistrar.registerManifestEntries();

      HashMap<String, String> mraidActivityAttributes = new HashMap<>();
      mraidActivityAttributes.put("android:configChanges", "keyboardHidden|orientation|screenSize");
      mraidActivityAttributes.put("android:theme", "@android:style/Theme.NoTitleBar.Fullscreen");
      manifestRegistrar.manifest.requireActivity("com.avocarrot.sdk.mraid.MraidActivity", mraidActivityAttributes);

    return;
  }

  @Override
  public final void handleEvent(AdEvent event)
  {
    return;
  }

  @Override
  public final void setListener(InterstitialAdListener listener)
  {
    this.listener = listener;
    return;
  }

  @Override
  public final void setActivity(Activity activity)
  {
    this.activity = activity;
    return;
  }

  @Override
  public final void setConfig(JSONObject json)
      throws AdConfigException
  {
    // When the placement key is missing the constructor throws AdConfigException and the previous
    // config stays in place.
    this.config = new AvocarrotAdConfig(json);
    return;
  }

  @Override
  public final void setAdapterLoadListener(AdapterLoadListener listener)
  {
    this.holder.errorListener = listener;
    return;
  }

  @Override
  public final boolean supportsPluginVersion(int pluginVersion)
  {
    return false;
  }

  @Override
  public final void load()
  {
    // Each call replaces the held ad with a new pool load; results arrive through
    // interstitialCallback.
    this.interstitialAd = InterstitialAdPool.load(
        this.activity,
        this.config.placement,
        this.interstitialCallback);

    return;
  }

  @Override
  public final boolean isReady()
  {
    // True only after load and once the SDK reports the ad ready.
    return (this.interstitialAd != null)
        && this.interstitialAd.isReady();
  }

  @Override
  public final void destroy()
  {
    if(this.interstitialAd != null) {
      // Notifies the SDK ad, then drops it, so isReady becomes false; listeners and config stay
      // set.
      this.interstitialAd.onActivityDestroyed();
    }

    this.interstitialAd = null;
    return;
  }

  @Override
  public final void showAd()
  {
    // Dereferences the loaded ad directly, so this may only be called after load; isReady tells
    // whether the ad is ready.
    this.interstitialAd.showAd();
    return;
  }

  @Override
  public final AdUnitConfig getConfig()
  {
    return this.config;
  }

  @Override
  public final AdNetwork getNetwork()
  {
    return this.network;
  }
}
