package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.avocarrot.sdk.nativeassets.NativeAssetsAd;
import com.avocarrot.sdk.nativeassets.NativeAssetsAdPool;
import com.avocarrot.sdk.nativeassets.NativeAssetsConfig;
import com.avocarrot.sdk.nativeassets.listeners.NativeAssetsAdCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Native adapter over the Avocarrot pool. Each doStart loads a new ad and keeps it in loadedAds
 * until destroyAd removes it.
 */
public final class AvocarrotNativeAd extends NativeAdBase2
{
  private AvocarrotNetwork network = null;
  private Context context = null;

  private AvocarrotAdConfig config = null;
  private JSONObject json = null;

  private List<NativeAssetsAd> loadedAds = new ArrayList<>();

  ListenerHolder holder = new ListenerHolder(this);
  NativeListener2 listener2 = null;

  private final NativeAssetsAdCallback nativeCallback = new NativeAssetsAdCallback() {};

  public AvocarrotNativeAd(
      AvocarrotNetwork network,
      Context context)
  {
    this.network = network;
    this.context = context;

    return;
  }

  @Override
  public final void registerActivity()
  {
    // Adds the shared entries plus the full-screen VAST activity, which handles orientation and
    // screen size changes itself.
    ManifestRegistrar manifestRegistrar = new ManifestRegistrar(this, this.context);
    manifestRegistrar.registerManifestEntries();

    HashMap<String, String> adActivityAttributes = new HashMap<>();
    adActivityAttributes.put("android:configChanges", "orientation|screenSize");
    adActivityAttributes.put("android:theme", "@android:style/Theme.NoTitleBar.Fullscreen");
    manifestRegistrar.manifest.requireActivity("com.avocarrot.sdk.nativead.vast.FullscreenActivity", adActivityAttributes);

    return;
  }

  @Override
  public final void onAdEvent(AdEvent event)
  {
    return;
  }

  @Override
  public final void setListener(NativeListener2 listener)
  {
    this.listener2 = listener;
    return;
  }

  @Override
  public final void configure(JSONObject json)
      throws AdConfigException
  {
    this.config = new AvocarrotAdConfig(json);
    // The raw json is kept for getJson. It is stored only after the config parsed without
    // throwing.
    this.json = json;
    return;
  }

  @Override
  public final JSONObject getJson()
  {
    return this.json;
  }

  @Override
  public final void bindView(
      AdHolder nativeAd,
      AdAssets2 assets)
  {
    return;
  }

  @Override
  public final void unregisterView(AdHolder nativeAd)
  {
    // The holder must be a NativeAdHolder wrapping a NativeAssetsAd, or the casts throw
    // ClassCastException.
    NativeAdHolder holder = (NativeAdHolder) nativeAd;
    NativeAssetsAd ad = (NativeAssetsAd) holder.nativeAd;
    ad.unregisterViews();
    holder.release();

    return;
  }

  @Override
  protected final void destroyAd(Object object)
  {
    // The object must be a NativeAssetsAd from doStart. It is destroyed first, then dropped from
    // loadedAds.
    NativeAssetsAd ad = (NativeAssetsAd) object;
    ad.destroy();
    this.loadedAds.remove(ad);

    return;
  }

  @Override
  @SuppressLint("MissingPermission")
  protected final void doStart()
  {
    // Icon, image and AdChoices icon are not prefetched during the load.
    NativeAssetsConfig.Builder assetsConfig = new NativeAssetsConfig.Builder()
        .prefetchIcon(false)
        .prefetchImage(false)
        .prefetchAdChoiceIcon(false);

    NativeAssetsAd newLoadedAd = NativeAssetsAdPool.load(
        this.context,
        this.config.placement,
        assetsConfig,
        nativeCallback);

    // Every load is tracked, so repeated starts keep several ads until each is passed to
    // destroyAd.
    this.loadedAds.add(newLoadedAd);
    return;
  }

  @Override
  public final boolean supportsFormat(int format)
  {
    return false;
  }

  @Override
  public final boolean isVideo()
  {
    return false;
  }

  @Override
  public final AdConfig2 getConfig()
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
      AdHolder holder)
  {
    return;
  }

  @Override
  public final View createContentView(
      Context context,
      AdHolder holder) {
    return null;
  }

  @Override
  public final View createContentViewWithParams(
      Context context,
      AdHolder holder,
      AdViewStyle style,
      ViewGroup.LayoutParams params) {
    return null;
  }

  @Override
  public final void handleClick(AdHolder holder)
  {
    return;
  }

  @Override
  public final void trackImpression(
      Context context,
      AdHolder holder)
  {
    return;
  }

    @Override
    public final Drawable getIcon(Context context) {
        return null;
    }

    @Override
    public final View createMediaView(Context context) {
        return null;
    }
}
