/*
 * Forwards a consent decision to the AppLovin SDK's privacy settings; the consent-string setter
 * does nothing, and consent is reported as never required.
 */
package unnamed;

import android.content.Context;

import com.applovin.sdk.AppLovinPrivacySettings;

/**
 * Class to interface with the AppLovin SDK.
 */
public final class AppLovinConsentProvider implements ConsentHandler {
    @Override
    public void setConsentString(Context context, String consent) {
    }

    @Override
    public void setConsentStatus(Context context, UserConsentStatus status) {
        // ACCEPTED grants consent, while DECLINED and UNKNOWN both revoke it. Any other status
        // leaves the SDK setting unchanged.
        if (status == UserConsentStatus.ACCEPTED) {
            AppLovinPrivacySettings.setHasUserConsent(true, context);
        } else if (status == UserConsentStatus.DECLINED || status == UserConsentStatus.UNKNOWN) {
            AppLovinPrivacySettings.setHasUserConsent(false, context);
        }
    }

    @Override
    public boolean isConsentRequired() {
        return false;
    }

    @Override
    public String getConsentString() {
        return "applovin-corporation";
    }
}
