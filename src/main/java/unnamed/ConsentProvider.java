package unnamed;

/**
 * init prepares the provider; isReady tells whether consent and session lookups can be made.
 */
public interface ConsentProvider {
   String getName();

   ConsentStatus2 getConsent(String consentId);

   void setListener(ProviderListener listener);

   void init();

   boolean isReady();

   String getSessionId();
}
