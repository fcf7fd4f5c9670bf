/*
 * Passes the user's GDPR choice to Unity Ads through its metadata store. The consent string is
 * fixed, and consent is never reported as required.
 */
package unnamed;

import android.content.Context;

import com.unity3d.ads.metadata.MetaData;

public final class UnityAdsGdprConsent implements ConsentHandler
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
        return "unity-technologies";
    }

    @Override
    public void setConsentStatus(Context context, UserConsentStatus status)
    {
        // Writes gdpr.consent as true or false and commits it; statuses other than ACCEPTED and
        // DECLINED write nothing.
        if (status == UserConsentStatus.ACCEPTED)
        {
            MetaData md = new MetaData(context);
            md.set("gdpr.consent", true);
            md.commit();
        }
        else if (status == UserConsentStatus.DECLINED)
        {
            MetaData md = new MetaData(context);
            md.set("gdpr.consent", false);
            md.commit();
        }
    }
}
