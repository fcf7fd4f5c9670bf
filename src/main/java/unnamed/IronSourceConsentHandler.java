/*
 * Passes accepted or declined consent to the IronSource SDK as true or false, and leaves the SDK
 * unchanged for any other status. Consent is never reported as required, and setting a consent
 * string does nothing.
 */
package unnamed;

import android.content.Context;

import com.ironsource.mediationsdk.IronSource;

public final class IronSourceConsentHandler implements ConsentHandler
{
  @Override
  public final void setConsentString(Context context, String appId)
  {
  }

  @Override
  public final boolean isConsentRequired()
  {
    return false;
  }

  @Override
  public final void setConsentStatus(Context context, UserConsentStatus consentState)
  {
    if (consentState == UserConsentStatus.ACCEPTED)
    {
      IronSource.setConsent(true);
    }
    else if (consentState == UserConsentStatus.DECLINED)
    {
      IronSource.setConsent(false);
    }
  }

  @Override
  public final String getConsentString()
  {
    // A fixed identifier is returned no matter what has been set.
    return "ironsource-ltd";
  }

}
