/*
 * Adapts Avocarrot native-asset ads to the BaseNativeAdAdapter pipeline. Each doStart requests one
 * NativeAssetsAd from the pool with the configured placement and keeps it in loadedAds. When the
 * SDK reports it loaded, the callback wraps it in a MediatedNativeAd with the title, text, call to
 * action and image URLs, adds it to the base class's ad list and notifies the load listener.
 * release and destroyAd undo the view registration and dispose of the SDK ad, while the view hooks
 * do nothing or return null.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.avocarrot.sdk.mediation.ResponseStatus;
import com.avocarrot.sdk.nativeassets.NativeAssetsAd;
import com.avocarrot.sdk.nativeassets.NativeAssetsAdPool;
import com.avocarrot.sdk.nativeassets.NativeAssetsConfig;
import com.avocarrot.sdk.nativeassets.listeners.NativeAssetsAdCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public final class AvocarrotNativeAd extends BaseNativeAdAdapter<Object>
{
  private AvocarrotNetwork network = null;
  private Context context = null;

  private AvocarrotAdConfig config = null;
  private JSONObject json = null;

  /**
   * SDK ads requested by doStart; an entry leaves this list only through destroyAd.
   */
  private List<NativeAssetsAd> loadedAds = new ArrayList<>();

  ListenerHolder holder = new ListenerHolder(this);
  NativeAdapterListener adListener = null;

  private final NativeAssetsAdCallback nativeCallback = new NativeAssetsAdCallback() {
    @Override
    public void onAdLoaded(NativeAssetsAd ad) {
      MediatedNativeAd<NativeAssetsAd> nativeAd = new MediatedNativeAd<>(AvocarrotNativeAd.this, ad);
      nativeAd.setTitle(ad.getTitle());
      nativeAd.setDescription(ad.getText());
      nativeAd.setCallToAction(ad.getCallToAction());
      // Icon and cover carry only URLs; doStart has told the SDK not to prefetch these images.
      nativeAd.icon = image(NativeAdData.NativeImage.ImageType.ICON, ad.getIconUrl());
      nativeAd.cover = image(NativeAdData.NativeImage.ImageType.COVER, ad.getImageUrl());
      // The ad joins the list before the listener is told, so a listener reading the list already
      // finds it.
      getAds().add(nativeAd);
      if (holder.errorListener != null) holder.errorListener.onAdLoaded();
    }

    @Override
    public void onAdFailed(NativeAssetsAd ad, ResponseStatus status) {
      // NO_FILL maps to NO_MORE_INVENTORY, any other failure status to UNKNOWN.
      if (holder.errorListener != null) holder.errorListener.onAdError(new NetworkAdError(AvocarrotNativeAd.this,
          status == ResponseStatus.NO_FILL ? NetworkAdError.AdErrorCode.NO_MORE_INVENTORY : NetworkAdError.AdErrorCode.UNKNOWN));
    }

    @Override
    public void onAdClicked(NativeAssetsAd ad) {
      if (adListener != null) adListener.onAdClicked();
    }
  };

  /**
   * Builds a mediated image of the given type that holds only its URL.
   */
  private static MediatedNativeAd.MediatedNativeImage image(NativeAdData.NativeImage.ImageType type, String url) {
    MediatedNativeAd.MediatedNativeImage image = new MediatedNativeAd.MediatedNativeImage(type);
    image.url = url;
    return image;
  }

  public AvocarrotNativeAd(
      AvocarrotNetwork network,
      Context context)
  {
    this.network = network;
    this.context = context;

    return;
  }

  @Override
  public final void verifyIntegration()
  {
    // Registers the SDK's shared manifest entries, then requires the VAST fullscreen activity with
    // its config-change and fullscreen-theme attributes.
    AvocarrotManifestRegistrar manifestRegistrar = new AvocarrotManifestRegistrar(this, this.context);
    manifestRegistrar.registerManifestEntries();

    HashMap<String, String> adActivityAttributes = new HashMap<>();
    adActivityAttributes.put("android:configChanges", "orientation|screenSize");
    adActivityAttributes.put("android:theme", "@android:style/Theme.NoTitleBar.Fullscreen");
    manifestRegistrar.manifest.requireActivity("com.avocarrot.sdk.nativead.vast.FullscreenActivity", adActivityAttributes);

    return;
  }

  @Override
  public final void handleEvent(AdEvent event)
  {
    return;
  }

  @Override
  public final void setListener(NativeAdapterListener listener)
  {
    this.adListener = listener;
    return;
  }

  @Override
  public final void setAdapterLoadListener(AdapterLoadListener listener)
  {
    // The listener goes both to the base class and to the holder that the SDK callbacks read.
    super.setAdapterLoadListener(listener);
    this.holder.errorListener = listener;
  }

  /**
   * Ignored; this adapter reports load results only through the adapter load listener.
   */
  @Override
  public final void setLoadListener(AdLoadListener listener)
  {
  }

  @Override
  public final void setConfig(JSONObject json)
      throws AdConfigException
  {
    this.config = new AvocarrotAdConfig(json);
    // The raw JSON is kept so that getJsonConfig can return it as given.
    this.json = json;
    return;
  }

  @Override
  public final JSONObject getJsonConfig()
  {
    return this.json;
  }

  @Override
  public final void bindAssets(
      NativeAdData nativeAd,
      StateHolder assets)
  {
    return;
  }

  @Override
  public final void release(NativeAdData nativeAd)
  {
    // The holder must be a MediatedNativeAd wrapping a NativeAssetsAd, or the casts throw
    // ClassCastException.
    MediatedNativeAd holder = (MediatedNativeAd) nativeAd;
    NativeAssetsAd ad = (NativeAssetsAd) holder.ad;
    // Views are unregistered from the SDK ad before the wrapper itself is released.
    ad.unregisterViews();
    holder.release();

    return;
  }

  @Override
  public final void destroyAd(Object object)
  {
    // The object must be a NativeAssetsAd or the cast throws; it is destroyed and then removed
    // from loadedAds.
    NativeAssetsAd ad = (NativeAssetsAd) object;
    ad.destroy();
    this.loadedAds.remove(ad);

    return;
  }

  @Override
  @SuppressLint("MissingPermission")
  public final void doStart()
  {
    // Tells the SDK not to prefetch the icon, the main image or the AdChoices icon.
    NativeAssetsConfig.Builder assetsConfig = new NativeAssetsConfig.Builder()
        .prefetchIcon(false)
        .prefetchImage(false)
        .prefetchAdChoiceIcon(false);

    NativeAssetsAd newLoadedAd = NativeAssetsAdPool.load(
        this.context,
        this.config.placement,
        assetsConfig,
        nativeCallback);

    // The ad is tracked as soon as it is requested, before any callback, so a failed load also
    // stays in loadedAds until destroyAd.
    this.loadedAds.add(newLoadedAd);
    return;
  }

  @Override
  public final boolean supportsPluginVersion(int pluginVersion)
  {
    return false;
  }

  @Override
  public final boolean isVideoAd()
  {
    return false;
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

  @Override
  public final void prepareView(
      Context context,
      NativeAdData nativeAd)
  {
    return;
  }

  @Override
  public final View createView(
      Context context,
      NativeAdData nativeAd) {
    return null;
  }

  @Override
  public final View createView(
      Context context,
      NativeAdData nativeAd,
      ViewOptions viewOptions,
      ViewGroup.LayoutParams params) {
    return null;
  }

  @Override
  public final void bindClick(NativeAdData nativeAd)
  {
    return;
  }

  @Override
  public final void attachView(
      Context context,
      NativeAdData nativeAd)
  {
    return;
  }

    @Override
    public final Drawable getPlaceholder(Context context) {
        return null;
    }

    @Override
    public final View createOverlay(Context context) {
        return null;
    }
}
