/*
 * Adapts one Tapjoy placement to the interstitial interface. load connects through the adapter's
 * shared TapjoyInitializer, builds the placement with this object's listeners and hands it to the
 * initializer, which requests content now or after connecting. Load outcomes flow through
 * TapjoyCallbackRelay to the load listener, while show, hide and video errors go straight to the
 * interstitial listener. setActivity and setConfig must run before load, and load must run before
 * showAd.
 */
package unnamed;

import android.app.Activity;

import com.tapjoy.TJActionRequest;
import com.tapjoy.TJError;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.TJPlacementVideoListener;
import com.tapjoy.Tapjoy;

import org.json.JSONObject;

public final class TapjoyAd implements InterstitialAdapter
{
    private TapjoyAdapter adapter = null;
    Activity activity = null;
    private TapjoyPlacementConfig placementConfig = null;
    private TJPlacement placement = null;
    /**
     * Passes this ad as the error owner, so load errors name this adapter.
     */
    TapjoyCallbackRelay eventRelay = new TapjoyCallbackRelay(this);
    InterstitialAdListener adListener = null;
    
    public TapjoyAd(TapjoyAdapter adapter)
    {
        this.adapter = adapter;
    }
    
    /**
     * Tapjoy reports load and display progress here; purchase and reward requests are ignored.
     */
    private final TJPlacementListener placementListener = new TJPlacementListener()
    {
        @Override
        public void onRequestSuccess(TJPlacement placement)
        {
            // A successful request does not mean an ad exists. The relay reports NO_MORE_INVENTORY
            // when no content is available, and success arrives later through onContentReady.
            eventRelay.checkInventory(placement);
        }
        
        @Override
        public void onRequestFailure(TJPlacement placement, TJError error)
        {
            eventRelay.notifyError(error);
        }
        
        @Override
        public void onContentReady(TJPlacement placement)
        {
            eventRelay.notifyReady();
        }
        
        @Override
        public void onContentShow(TJPlacement placement)
        {
            if (adListener != null)
            {
                adListener.onAdShown();
            }
        }
        
        @Override
        public void onContentDismiss(TJPlacement placement)
        {
            if (adListener != null)
            {
                adListener.onAdHidden(TapjoyAd.this);
            }
        }
        
        @Override
        public void onPurchaseRequest(TJPlacement placement, TJActionRequest request, String productId)
        {
        }
        
        @Override
        public void onRewardRequest(TJPlacement placement, TJActionRequest request, String itemId, int quantity)
        {
        }
    };
    
    private final TJPlacementVideoListener videoListener = new TJPlacementVideoListener()
    {
        @Override
        public void onVideoStart(TJPlacement placement)
        {
            
        }
        
        @Override
        public void onVideoError(TJPlacement placement, String error)
        {
            // A playback failure is reported as a show failure with code UNKNOWN and the SDK's
            // text as the message.
            if (adListener != null)
            {
                NetworkAdError err = new NetworkAdError(TapjoyAd.this, NetworkAdError.AdErrorCode.UNKNOWN, error);
                adListener.onAdShowFailed(TapjoyAd.this, err);
            }
        }
        
        @Override
        public void onVideoComplete(TJPlacement placement)
        {
            
        }
    };
    
    @Override
    public boolean supportsPluginVersion(int pluginVersion)
    {
        return false;
    }
    
    @Override
    public void setConfig(JSONObject sdkInfoData) throws AdConfigException
    {
        // A null block fails with MissingConfigException; a block lacking the placement key fails
        // inside TapjoyPlacementConfig.
        if (sdkInfoData == null) throw new MissingConfigException("Tapjoy");
        
        this.placementConfig = new TapjoyPlacementConfig(sdkInfoData);
    }
    
    @Override
    public void setAdapterLoadListener(AdapterLoadListener eventListener)
    {
        eventRelay.listener = eventListener;
    }
    
    @Override
    public AdUnitConfig getConfig()
    {
        return placementConfig;
    }
    
    @Override
    public void setActivity(Activity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void setListener(InterstitialAdListener adListener)
    {
        this.adListener = adListener;
    }
    
    @Override
    public void verifyIntegration() throws SdkSetupException
    {
        new IntegrationChecker(this, activity).check();
    }
    
    @Override
    public void handleEvent(AdEvent event)
    {
    }
    
    public void setAdOptions(JsonResultCallback callback)
    {
        
    }
    
    @Override
    public void load()
    {
        // Uses activity for the application context and placementConfig for the name, so both
        // setters must have run; connect does nothing when a connection is already made or under
        // way.
        adapter.initializer.connect(activity.getApplicationContext(), adapter.config.appId);
        placement = Tapjoy.getPlacement(placementConfig.placementName, placementListener);
        placement.setMediationName("AdinCube");
        placement.setAdapterVersion("2.7.8");
        placement.setVideoListener(videoListener);
        
        // Requested right away if connected, otherwise once the connection succeeds
        adapter.initializer.requestPlacement(placement);
    }
    
    @Override
    public boolean isReady()
    {
        return (placement != null && placement.isContentReady());
    }
    
    @Override
    public void showAd()
    {
        // placement is null before load and after destroy, so showAd must follow a load.
        placement.showContent();
    }
    
    @Override
    public void destroy()
    {
        // Removes the placement from the initializer's queue if it was still waiting for a
        // connection; clearing placement makes isReady false afterwards.
        if (placement != null)
        {
            placement.setVideoListener(null);
            adapter.initializer.cancelPlacement(placement);
        }
        
        placement = null;
        activity = null;
    }
    
    @Override
    public AdNetwork getNetwork()
    {
        return adapter;
    }
}
