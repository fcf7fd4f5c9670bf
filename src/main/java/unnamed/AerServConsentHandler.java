package unnamed;

import android.content.Context;

import com.aerserv.sdk.AerServSdk;

public final class AerServConsentHandler implements ConsentProvider {
    @Override
    public final void onInit(Context context, String accountId) {
        // Ignored
    }

    @Override
    public final void setConsent(Context context, ConsentStatus2 state) {
        if (state == ConsentStatus2.ACCEPTED) {
            AerServSdk.setGdprConsentFlag(context, true);
        } else if (state == ConsentStatus2.DECLINED) {
            AerServSdk.setGdprConsentFlag(context, false);
        }
    }

    @Override
    public final boolean requiresConsent() {
        // Reported as not needing consent.
        return false;
    }

    @Override
    public final String getPartnerId() {
        return "inmobi-pte-ltd";
    }
}
