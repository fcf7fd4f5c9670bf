/*
 * Maps the consent status onto the Avocarrot SDK's consent flag; the consent string passed in is
 * ignored and a fixed identifier is returned.
 */
package unnamed;

import android.content.Context;

import com.avocarrot.sdk.Avocarrot;

public final class AvocarrotConsentProvider implements ConsentHandler
{
  @Override
  public final void setConsentString(
      Context context,
      String vendor_id)
  {
    return;
  }

  @Override
  public final void setConsentStatus(Context context, UserConsentStatus consent)
  {
    if(consent == UserConsentStatus.ACCEPTED) {
      Avocarrot.hasConsent(true);
    }

    // Unlike ACCEPTED, both DECLINED and UNKNOWN set the flag to false.
    if((consent == UserConsentStatus.DECLINED)
        || (consent == UserConsentStatus.UNKNOWN)) {
      Avocarrot.hasConsent(false);
    }

    return;
  }

  @Override
  public final boolean isConsentRequired() { return false; }

  @Override
  public final String getConsentString() { return "glispa-gmbh"; }
}
