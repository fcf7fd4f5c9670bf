package unnamed;

import android.content.Context;

import com.aerserv.sdk.AerServSdk;

public final class AerServConsentHandler implements ConsentHandler {
    @Override
    public final void setConsentString(Context context, String accountId) {
        // Ignored
    }

    @Override
    public final void setConsentStatus(Context context, UserConsentStatus state) {
        if (state == UserConsentStatus.ACCEPTED) {
            AerServSdk.setGdprConsentFlag(context, true);
        } else if (state == UserConsentStatus.DECLINED) {
            AerServSdk.setGdprConsentFlag(context, false);
        }
    }

    @Override
    public final boolean isConsentRequired() {
        // Reported as not needing consent.
        return false;
    }

    @Override
    public final String getConsentString() {
        return "inmobi-pte-ltd";
    }
}
