/*
 * Represents the Unity Ads network. It holds the app config and one UnityAdsListener that every ad
 * passes to UnityAds.initialize, so SDK callbacks for all placements arrive at that listener and
 * are routed by placement id. createInterstitial returns an ad that still needs setConfig before
 * load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.unity3d.ads.UnityAds;

import org.json.JSONObject;

public final class UnityAdsAdapter implements AdNetwork
{
    UnityAdsConfig config = null;
    private UnityAdsGdprConsent gdprConsent = new UnityAdsGdprConsent();
    /**
     * Shared by all ads from this adapter; each ad registers its dispatcher here on load and
     * removes it on destroy.
     */
    UnityAdsListener listener = new UnityAdsListener();
    
    public UnityAdsAdapter()
    {
        // Touches the SDK class so that a missing Unity Ads library fails here
        UnityAds.class.getSimpleName();
    }
    
    /**
     * Nothing is set up here; initialization waits for the first load.
     */
    @Override
    public void init(Context context)
    {
    }
    
    @Override
    public void configure(Context context, JSONObject sdkInfo) throws ConfigParseException
    {
        // Only parses the config; the SDK is initialized later, when an ad loads, using
        // config.appId.
        this.config = new UnityAdsConfig(sdkInfo);
    }
    
    @Override
    public String getName()
    {
        return "UnityAds";
    }
    
    @Override
    public AdNetworkConfig getSdkConfig()
    {
        return config;
    }
    
    @Override
    public boolean isConfigured()
    {
        return (this.config != null);
    }
    
    @Override
    public InterstitialAdapter createInterstitial(Activity activity)
    {
        UnityAdsAdInstance interstitial = new UnityAdsAdInstance(this);
        interstitial.setActivity(activity);
        return interstitial;
    }
    
    @Override
    public BannerAdapter createBanner(Context context, AdBannerSize bannerSize, boolean supportAsyncBannerSizes)
    {
        return null;
    }
    
    @Override
    public String getSdkVersion(Context context)
    {
        return UnityAds.getVersion();
    }
    
    @Override
    public boolean hasInterstitial()
    {
        return false;
    }
    
    @Override
    public boolean hasVideoAds()
    {
        return false;
    }
    
    @Override
    public void applyUserInfo(UserInfo userInfo)
    {
    }
    
    @Override
    public ConsentHandler getConsent()
    {
        return gdprConsent;
    }
    
    @Override
    public NativeAdapter createNativeAd(Context context)
    {
        return null;
    }
    
    @Override
    public DeferredInitTask getInitTask()
    {
        return null;
    }
}
