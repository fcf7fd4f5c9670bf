package unnamed;

import android.content.Context;

import com.aerserv.sdk.AerServSdk;

public final class AerServConsentHandler implements ConsentProvider {
    @Override
    public final void onInit(Context context, String accountId) {
        // Ignored
    }

    @Override
    public final void setConsent(Context context, ConsentState state) {
        if (state == ConsentState.ACCEPTED) {
            AerServSdk.setGdprConsentFlag(context, true);
        } else if (state == ConsentState.DECLINED) {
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
