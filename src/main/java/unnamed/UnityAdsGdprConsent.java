package unnamed;

import android.content.Context;

import com.unity3d.ads.metadata.MetaData;

public final class UnityAdsGdprConsent implements ConsentHandler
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
        return "unity-technologies";
    }

    @Override
    public void setConsentStatus(Context cntxt, UserConsentStatus cs)
    {
        // Only ACCEPTED and DECLINED write the "gdpr.consent" metadata flag; any other status
        // writes nothing.
        if (cs == UserConsentStatus.ACCEPTED)
        {
            MetaData md = new MetaData(cntxt);
            md.set("gdpr.consent", true);
            md.commit();
        }
        else if (cs == UserConsentStatus.DECLINED)
        {
            MetaData md = new MetaData(cntxt);
            md.set("gdpr.consent", false);
            md.commit();
        }
    }
}
