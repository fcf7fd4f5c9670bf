/*
 * Loads Mobvista native campaigns and exposes them as MediatedNativeAd objects. load takes the
 * unit id from the parsed unit config and the video flag from the network's SDK config, then
 * starts an MvNativeHandler. That handler's listener rebuilds the ads list on each successful
 * batch and notifies both the native listener and the load callback. createView renders one
 * campaign in an MVMediaView that follows the full-screen setting, and release unregisters its
 * view from the handler. setConfig and setAdCount must come before load, and network.sdkConfig
 * must already be set.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.mobvista.msdk.nativex.view.MVMediaView;
import com.mobvista.msdk.out.Campaign;
import com.mobvista.msdk.out.Frame;
import com.mobvista.msdk.out.MvNativeHandler;
import com.mobvista.msdk.out.NativeListener;
import com.mobvista.msdk.out.OnMVMediaViewListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Нативные баннеры от Mobvista
 */
public final class MobvistaNativeAdapter implements NativeAdAdapter
{
  /**
   * Loads a batch of Mobvista campaigns; each campaign becomes one MediatedNativeAd.
   */
  MobvistaNetwork network = null;
  private Context context = null;

  private MvNativeHandler nativeHandler = null;
  /**
   * Replaced as a whole on each successful load and emptied by destroy; isReady is true whenever
   * it holds at least one ad.
   */
  List<MediatedNativeAd> ads = new ArrayList<>();
  private JSONObject rawJson = null;

  private MobvistaUnitConfig config = null;
  AdapterLoadListener callback = null;
  NativeAdapterListener adListener = null;
  /**
   * Passed to the SDK as "ad_num"; it stays 0 if setAdCount is never called.
   */
  private int adCount;

  public MobvistaNativeAdapter(MobvistaNetwork network, Context context)
  {
    this.network = network;
    this.context = context;
  }

  public final void setBeforeShowCallback(JsonResultCallback beforeShow)
  {

  }

  @Override
  public final void handleEvent(AdEvent event)
  {
  }

  @Override
  public final void setLoadListener(AdLoadListener loadListener)
  {
  }

  @Override
  public final void verifyIntegration()
  {

  }

  @Override
  public final boolean supportsPluginVersion(int pluginVersion)
  {
    return false;
  }

  @Override
  public final void setListener(NativeAdapterListener listener)
  {
    adListener = listener;
  }

  @Override
  public final View createView(Context context, NativeAdData nativeAd)
  {
    return null;
  }

  @Override
  public final View createView(Context context, NativeAdData nativeAd, ViewOptions viewOptions, ViewGroup.LayoutParams layoutParams)
  {
    // Both casts require an ad taken from getAds, whose entries wrap a Campaign.
    MediatedNativeAd mediatedAd = (MediatedNativeAd) nativeAd;
    Campaign campaign = (Campaign) mediatedAd.ad;

    MobvistaConfig config = network.sdkConfig;

    MVMediaView view = new MVMediaView(context);
    view.setOnMediaViewListener(mediaViewListener);
    // Full-screen permission comes from the network-level config, not from the unit config.
    view.setIsAllowFullScreen(config.fullScreenAllowed);
    view.setLayoutParams(layoutParams);
    view.setNativeAd(campaign);

    return view;
  }

  @Override
  public final View createOverlay(Context context)
  {
    return null;
  }

  @Override
  public final Drawable getPlaceholder(Context context)
  {
    return null;
  }

  @Override
  public final void bindAssets(NativeAdData nativeAd, StateHolder stateHolder)
  {

  }

  @Override
  public final void setLoadOptions(NativeAdLoadOptions loadOptions)
  {

  }

  @Override
  public final void release(NativeAdData nativeAd)
  {
    // nativeHandler from the last load must still be set, so release has to come before destroy.
    MediatedNativeAd mediatedAd = (MediatedNativeAd) nativeAd;
    Campaign campaign = (Campaign) mediatedAd.ad;

    // The wrapper is released first, then the view held by its impression manager is unregistered
    // from the handler.
    mediatedAd.release();
    nativeHandler.unregisterView(mediatedAd.impressionManager.view, campaign);
  }

