/*
 * Consent provider whose answers come from ID sets filled in by other code. Each consent ID is
 * looked up in declinedIds and then acceptedIds, and id serves as the session ID. It is ready
 * without any initialization.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

public final class ExternalConsentProvider implements ConsentProvider {
    public String id;
    public Set<String> acceptedIds;
    public Set<String> declinedIds;
    public ProviderListener listener;

    public ExternalConsentProvider() {
        this.acceptedIds = new HashSet<String>();
        this.declinedIds = new HashSet<String>();
        this.listener = null;
    }

    public final String getName() {
        return "External";
    }

    /**
     * Declined wins when an ID is in both sets, and an ID in neither is UNKNOWN. The lock on this
     * guards only against writers that also synchronize on this object.
     */
    public final UserConsentStatus getConsent(String consentId) {
        synchronized (this) {
            if (this.declinedIds.contains(consentId)) {
                return UserConsentStatus.DECLINED;
            }
            if (this.acceptedIds.contains(consentId)) {
                return UserConsentStatus.ACCEPTED;
            }
            return UserConsentStatus.UNKNOWN;
        }
    }

    /**
     * Stored, but this class never calls it.
     */
    public final void setListener(ProviderListener listener) {
        this.listener = listener;
    }

    public final void init() {
    }

    public final boolean isReady() {
        return true;
    }

    public final String getSessionId() {
        return this.id;
    }

}
