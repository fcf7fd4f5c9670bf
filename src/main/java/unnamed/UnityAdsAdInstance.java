/*
 * Adapts one Unity Ads placement to both the interstitial and rewarded interfaces, with a
 * FullscreenEventDispatcher holding this ad's listeners and placement id. load registers that
 * dispatcher with the adapter's shared UnityAdsListener, which matches SDK callbacks to it by
 * placement id, and destroy unregisters it. setConfig and setActivity must run before load.
 */
package unnamed;

import android.app.Activity;

import com.unity3d.ads.UnityAds;

import org.json.JSONObject;

public final class UnityAdsAdInstance implements InterstitialAdapter, RewardedAdapter, UnityAdsAd
{
    private UnityAdsAdapter adapter = null;
    Activity activity = null;
    private UnityAdsPlacementConfig placementConfig = null;
    /**
     * Set by load; isReady stays false until then, even if the SDK already holds an ad for the
     * placement.
     */
    private boolean loadRequested = false;
    private boolean destroyed = false;
    private FullscreenEventDispatcher adListenerContainer = new FullscreenEventDispatcher(this);
    
    public UnityAdsAdInstance(UnityAdsAdapter adapter)
    {
        this.adapter = adapter;
    }
    
    @Override
    public boolean supportsPluginVersion(int pluginVersion)
    {
        return false;
    }
    
    @Override
    public void setConfig(JSONObject sdkInfoData) throws AdConfigException
    {
        if (sdkInfoData == null) throw new MissingConfigException(adapter.getName());
        
        this.placementConfig = new UnityAdsPlacementConfig(sdkInfoData);
        
        // The listener finds this ad by this id, so without it callbacks never reach the
        // dispatcher.
        adListenerContainer.placementId = placementConfig.placementId;
    }
    
    @Override
    public void setAdapterLoadListener(AdapterLoadListener eventListener)
    {
        adListenerContainer.errorListener = eventListener;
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
        adListenerContainer.setInterstitialListener(adListener);
    }
    
    /** Makes this ad a rewarded video: its events go to the rewarded listener. */
    public void setRewardedListener(RewardedAdListener rewardedListener)
    {
        adListenerContainer.setRewardedListener(rewardedListener);
    }
    
    @Override
    public void verifyIntegration() throws SdkSetupException
    {
        new IntegrationChecker(this, activity).check();
    }
    
    @Override
    public void load()
    {
        // The dispatcher is registered before initialize so that callbacks fired during it are
        // routed. If the placement is already ready, loaded is reported at once. Otherwise a
        // DISABLED or NO_FILL state is reported as a failure now, and other states wait for later
        // callbacks.
        loadRequested = true;
        adapter.listener.addContainer(adListenerContainer);
        
        UnityAdsConfig cfg = adapter.config;
        UnityAds.initialize(activity, cfg.appId, adapter.listener);
        
        if (UnityAds.isReady(placementConfig.placementId))
        {
            adListenerContainer.notifyLoaded();
        }
        else
        {
            adapter.listener.checkPlacementState(placementConfig.placementId);
        }
    }
    
    @Override
    public void handleEvent(AdEvent event)
    {
    }
    
    public void setAdOptions(JsonResultCallback callback)
    {
        
    }
    
    @Override
    public boolean isReady()
    {
        return (loadRequested && UnityAds.isReady(placementConfig.placementId));
    }
    
    @Override
    public void showAd() throws InterstitialException
    {
        // An invalid activity fails with InterstitialException instead of calling show.
        if (ApplicationContextProvider.isInvalid(activity))
        {
            throw new InterstitialException("UnityAds");
        }
        
        UnityAds.show(activity, placementConfig.placementId);
    }
    
    @Override
    public boolean isClosed()
    {
        return destroyed;
    }
    
    @Override
    public void destroy()
    {
        // After this the listener no longer routes events here, and isClosed reports true.
        destroyed = true;
        adapter.listener.removeContainer(adListenerContainer);
    }
    
    @Override
    public AdNetwork getNetwork()
    {
        return adapter;
    }
}
