package unnamed;

import android.content.Context;

import com.startapp.android.publish.adsCommon.StartAppSDK;

public final class StartAppGdprConsent implements ConsentHandler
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
        return null;
    }

    @Override
    public void setConsentStatus(Context cntxt, UserConsentStatus cs)
    {
        // Only ACCEPTED and DECLINED reach the SDK, as a "EULA" consent stamped with the current
        // time; any other status makes no call.
        if (cs == UserConsentStatus.ACCEPTED)
        {
            StartAppSDK.setUserConsent(cntxt, "EULA", System.currentTimeMillis(), true);
        }
        else if (cs == UserConsentStatus.DECLINED)
        {
            StartAppSDK.setUserConsent(cntxt, "EULA", System.currentTimeMillis(), false);
        }
    }
}
