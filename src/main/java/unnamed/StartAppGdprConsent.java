/*
 * Forwards the user's consent choice to the StartApp SDK. No consent string is stored, and consent
 * is never reported as required.
 */
package unnamed;

import android.content.Context;

import com.startapp.android.publish.adsCommon.StartAppSDK;

public final class StartAppGdprConsent implements ConsentHandler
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
        return null;
    }

    /**
     * ACCEPTED and DECLINED record a EULA consent with the current time; any other status makes no
     * SDK call.
     */
    @Override
    public void setConsentStatus(Context context, UserConsentStatus status)
    {
        if (status == UserConsentStatus.ACCEPTED)
        {
            StartAppSDK.setUserConsent(context, "EULA", System.currentTimeMillis(), true);
        }
        else if (status == UserConsentStatus.DECLINED)
        {
            StartAppSDK.setUserConsent(context, "EULA", System.currentTimeMillis(), false);
        }
    }
}
