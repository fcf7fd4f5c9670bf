package unnamed;

import android.content.Context;

import com.tapjoy.Tapjoy;

public final class TapjoyGdprConsent implements ConsentHandler
{
    @Override
    public void setConsentString(Context cntxt, String string)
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
    public void setConsentStatus(Context cntxt, UserConsentStatus cs)
    {
        // NOT_APPLICABLE turns GDPR off. UNKNOWN is treated like DECLINED and sends consent "0".
        // Any other status makes no call.
        if (cs == UserConsentStatus.NOT_APPLICABLE)
        {
            Tapjoy.subjectToGDPR(false);
        }
        else if (cs == UserConsentStatus.ACCEPTED)
        {
            Tapjoy.subjectToGDPR(true);
            Tapjoy.setUserConsent("1");
        }
        else if (cs == UserConsentStatus.DECLINED || cs == UserConsentStatus.UNKNOWN)
        {
            Tapjoy.subjectToGDPR(true);
            Tapjoy.setUserConsent("0");
        }
    }
}
