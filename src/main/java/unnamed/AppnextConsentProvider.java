/*
 * Pushes the user's consent choice into the Appnext SDK as its "consent" parameter. The consent
 * string passed in is ignored, consent is reported as not required, and a fixed identifier is
 * returned as the consent string.
 */
package unnamed;

import android.content.Context;

import com.appnext.base.Appnext;

public final class AppnextConsentProvider implements ConsentHandler
{
  @Override
  public final void setConsentString(
      Context context,
      String vendor_id)
  {
    return;
  }

  @Override
  public final void setConsentStatus(
      Context context,
      UserConsentStatus consent)
  {
    // Only ACCEPTED and DECLINED set the parameter; any other status leaves it as it was.
    if(consent == UserConsentStatus.ACCEPTED) {
      Appnext.setParam(
          "consent",
          "true");
    } else if(consent == UserConsentStatus.DECLINED) {
      Appnext.setParam(
          "consent",
          "false");
    }

    return;
  }

  @Override
  public final boolean isConsentRequired() { return false; }

  @Override
  public final String getConsentString() { return "appnext-ltd"; }
}
