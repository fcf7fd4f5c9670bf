/*
 * Forwards the user's GDPR consent decision to the AerServ SDK; consent strings are not passed on.
 */
package unnamed;

import android.content.Context;

import com.aerserv.sdk.AerServSdk;

public final class AerServConsentHandler implements ConsentHandler {
    @Override
    public final void setConsentString(Context context, String consent) {
        // Ignored
    }

    @Override
    public final void setConsentStatus(Context context, UserConsentStatus status) {
        // Only ACCEPTED and DECLINED set the flag; any other status leaves the SDK's flag as it
        // was.
        if (status == UserConsentStatus.ACCEPTED) {
            AerServSdk.setGdprConsentFlag(context, true);
        } else if (status == UserConsentStatus.DECLINED) {
            AerServSdk.setGdprConsentFlag(context, false);
        }
    }

    @Override
    public final boolean isConsentRequired() {
        // Consent is never reported as required, and getConsentString returns a fixed identifier
        // rather than a stored value.
        return false;
    }

    @Override
    public final String getConsentString() {
        return "inmobi-pte-ltd";
    }
}
