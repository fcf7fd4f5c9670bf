/*
 * Wraps a myTarget banner view. load creates and initializes a MyTargetView for the configured
 * site id. Its listener marks the banner ready and notifies the load callback held in adHelper
 * only when the loaded view has a positive width and height; any other size is treated as a
 * no-fill. getView starts the banner before handing it over, clicks go to the banner click
 * listener, and destroy stops the view.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.my.target.ads.MyTargetView;

import org.json.JSONObject;

public final class MyTargetBannerAdapter implements BannerAdapter
{
  private MyTargetNetwork network = null;
  private Context context = null;
  private AdBannerSize bannerSize = null;
  private MyTargetUnitConfig config = null;
  private MyTargetView bannerView = null;
  boolean autoStart;
  /**
   * Cleared at the start of each load and on no-fill; set only by a load whose view has a non-zero
   * size.
   */
  boolean ready = false;

  AdCallbackHolder adHelper = new AdCallbackHolder(this);
  BannerClickListener adListener = null;

  public MyTargetBannerAdapter(MyTargetNetwork network, Context context,
                               AdBannerSize size, boolean autoStart)
  {
    this.network = network;
    this.context = context;
    this.bannerSize = size;
    this.autoStart = autoStart;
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
  public final void verifyIntegration()
  {

  }

  @Override
  public final boolean supportsPluginVersion(int pluginVersion)
  {
    return false;
  }

  @Override
  public final void setListener(BannerClickListener listener)
  {
    adListener = listener;
  }

  @Override
  public final void setAdapterLoadListener(AdapterLoadListener callback)
  {
    adHelper.callback = callback;
  }

  @Override
  public final AdNetwork getNetwork()
  {
    return network;
  }

  @Override
  public final DpSize getSize()
  {
    return bannerSize.toDpSize(context);
  }

  @Override
  public final AdUnitConfig getConfig()
  {
    return config;
  }

  @Override
  public final void load()
  {
    ready = false;
    bannerView = new MyTargetView(context);
    bannerView.setListener(bannerListener);
    // config.siteId is cast to int here, so setConfig must have run before load.
    bannerView.init((int) config.siteId, null, false);
    bannerView.load();
  }

  @Override
  public final View getView()
  {
    // The view is started here rather than in onLoad, so the banner begins only once a caller
    // takes the view.
    bannerView.start();
    return bannerView;
  }

  @Override
  public final void handleEvent(AdEvent event)
  {
  }

  public final void setBeforeShowCallback(JsonResultCallback beforeShow)
  {

  }

  @Override
  public final boolean isReady()
  {
    return bannerView != null && ready;
  }

  @Override
  public final void destroy()
  {
    // Only stops the view; ready is not reset, but isReady still returns false because bannerView
    // becomes null.
    if (bannerView != null)
    {
      bannerView.stop();
    }

    bannerView = null;
  }

  private MyTargetView.MyTargetViewListener bannerListener = new MyTargetView.MyTargetViewListener()
  {
    @Override
    public void onLoad(MyTargetView bannerView)
    {
      // For example, a view of width 320 and height 0 is routed to onNoAd with the reason "wrong
      // banner size".
      if (bannerView.getWidth() > 0 && bannerView.getHeight() > 0)
      {
        ready = true;


        if (adHelper.callback != null)
          adHelper.callback.onAdLoaded();
      }
      else
      {
        onNoAd("wrong banner size", bannerView);
      }
    }

    @Override
    public void onNoAd(String reason, MyTargetView bannerView)
    {
      ready = false;
      // Every failure becomes NO_MORE_INVENTORY with the SDK reason, and only the load callback
      // receives it.
      NetworkAdError error = new NetworkAdError(MyTargetBannerAdapter.this, NetworkAdError.AdErrorCode.NO_MORE_INVENTORY, reason);


      if (adHelper.callback != null)
        adHelper.callback.onAdError(error);
    }

    @Override
    public void onClick(MyTargetView bannerView)
    {
      if (adListener != null)
        adListener.onClick(MyTargetBannerAdapter.this, true);
    }

    @Override
    public void onShow(MyTargetView bannerView)
    {
    }
  };
}
