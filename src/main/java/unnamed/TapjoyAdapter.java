/*
 * Represents the Tapjoy network. It holds the app-level config, one TapjoyInitializer shared by
 * every TapjoyAd it creates, and the consent handler. Only interstitials are offered; banner and
 * native requests return null.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.tapjoy.Tapjoy;

import org.json.JSONObject;

public final class TapjoyAdapter implements AdNetwork
{
    TapjoyConfig config = null;
    /**
     * Shared so that all ads of this network use a single connection and a single queue of waiting
     * placements.
     */
    TapjoyInitializer initializer = new TapjoyInitializer();
    private TapjoyGdprConsent gdprConsent = new TapjoyGdprConsent();
    
    public TapjoyAdapter()
    {
        // Touches the SDK class so that a missing Tapjoy library fails here
        Tapjoy.class.getSimpleName();
    }
    
    @Override
    public void init(Context context)
    {
        // Tapjoy is only given the context when it is an Activity; other contexts are ignored.
        if ((context instanceof Activity))
        {
            Tapjoy.setActivity((Activity)context);
        }
    }
    
    @Override
    public void configure(Context context, JSONObject sdkInfo) throws ConfigParseException
    {
        // Parses the config first, so a config error throws before init runs and leaves config
        // unchanged.
        this.config = new TapjoyConfig(sdkInfo);
        init(context);
    }
    
    @Override
    public String getName()
    {
        return "Tapjoy";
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
        // The ad still needs setConfig with its placement block before load.
        TapjoyAd interstitial = new TapjoyAd(this);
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
        return Tapjoy.getVersion();
    }
    
    @Override
    public boolean hasInterstitial()
    {
        return true;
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
