/*
 * Applies accepted or declined consent to the network's Mobvista SDK instance by setting
 * "authority_general_data" to 1 or 0. Any other status is ignored. Consent is never reported as
 * required, and the consent string is a fixed identifier.
 */
package unnamed;

import android.content.Context;

import com.mobvista.msdk.MobVistaSDK;

public final class MobvistaConsentHandler implements ConsentHandler
{
  private MobvistaNetwork network = null;

  public MobvistaConsentHandler(MobvistaNetwork network)
  {
    this.network = network;
  }

  @Override
  public final boolean isConsentRequired()
  {
    return false;
  }

  @Override
  public final void setConsentString(Context context, String appId)
  {

  }

  @Override
  public final void setConsentStatus(Context context, UserConsentStatus consentState)
  {
    // The SDK is read from the network on every call, so whatever instance the network holds at
    // that moment is the one updated.
    MobVistaSDK sdk = network.sdk;

    // With no SDK instance the state is dropped, not stored, so it has to be applied again once
    // network.sdk exists.
    if(sdk == null)
    {
      return;
    }

    if(consentState == UserConsentStatus.ACCEPTED)
    {
      sdk.setUserPrivateInfoType(context,
          "authority_general_data",
          1);
    }
    else if(consentState == UserConsentStatus.DECLINED)
    {
      sdk.setUserPrivateInfoType(context,
          "authority_general_data",
          0);
    }
  }

  @Override
  public final String getConsentString()
  {
    return "mobvista-international-technology-limited";
  }
}
