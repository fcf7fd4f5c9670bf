package unnamed;

import android.content.Context;

import com.appnext.base.Appnext;

public final class AppnextConsentProvider implements ConsentProvider
{
  @Override
  public final void init(
      Context context,
      String vendor_id)
  {
    return;
  }

  @Override
  public final void onConsentChanged(
      Context context,
      ConsentStatus2 consent)
  {
    // Only ACCEPTED and DECLINED set the "consent" param; any other state leaves the last value
    // set untouched.
    if(consent == ConsentStatus2.ACCEPTED) {
      Appnext.setParam(
          "consent",
          "true");
    } else if(consent == ConsentStatus2.DECLINED) {
      Appnext.setParam(
          "consent",
          "false");
    }

    return;
  }

  @Override
  public final boolean requiresConsent() { return false; }

  @Override
  public final String getName() { return "appnext-ltd"; }
}
