/*
 * Turns a consent string into the FlurryConsent used by the Flurry SDK. The FlurryAdNetwork init
 * task reads flurryConsent when it builds the agent, and changes after that are pushed with
 * updateFlurryConsent once a consent object already exists. getConsentString returns null, and
 * setConsentStatus does nothing.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryConsent;

import java.util.HashMap;
import java.util.Map;

public final class FlurryConsentManager implements ConsentHandler {

    FlurryConsent flurryConsent = null;
    private String consentString = null;
    private FlurryAdNetwork network;

    public FlurryConsentManager(FlurryAdNetwork network) {
        this.network = network;
    }

    @Override
    public boolean isConsentRequired() {
        return true;
    }

    @Override
    public void setConsentString(Context context, String consent) {
        // TextUtils.equals treats two nulls as equal, so passing the same string again, or null on
        // the first call, changes nothing.
        if (!TextUtils.equals(consentString, consent)) {
            consentString = consent;
            FlurryConsent newFlurryConsent;
            // configure must have run, since network.config is read here. IGNORED sends no consent
            // strings and marks GDPR scope false.
            if (network.config.consentPolicy == ConsentPolicy.IGNORED) {
                newFlurryConsent = new FlurryConsent(false, null);
            } else {
                // Otherwise the string is sent under the key "IAB", with GDPR scope set to true.
                Map<String, String> privacyStandards = new HashMap<String, String>(1);
                privacyStandards.put("IAB", consent);
                newFlurryConsent = new FlurryConsent(true, privacyStandards);
            }
            // The first consent object is only stored, for the init task to use; later ones are
            // also sent to the agent that is already running.
            if (flurryConsent != null) {
                FlurryAgent.updateFlurryConsent(newFlurryConsent);
            }
            flurryConsent = newFlurryConsent;
        }
    }

    @Override
    public String getConsentString() {
        return null;
    }

    @Override
    public void setConsentStatus(Context context, UserConsentStatus consent) {
    }
}
