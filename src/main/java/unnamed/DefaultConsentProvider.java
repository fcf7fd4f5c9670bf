/*
 * Consent provider backed by the SDK's mediation settings. Consent status and session ID are read
 * from SettingsManager's current settings on each call, with UNKNOWN and null as fallbacks when no
 * settings exist.
 */
package unnamed;

public final class DefaultConsentProvider implements ConsentProvider {
   private SettingsManager settingsManager;

   public final String getName() {
      return "Default";
   }

   public final UserConsentStatus getConsent(String consentId) {
      MediationSettings privacyConfig = this.settingsManager.getSettings(true, true);
      return privacyConfig != null ? privacyConfig.consentStatus : UserConsentStatus.UNKNOWN;
   }

   /**
    * The listener is ignored, so this provider never reports changes.
    */
   public final void setListener(ProviderListener listener) {
   }

   /**
    * Until init runs, settingsManager is null, isReady is false, and getConsent and getSessionId
    * would throw.
    */
   public final void init() {
      this.settingsManager = SettingsManager.getInstance();
   }

   public final boolean isReady() {
      return this.settingsManager != null;
   }

   public final String getSessionId() {
      MediationSettings privacyConfig = this.settingsManager.getSettings(true, true);
      return privacyConfig != null ? privacyConfig.sessionId : null;
   }
}
