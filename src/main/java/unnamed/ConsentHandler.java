package unnamed;

import android.content.Context;

/**
 * Consent source for an ad network, either persisting the string or holding a fixed one.
 */
public interface ConsentHandler {
	void setConsentConfig(Context context, UserConsentStatus config);

	boolean isConsentRequired();

	String getConsentString();

	void setConsentString(Context context, String consent);
}
