package unnamed;

import android.content.Context;

/**
 * Consent source for an ad network, either persisting the string or holding a fixed one.
 */
public interface ConsentHandler {
	void setConsentConfig(Context context, ConsentStatus2 config);

	boolean isConsentRequired();

	String getConsentString();

	void setConsentString(Context context, String consent);
}
