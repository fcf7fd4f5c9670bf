/*
 * Adapts an Avocarrot banner to BannerAdapter. setConfig must run before load, because load reads
 * the placement from the parsed config. load also needs an Activity context; it builds a white
 * FrameLayout sized from getSize and asks BannerAdPool to fill it. The SDK callback object sends
 * load results to the load listener in ListenerHolder and clicks to the BannerClickListener.
 * BANNER_AUTO is resolved by the same screen rule in both getSize and resolveAdSize, so the layout
 * size and the size requested from the SDK agree.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.avocarrot.sdk.banner.BannerAd;
import com.avocarrot.sdk.banner.BannerAdPool;
import com.avocarrot.sdk.banner.listeners.BannerAdCallback;
import com.avocarrot.sdk.mediation.ResponseStatus;
import com.avocarrot.sdk.mediation.BannerSize;

import org.json.JSONObject;

public final class AvocarrotBannerAd implements BannerAdapter
{
  private AvocarrotNetwork network = null;
  private Context context = null;

  private AdBannerSize requestedSize = null;
  private AvocarrotAdConfig config = null;

  private BannerAd bannerAd = null;
  private FrameLayout adLayout = null;

  /**
   * Holds the listener from setAdapterLoadListener; the callbacks read it when an event arrives,
   * not when load runs.
   */
  ListenerHolder holder = new ListenerHolder(this);
  BannerClickListener listener = null;

  private final BannerAdCallback bannerCallback = new BannerAdCallback() {
    @Override
    public void onAdLoaded(BannerAd ad) {
      if (holder.errorListener != null) holder.errorListener.onAdLoaded();
    }

    @Override
    public void onAdFailed(BannerAd ad, ResponseStatus status) {
      // NO_FILL becomes NO_MORE_INVENTORY; every other failure status is reported as UNKNOWN.
      if (holder.errorListener != null) holder.errorListener.onAdError(new NetworkAdError(AvocarrotBannerAd.this,
          status == ResponseStatus.NO_FILL ? NetworkAdError.AdErrorCode.NO_MORE_INVENTORY : NetworkAdError.AdErrorCode.UNKNOWN));
    }

    @Override
    public void onAdClicked(BannerAd ad) {
      // Clicks are always passed with count set to true.
      if (listener != null) listener.onClick(AvocarrotBannerAd.this, true);
    }
  };

  boolean autoSize = false;
  /**
   * Picks 728x90 only when the screen is at least 720dp tall and 728dp wide, else 320x50; for
   * example an 800x1280dp screen gets 728x90 and a 360x640dp screen gets 320x50.
   */
  private AdBannerSize resolveAutoSize()
  {
    boolean fits728x90 = false;
    if(DisplayHelper.getScreenHeightDp(context) >= 720) {
      if(DisplayHelper.getScreenWidthDp(context) >= 728) {
        fits728x90 = true;
      }
    }

    if(fits728x90) {
      return AdBannerSize.BANNER_728x90;
    }

    return AdBannerSize.BANNER_320x50;
  }

  public AvocarrotBannerAd(
      AvocarrotNetwork network,
      Context context,
      AdBannerSize size,
      boolean autosize)
  {
    this.network = network;
    this.context = context;
    this.requestedSize = size;
    this.autoSize = autosize;
  }

  @Override
  public final void verifyIntegration()
  {
    return;
  }

  @Override
  public final void handleEvent(AdEvent event)
  {
    return;
  }

  @Override
  public final void setListener(BannerClickListener listener)
  {
    this.listener = listener;
    return;
  }

  @Override
  public final void setConfig(JSONObject json)
      throws AdConfigException
  {
    if(json == null) {
      throw new MissingConfigException(
          this.network.getName());
    }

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
  @SuppressLint("MissingPermission")
  public final void load()
      throws UnsupportedSizeException
  {
    // Without an Activity the error goes to the load listener and load returns before any layout
    // or SDK ad is created.
    if(!(this.context instanceof Activity)) {
      NetworkAdError error = new NetworkAdError(
          this,
          NetworkAdError.AdErrorCode.INTEGRATION,
          "Avocarrot cannot load banner ad without Activity.");

      if(this.holder.errorListener != null) {
        this.holder.errorListener.onAdError(error);
      }

      return;
    }

    // create the layout and set size
    this.adLayout = new FrameLayout(this.context);
    // getSize runs before the SDK request, so an unsupported size throws UnsupportedSizeException
    // without anything being requested.
    DpSize size = this.getSize();
    this.adLayout.setLayoutParams(new ViewGroup.LayoutParams(
      size.width,
      size.height));
    this.adLayout.setBackgroundColor(Color.WHITE);

    // load the ad
    this.bannerAd = BannerAdPool.load(
        (Activity)this.context,
        this.config.placement,
        this.adLayout,
        resolveAdSize(),
        bannerCallback);

    // Auto-refresh is switched off right after loading, so the SDK does not swap the ad on its
    // own.
    this.bannerAd.setAutoRefreshEnabled(false);

    return;
  }

  @Override
  public final boolean isReady()
  {
    // Ready only after load created an SDK ad and the SDK reports it ready.
    return (this.bannerAd != null)
        && this.bannerAd.isReady();
  }

  @Override
  public final void destroy()
  {
    // The SDK ad is notified before the references are cleared; afterwards getView returns null
    // and isReady returns false.
    if(this.bannerAd != null) {
      this.bannerAd.onActivityDestroyed();
    }

    this.bannerAd = null;
    this.adLayout = null;
    this.context = null;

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

  @Override
  public final DpSize getSize()
      throws UnsupportedSizeException
  {
    AdBannerSize size = this.requestedSize;
    if(size == AdBannerSize.BANNER_AUTO) {
      size = this.resolveAutoSize();
    }

    // Only these three sizes are supported; any other value throws UnsupportedSizeException.
    switch(size) {
      case BANNER_320x50:
      case BANNER_300x250:
      case BANNER_728x90: {
        return size.toDpSize(this.context);
      } default: {}
    }

    throw new UnsupportedSizeException(
        this,
        size);
  }

  @Override
  public final View getView()
  {
    return this.adLayout;
  }

  /*
  Resolves the ad size.
   */
  private com.avocarrot.sdk.mediation.BannerSize resolveAdSize()
      throws UnsupportedSizeException
  {
    AdBannerSize size = this.requestedSize;
    if (size == AdBannerSize.BANNER_AUTO) {
      size = resolveAutoSize();
    }

    // Maps the resolved size to the SDK's BannerSize constant, mirroring the switch in getSize.
    switch (size) {
      case BANNER_320x50: {
        return com.avocarrot.sdk.mediation.BannerSize.BANNER_SIZE_320x50;
      }
      case BANNER_300x250: {
        return com.avocarrot.sdk.mediation.BannerSize.BANNER_SIZE_300x250;
      }
      case BANNER_728x90: {
        return com.avocarrot.sdk.mediation.BannerSize.BANNER_SIZE_728x90;
      }
      default: {
        throw new UnsupportedSizeException(this, size);
      }
    }
  }
}
