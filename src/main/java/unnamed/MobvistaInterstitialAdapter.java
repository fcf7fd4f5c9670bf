/*
 * Wraps a Mobvista interstitial. setConfig parses the unit config, load builds a handler for its
 * unit id on the activity's application context and preloads it, and showAd displays it. The inner
 * SDK listener sets loaded and sends load results to the load callback; successes also go to the
 * interstitial listener. Show, click and close events go only to the interstitial listener.
 * setConfig and setActivity must run before load, and load before showAd.
 */
package unnamed;

import android.app.Activity;

import com.mobvista.msdk.out.InterstitialListener;
import com.mobvista.msdk.out.MVInterstitialHandler;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Интерстишиал от Mobvista
 */
public final class MobvistaInterstitialAdapter implements InterstitialAdapter
{
  private MobvistaNetwork network = null;
  /**
   * Created anew on each load and set to null by destroy; isReady requires it to be non-null.
   */
  private MVInterstitialHandler interstitialHandler;
  Activity activity = null;
  private MobvistaUnitConfig config = null;
  /**
   * Set by the SDK's load-success callback and cleared on load failure or by destroy.
   */
  boolean loaded = false;

  public MobvistaInterstitialAdapter(MobvistaNetwork network)
  {
    this.network = network;
  }

  AdapterLoadListener callback = null;

  @Override
  public final void setAdapterLoadListener(AdapterLoadListener callback)
  {
    this.callback = callback;
  }

  InterstitialAdListener adListener = null;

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
    adListener = listener;
  }

  @Override
  public final void setActivity(Activity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void verifyIntegration() throws SdkSetupException
  {
    //проверка на наличие активити
    ManifestBuilder manifest = new ManifestBuilder(network.getName(), activity);

    // The SDK's interstitial activity must be declared locked to portrait, with internet and
    // network-state permissions; verify runs the collected checks and may throw SdkSetupException.
    Map<String, String> attributes = new HashMap<>();
    attributes.put("android:screenOrientation", "portrait");
    manifest.requireActivity(
        "com.mobvista.msdk.interstitial.view.MVInterstitialActivity",
        attributes);

    manifest.requirePermission("android.permission.INTERNET");
    manifest.requirePermission("android.permission.ACCESS_NETWORK_STATE");
    manifest.verify();
  }

  @Override
  public final void setConfig(JSONObject json) throws AdConfigException
  {
    if(json == null)
      throw new MissingConfigException(network.getName());

    // If the JSON lacks the unit keys, MobvistaUnitConfig throws AdConfigException before the
    // assignment, so the previous config stays in place.
    config = new MobvistaUnitConfig(json);
  }

  @Override
  public final boolean supportsPluginVersion(int pluginVersion)
  {
    return false;
  }

  @Override
  public final void load()
  {
    Map<String, Object> nativeParams = new HashMap<>();
    nativeParams.put("unit_id", config.unitId);
    // The unit id is passed under "unit_id", and the listener is attached before preload so that
    // the load result reaches this adapter.
    this.interstitialHandler = new MVInterstitialHandler(
        this.activity.getApplicationContext(), nativeParams);

    this.interstitialHandler.setInterstitialListener(this.interstitialListener);

    this.interstitialHandler.preload();
  }

  @Override
  public final AdUnitConfig getConfig()
  {
    return config;
  }

  @Override
  public final AdNetwork getNetwork()
  {
    return network;
  }

  @Override
  public final void showAd()
  {
    this.interstitialHandler.show();
  }

  @Override
  public final boolean isReady()
  {
    // False until the SDK reports a successful load, and false again after destroy.
    return interstitialHandler != null && loaded;
  }

  @Override
  public final void destroy()
  {
    // Only drops the handler without calling into the SDK; isReady then stays false until another
    // load succeeds.
    interstitialHandler = null;
    loaded = false;
  }

  /**
   * One listener instance is shared by every handler this adapter creates.
   */
  private final InterstitialListener interstitialListener = new InterstitialListener()
  {
    @Override
    public void onInterstitialLoadSuccess()
    {
      loaded = true;

      if (adListener != null)
        adListener.onAdLoaded(MobvistaInterstitialAdapter.this);

      if (callback != null)
        callback.onAdLoaded();
    }

    @Override
    public void onInterstitialLoadFail(String message)
    {
      loaded = false;

      // Every load failure is classed as NO_MORE_INVENTORY with the SDK message, and only the load
      // callback hears about it.
      NetworkAdError error = new NetworkAdError(MobvistaInterstitialAdapter.this,
          NetworkAdError.AdErrorCode.NO_MORE_INVENTORY, message);

      if (callback != null)
        callback.onAdError(error);
    }

    @Override
    public void onInterstitialShowSuccess()
    {
      if (adListener != null)
        adListener.onAdShown();
    }

    @Override
    public void onInterstitialShowFail(String message)
    {
      // Show failures are classed as UNKNOWN and carry the SDK message.
      if (adListener != null)
        adListener.onAdShowFailed(MobvistaInterstitialAdapter.this,
            new NetworkAdError(MobvistaInterstitialAdapter.this, NetworkAdError.AdErrorCode.UNKNOWN, message));
    }

    @Override
    public void onInterstitialAdClick()
    {
      if (adListener != null)
        adListener.onAdClicked(MobvistaInterstitialAdapter.this);
    }

    @Override
    public void onInterstitialClosed()
    {
      if (adListener != null)
        adListener.onAdHidden(MobvistaInterstitialAdapter.this);
    }
  };
}
