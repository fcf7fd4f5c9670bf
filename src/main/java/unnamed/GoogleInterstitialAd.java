/*
 * Wraps a Google publisher interstitial as an InterstitialAdapter. The activity, set through
 * setActivity, and the config must be in place before verifyIntegration and load. load creates a
 * fresh interstitial each time, attaches the shared listener and loads a request built by the
 * network adapter. isReady defers to the SDK's isLoaded, and showAd must follow a load.
 */
package unnamed;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Interstitial adapter over PublisherInterstitialAd. One shared AdListener routes callbacks to the
 * listener and DoubleClickLoadReporter.
 */
public final class GoogleInterstitialAd implements InterstitialAdapter
{
  private DoubleClickAdapter network = null;
  Activity activity = null;

  private DoubleClickUnitConfig config = null;

  private PublisherInterstitialAd interstitialAd = null;
  private PublisherAdRequest adRequest = null;

  DoubleClickLoadReporter loadReporter = new DoubleClickLoadReporter(this);
  InterstitialAdListener listener = null;

  private final AdListener adListener = new AdListener()
  {
    @Override
    public final void onAdClosed()
    {
      // Closing maps to onAdHidden, opening to onAdShown and leaving the app to onAdClicked; each
      // is skipped while no listener is set.
      if(GoogleInterstitialAd.this.listener != null) {
        GoogleInterstitialAd.this.listener.onAdHidden(GoogleInterstitialAd.this);
      }

      return;
    }

    @Override
    public final void onAdFailedToLoad(int errorCode)
    {
      // The raw SDK error code goes to the reporter, as in the banner adapter.
      GoogleInterstitialAd.this.loadReporter.reportError(errorCode);
      return;
    }

    @Override
    public final void onAdLeftApplication()
    {
      if(GoogleInterstitialAd.this.listener != null) {
        GoogleInterstitialAd.this.listener.onAdClicked(GoogleInterstitialAd.this);
      }

      return;
    }

    @Override
    public final void onAdLoaded()
    {
      GoogleInterstitialAd.this.loadReporter.reportLoaded();
      return;
    }

    @Override
    public final void onAdOpened()
    {
      if(GoogleInterstitialAd.this.listener != null) {
        GoogleInterstitialAd.this.listener.onAdShown();
      }

      return;
    }

  };

  public GoogleInterstitialAd(DoubleClickAdapter network)
  {
    this.network = network;
    return;
  }

  @Override
  public final void verifyIntegration()
      throws SdkSetupException
  {
      // Declares the Google ads SDK's needs: the internet and network-state permissions, the Play
      // services version meta-data, and AdActivity with its config-change and translucent-theme
      // attributes; apply is called last, after every entry is added.
      GoogleManifestRegistrar manifestRegistrar = new GoogleManifestRegistrar(this, this.activity);
      manifestRegistrar.manifest.addPermission("android.permission.INTERNET");
      manifestRegistrar.manifest.addPermission("android.permission.ACCESS_NETWORK_STATE");
      manifestRegistrar.manifest.addMetaData("com.google.android.gms.version");

      HashMap<String, String> adActivityAttributes = new HashMap<>();
      adActivityAttributes.put("android:configChanges", "keyboard|keyboardHidden|orientation|screenLayout|uiMode|screenSize|smallestScreenSize");
      adActivityAttributes.put("android:theme", "@android:style/Theme.Translucent");
      manifestRegistrar.manifest.addActivity("com.google.android.gms.ads.AdActivity", adActivityAttributes);

      manifestRegistrar.manifest.apply();

    return;
  }

  @Override
  public final void handleEvent(AdEvent event)
  {
    return;
  }

  @Override
  public final void setListener(final InterstitialAdListener listener)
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
    // A null config is rejected with MissingConfigException naming the network, before any
    // parsing.
    if(json == null) {
      throw new MissingConfigException(
          this.network.getName());
    }

    this.config = new DoubleClickUnitConfig(json);
    return;
  }

  @Override
  public final void setAdapterLoadListener(AdapterLoadListener listener)
  {
    this.loadReporter.errorListener = listener;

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
    this.interstitialAd = new PublisherInterstitialAd(this.activity);
    this.interstitialAd.setAdUnitId(this.config.adUnitId);
    this.interstitialAd.setAdListener(this.adListener);

    // The request is kept in a field; each load builds a new one from the network adapter.
    this.adRequest = this.network.buildRequest().build();
    this.interstitialAd.loadAd(this.adRequest);

    return;
  }

  @Override
  public final boolean isReady()
  {
    // Readiness comes from the SDK's isLoaded, not from a local flag as in the banner adapter.
    return (this.interstitialAd != null)
        && this.interstitialAd.isLoaded();
  }

  @Override
  public final void destroy()
  {
    // Only the reference is dropped; afterwards isReady returns false and showAd must not be
    // called until the next load.
    this.interstitialAd = null;
    return;
  }

  @Override
  public final void showAd()
  {
    // Requires a prior load, since it dereferences the interstitial directly.
    this.interstitialAd.show();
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
