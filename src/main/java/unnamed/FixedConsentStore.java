/*
 * Consent handler that returns the string given at construction and always reports that consent is
 * not required. setConsentString ignores its input, so the string never changes after
 * construction.
 */
package unnamed;

import android.content.Context;

public final class FixedConsentStore implements ConsentHandler {
	private String consentString;
	public UserConsentStatus consentStatus;

	public FixedConsentStore(String consentString) {
		this.consentString = consentString;
	}

	@Override
	public void setConsentStatus(Context context, UserConsentStatus status) {
		// The status is only kept here; nothing in this class reads it.
		this.consentStatus = status;
	}

	@Override
	public boolean isConsentRequired() {
		return false;
	}

	@Override
	public String getConsentString() {
		return consentString;
	}

	@Override
	public void setConsentString(Context context, String consent) {
	}
}