  private final NativeListener.NativeAdListener nativeListener = new NativeListener.NativeAdListener()
  {
    public void onAdLoaded(List<Campaign> campaigns, int template)
    {
      // Clearing first means a new batch replaces the previous ads instead of adding to them.
      ads.clear();

      for (Campaign campaign : campaigns)
      {
        MediatedNativeAd<Campaign> ad = new MediatedNativeAd<>(MobvistaNativeAdapter.this,
            campaign);

        // The icon and cover carry only URLs; their width and height are left unset, unlike in the
        // myTarget native adapter.
        ad.icon = image(NativeAdData.NativeImage.ImageType.ICON, campaign.getIconUrl());
        ad.setDescription(campaign.getAppDesc());
        ad.setCallToAction(campaign.getAdCall());
        ad.cover = image(NativeAdData.NativeImage.ImageType.COVER, campaign.getImageUrl());

        // The SDK's rating is narrowed to float.
        ad.rating = (float) campaign.getRating();

        ads.add(ad);
      }

      // Like myTarget's native adapter, the batch is reported once built.
      if (adListener != null)
        adListener.onAdLoaded();

      if (callback != null)
        callback.onAdLoaded();
    }

    public void onAdLoadError(String message)
    {
      // Every load error is reported as NO_MORE_INVENTORY with the SDK message, and both listeners
      // receive it.
      NetworkAdError error = new NetworkAdError(MobvistaNativeAdapter.this, NetworkAdError.AdErrorCode.NO_MORE_INVENTORY, message);

      if (adListener != null)
        adListener.onAdFailedToLoad(error);

      if (callback != null)
        callback.onAdError(error);
    }

    public void onAdClick(Campaign campaign)
    {
      if (adListener != null)
        adListener.onAdClicked();
    }

    public void onAdFramesLoaded(List<Frame> list)
    {

    }

    public void onLoggingImpression(int adSourceType)
    {

    }
  };

  @Override
  public final void attachView(Context context, NativeAdData ad)
  {
  }

  @Override
  public final void prepareView(Context context, NativeAdData ad)
  {
  }

  @Override
  public final void bindClick(NativeAdData ad)
  {

  }

  /**
   * Builds an image slot that holds only a type and a URL; a null URL is stored as it is.
   */
  private static MediatedNativeAd.MediatedNativeImage image(NativeAdData.NativeImage.ImageType type, String url)
  {
    MediatedNativeAd.MediatedNativeImage image = new MediatedNativeAd.MediatedNativeImage(type);
    image.url = url;
    return image;
  }

  private OnMVMediaViewListener mediaViewListener = new OnMVMediaViewListener()
  {
    @Override
    public void onVideoStart()
    {

    }

    @Override
    public void onFinishRedirection(String url)
    {

    }

    @Override
    public void onRedirectionFailed(String url)
    {

    }

    @Override
    public void onClick()
    {

    }
  };

  @Override
  public final boolean isVideoAd()
  {
    return false;
  }

  @Override
  public final void setAdCount(int adCount)
  {
    this.adCount = adCount;
  }

  @Override
  public final void setConfig(JSONObject json) throws AdConfigException
  {
    if (json == null)
      throw new MissingConfigException(network.getName());

    rawJson = json;
    config = new MobvistaUnitConfig(json);
  }

  @Override
  public final void load()
  {
    MobvistaConfig mobvistaConfig = network.sdkConfig;

    // Starts from the SDK's default properties for the unit id, then adds the requested ad count
    // and the network's video flag.
    Map<String, Object> properties = MvNativeHandler.getNativeProperties(config.unitId);

    properties.put("ad_num", adCount); //Загруженный номер

    properties.put("videoSupport",
        mobvistaConfig.videoSupport);

    //Create MvNativeHandler
    nativeHandler = new MvNativeHandler(properties, context);

    //Пользовательский обратный вызов слушателя
    nativeHandler.setAdListener(nativeListener);

    //Load
    nativeHandler.load();
  }

  @Override
  public final void destroy()
  {
    // The SDK handler is released only if a load created one; the ads are cleared either way, so
    // isReady turns false.
    if (nativeHandler != null)
    {
      nativeHandler.release();
    }

    ads.clear();
    nativeHandler = null;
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
  public final boolean isReady()
  {
    return ads.size() > 0;
  }

  @Override
  public final List<MediatedNativeAd> getAds()
  {
    return ads;
  }

  @Override
  public final JSONObject getJsonConfig()
  {
    // rawJson is assigned before the unit config is parsed, so it holds the latest JSON even if
    // that parsing threw.
    return rawJson;
  }

  @Override
  public final void setAdapterLoadListener(AdapterLoadListener callback)
  {
    this.callback = callback;
  }
}
