/*
 * Loads one myTarget native ad per request and presents it as a single MediatedNativeAd. load
 * creates a NativeAd for the configured site id with image auto-loading off. Its listener sets
 * loaded and notifies the native listener and the adHelper callback, and failures reach both as
 * NO_MORE_INVENTORY. getAds builds the MediatedNativeAd from the loaded banner on first call and
 * caches it until destroy clears the list. release unregisters the view through the provider's
 * NativeAd.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.my.target.nativeads.NativeAd;
import com.my.target.nativeads.banners.NativePromoBanner;
import com.my.target.nativeads.models.ImageData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class MyTargetNativeAdapter implements NativeAdAdapter
{
  private MyTargetNetwork network = null;
  private Context context = null;

  private NativeAd nativeAd = null;
  /**
   * Holds at most one entry; getAds fills it and destroy empties it.
   */
  List<MediatedNativeAd> ads = new ArrayList<>();
  boolean loaded = false;
  private int adCount;

  private MyTargetUnitConfig config = null;
  private JSONObject rawJson = null;

  AdCallbackHolder adHelper = new AdCallbackHolder(this);
  NativeAdapterListener adListener = null;

  public MyTargetNativeAdapter(MyTargetNetwork network, Context context)
  {
    this.network = network;
    this.context = context;
  }

  public final void setBeforeShowCallback(JsonResultCallback beforeShow)
  {

  }

  @Override
  public final void verifyIntegration()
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
  public final void setListener(NativeAdapterListener listener)
  {
    adListener = listener;
  }

  @Override
  public final boolean supportsPluginVersion(int pluginVersion)
  {
    return false;
  }

  @Override
  public final void setAdapterLoadListener(AdapterLoadListener callback)
  {
    adHelper.callback = callback;
  }

  @Override
  public final void setConfig(JSONObject json) throws AdConfigException
  {
    if (json == null)
      throw new MissingConfigException(network.getName());

    rawJson = json;
    config = new MyTargetUnitConfig(json);
  }

  @Override
  public final AdNetwork getNetwork()
  {
    return network;
  }

  /**
   * Copies the URL and pixel size from the SDK image data; a missing image gives a null slot
   * rather than an empty one.
   */
  private static MediatedNativeAd.MediatedNativeImage toImageSlot(NativeAdData.NativeImage.ImageType assetType, ImageData imageData)
  {
    if (imageData == null)
      return null;

    MediatedNativeAd.MediatedNativeImage result = new MediatedNativeAd.MediatedNativeImage(assetType);
    result.url = imageData.getUrl();
    result.width = imageData.getWidth();
    result.height = imageData.getHeight();

    return result;
  }

  @Override
  public final JSONObject getJsonConfig()
  {
    return rawJson;
  }

  @Override
  public final List<MediatedNativeAd> getAds()
  {
    // Built only when the list is empty, so repeated calls return the same object, and a new load
    // does not rebuild it until destroy clears the list.
    if (ads.size() == 0)
    {
      // This needs a finished load, because nativeAd and its banner must be non-null, which is
      // what isReady checks.
      MediatedNativeAd<NativeAd> ad = new MediatedNativeAd<>(this,
          this.nativeAd);

      NativePromoBanner banner = (NativePromoBanner) nativeAd.getBanner();

      ad.setTitle(banner.getTitle());
      ad.setDescription(banner.getDescription());
      ad.setCallToAction(banner.getCtaText());

      // The rating is copied only for "store" navigation; for any other navigation type it keeps
      // the MediatedNativeAd default.
      if (banner.getNavigationType().equals("store"))
        ad.rating = banner.getRating();

      ad.icon = toImageSlot(NativeAdData.NativeImage.ImageType.ICON, banner.getIcon());
      ad.cover = toImageSlot(NativeAdData.NativeImage.ImageType.COVER, banner.getImage());

      ads.add(ad);
    }

    return ads;
  }

  @Override
  public final AdUnitConfig getConfig()
  {
    return this.config;
  }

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
  public final void attachView(Context context, NativeAdData ad)
  {
  }

  @Override
  public final void prepareView(Context context, NativeAdData ad)
  {
  }

  @Override
  public final void bindAssets(NativeAdData ad, StateHolder stateHolder)
  {
  }

  @Override
  public final void setLoadOptions(NativeAdLoadOptions loadOptions)
  {
  }

  @Override
  public final View createView(Context context, NativeAdData nativeAd)
  {
    return null;
  }

  @Override
  public final View createView(Context context, NativeAdData nativeAd, ViewOptions viewOptions, ViewGroup.LayoutParams layoutParams)
  {
    return null;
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
  public final void bindClick(NativeAdData ad)
  {

  }

  @Override
  public final void release(NativeAdData ad)
  {
    MediatedNativeAd mediatedAd = (MediatedNativeAd) ad;
    // The cast requires an ad taken from getAds, whose single entry wraps the NativeAd.
    NativeAd providerAd = (NativeAd) mediatedAd.ad;

    // The wrapper is released first, then the view is unregistered from the SDK ad.
    mediatedAd.release();
    providerAd.unregisterView();
  }

  private NativeAd.NativeAdListener nativeListener = new NativeAd.NativeAdListener()
  {
    //Обратный вызов, чтобы сообщить, что реклама была загружена
    @Override
    public void onLoad(NativeAd ad)
    {
      loaded = true;

      if (adListener != null)
        adListener.onAdLoaded();

      if (adHelper.callback != null)
        adHelper.callback.onAdLoaded();
    }

    @Override
    public void onClick(NativeAd ad)
    {
      if (adListener != null)
        adListener.onAdClicked();
    }

    @Override
    public void onShow(NativeAd ad)
    {
    }

    //Обратный вызов об ошибке при загрузке рекламы
    //reason - причина ошибки
    @Override
    public void onNoAd(String reason, NativeAd ad)
    {
      loaded = false;

      NetworkAdError error = new NetworkAdError(MyTargetNativeAdapter.this,
          NetworkAdError.AdErrorCode.NO_MORE_INVENTORY, reason);

      if (adListener != null)
        adListener.onAdFailedToLoad(error);

      if (adHelper.callback != null)
        adHelper.callback.onAdError(error);
    }
  };

  @Override
  public final void load()
  {
    nativeAd = new NativeAd((int) config.siteId, context, null);
    // The SDK does not fetch images, so only their URLs and sizes reach the ad, through
    // toImageSlot.
    nativeAd.setAutoLoadImages(false);
    nativeAd.setListener(nativeListener);
    nativeAd.load();
  }

  @Override
  public final void destroy()
  {
    // Clearing the cached ad makes the next getAds rebuild it, and isReady turns false because
    // nativeAd becomes null.
    ads.clear();
    nativeAd = null;
  }

  @Override
  public final boolean isReady()
  {
    // Requires the SDK object, a successful load callback and a non-null banner; the banner check
    // protects the cast in getAds.
    return nativeAd != null && loaded && nativeAd.getBanner() != null;
  }
}
