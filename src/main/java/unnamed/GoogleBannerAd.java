/*
 * Wraps a Google publisher banner view as a BannerAdapter. setConfig must run before load, which
 * builds a fresh view with the unit id, the mapped AdSize and the shared AdListener, then loads a
 * request built by the network adapter. isReady needs both a live view and the loaded flag, which
 * load resets and onAdLoaded sets. Leaving the app through the ad counts as a click.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import org.json.JSONObject;

/**
 * Banner adapter over PublisherAdView. Load results go through DoubleClickLoadReporter, and clicks go to the
 * banner listener.
 */
public final class GoogleBannerAd implements BannerAdapter
{
  private DoubleClickAdapter network = null;
  private Context context = null;

  private AdBannerSize requestedSize = null;
  private DoubleClickUnitConfig config = null;

  private PublisherAdView adView = null;
  /**
   * Set only in onAdLoaded and cleared at each load, so a new load reports not ready until its own
   * ad arrives.
   */
  boolean loaded = false;

  DoubleClickLoadReporter loadReporter = new DoubleClickLoadReporter(this);
  BannerClickListener listener = null;

  private AdListener adListener = new AdListener()
  {
      @Override
      public final void onAdFailedToLoad(int errorCode)
      {
        // The SDK error code is passed unchanged; DoubleClickLoadReporter maps it to an error kind.
        GoogleBannerAd.this.loadReporter.reportError(errorCode);
        return;
      }

      @Override
      public final void onAdLeftApplication()
      {
          // Leaving the application is the click signal; the count flag is the click argument
          // given to the constructor.
          if(GoogleBannerAd.this.listener != null) {
              GoogleBannerAd.this.listener.onClick(
                      GoogleBannerAd.this,
                      GoogleBannerAd.this.reportClicks);
          }

          return;
      }

      @Override
      public final void onAdLoaded()
      {
          GoogleBannerAd.this.loaded = true;
          GoogleBannerAd.this.loadReporter.reportLoaded();
          return;
      }
  };

  boolean reportClicks = false;

  public GoogleBannerAd(
      DoubleClickAdapter network,
      Context context,
      AdBannerSize size,
      boolean click)
  {
    this.network = network;
    this.context = context;
    this.requestedSize = size;
    this.reportClicks = click;

    return;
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
      throws UnsupportedSizeException
  {
    this.loaded = false;
    // create ad view
    this.adView = new PublisherAdView(this.context);
    this.adView.setAdUnitId(this.config.adUnitId);
    // resolveAdSize throws for unsupported sizes before the view gets a listener or a request.
    this.adView.setAdSizes(this.resolveAdSize());
    this.adView.setAdListener(this.adListener);

    // make ad request
    PublisherAdRequest adRequest = this.network.buildRequest().build();
    this.adView.loadAd(adRequest);

    return;
  }

  @Override
  public final boolean isReady()
  {
    // A view alone is not enough; the current load must also have set the loaded flag.
    return (this.adView != null)
        && this.loaded;
  }

  @Override
  public final void destroy()
  {
    if(this.adView != null) {
      // The SDK view is destroyed, then it and the context are dropped, so getView returns null
      // afterwards.
      this.adView.destroy();
    }

    this.adView = null;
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
    AdSize adSize = this.resolveAdSize();
    // The DpSize fields are filled with pixel counts that AdSize computes for this context; for
    // SMART_BANNER they depend on the device screen.
    return new DpSize(
        adSize.getWidthInPixels(this.context),
        adSize.getHeightInPixels(this.context));
  }

  @Override
  public final View getView()
  {
    return this.adView;
  }

  private AdSize resolveAdSize()
      throws UnsupportedSizeException
  {
    // BANNER_AUTO maps to SMART_BANNER rather than to a screen-based choice; the three fixed sizes
    // map to BANNER, MEDIUM_RECTANGLE and LEADERBOARD, and any other value throws.
    switch(this.requestedSize) {
      case BANNER_AUTO: {
        return AdSize.SMART_BANNER;
      } case BANNER_320x50: {
        return AdSize.BANNER;
      } case BANNER_300x250: {
        return AdSize.MEDIUM_RECTANGLE;
      } case BANNER_728x90: {
        return AdSize.LEADERBOARD;
      } default: {}
    }

    throw new UnsupportedSizeException(
        this,
        this.requestedSize);
  }
}
