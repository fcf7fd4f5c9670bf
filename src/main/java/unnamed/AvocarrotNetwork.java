/*
 * Entry point for the Avocarrot network. configure parses the SDK key, and isConfigured reports
 * whether that has succeeded. It creates banner, interstitial and native adapters that each hold
 * this network, exposes a single consent provider, and forwards the user's birthday and gender to
 * the SDK.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.avocarrot.sdk.Avocarrot;
import com.avocarrot.sdk.mediation.Gender;

import org.json.JSONObject;

public final class AvocarrotNetwork implements AdNetwork
{
  private AvocarrotSdkConfig sdkConfig = null;
  private AvocarrotConsentProvider consent = new
      AvocarrotConsentProvider();

  public AvocarrotNetwork()
  {
    // The result is discarded; the call only needs the SDK's Avocarrot class to resolve, so
    // construction fails with NoClassDefFoundError when that class is absent.
    Avocarrot.class.getSimpleName();
    return;
  }

  @Override
  public final String getName()
  {
    return "Avocarrot";
  }

  @Override
  public final void init(final Context context)
  {
    return;
  }

  @Override
  public final void configure(
      Context context,
      JSONObject json)
      throws ConfigParseException
  {
    // If parsing throws, sdkConfig keeps its previous value and isConfigured stays as it was.
    this.sdkConfig = new AvocarrotSdkConfig(json);

    return;
  }

  @Override
  public final boolean isConfigured()
  {
    return this.sdkConfig != null;
  }

  @Override
  public final AdNetworkConfig getSdkConfig()
  {
    return this.sdkConfig;
  }

  @Override
  public final ConsentHandler getConsent()
  {
    return this.consent;
  }

  @Override
  public final boolean hasVideoAds()
  {
    return false;
  }

  @Override
  public final String getSdkVersion(Context context)
  {
    return Avocarrot.sdkVersion();
  }

  @Override
  public final boolean hasInterstitial()
  {
    return true;
  }

  @Override
  public final DeferredInitTask getInitTask()
  {
    // No deferred init task; init is a no-op as well.
    return null;
  }

  @Override
  public final BannerAdapter createBanner(
      Context context,
      AdBannerSize size,
      boolean autosize)
  {
    return new AvocarrotBannerAd(
        this,
        context,
        size,
        autosize);
  }

  @Override
  public final InterstitialAdapter createInterstitial(final Activity activity)
  {
    AvocarrotInterstitialAd ad = new AvocarrotInterstitialAd(this);
    // The activity is set at creation, so verifyIntegration and load can use it.
    ad.setActivity(activity);

    return ad;
  }

  @Override
  public final NativeAdapter createNativeAd(Context context)
  {
    return new AvocarrotNativeAd(
        this,
        context);
  }

  @Override
  public final void applyUserInfo(UserInfo userInfo)
  {
    if(userInfo.birthday != null) {
      Avocarrot.setUserBirthday(userInfo.getBirthday());
    }

    if(userInfo.gender != null) {
      // Only MALE and FEMALE are forwarded; any other gender leaves the SDK's setting untouched.
      switch(userInfo.gender) {
        case MALE: {
          Avocarrot.setUserGender(Gender.MALE);
          break;
        } case FEMALE: {
          Avocarrot.setUserGender(Gender.FEMALE);
          break;
        } default: {}
      }
    }

    return;
  }
}
