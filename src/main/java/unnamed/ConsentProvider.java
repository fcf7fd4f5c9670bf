/*
 * A source of consent status per ID and of a session ID, with init, readiness and change-listener
 * hooks.
 */
package unnamed;

public interface ConsentProvider {
   String getName();

   UserConsentStatus getConsent(String consentId);

   void setListener(ProviderListener listener);

   void init();

   boolean isReady();

   String getSessionId();
}
