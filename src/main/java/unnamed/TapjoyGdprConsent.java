/*
 * Maps the mediation consent status onto Tapjoy's GDPR flags. The consent string is a fixed
 * identifier, and setConsentString is ignored.
 */
package unnamed;

import android.content.Context;

import com.tapjoy.Tapjoy;

public final class TapjoyGdprConsent implements ConsentHandler
{
    @Override
    public void setConsentString(Context context, String consent)
    {
    }

    @Override
    public boolean isConsentRequired()
    {
        return false;
    }

    @Override
    public String getConsentString()
    {
        return "tapjoy-inc";
    }

    @Override
    public void setConsentStatus(Context context, UserConsentStatus status)
    {
        // NOT_APPLICABLE turns GDPR off; ACCEPTED sets consent "1"; DECLINED and UNKNOWN both set
        // "0", so an unknown answer counts as refusal.
        if (status == UserConsentStatus.NOT_APPLICABLE)
        {
            Tapjoy.subjectToGDPR(false);
        }
        else if (status == UserConsentStatus.ACCEPTED)
        {
            Tapjoy.subjectToGDPR(true);
            Tapjoy.setUserConsent("1");
        }
        else if (status == UserConsentStatus.DECLINED || status == UserConsentStatus.UNKNOWN)
        {
            Tapjoy.subjectToGDPR(true);
            Tapjoy.setUserConsent("0");
        }
    }
}
