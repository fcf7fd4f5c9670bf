/*
 * Contract for setting and reading a user's consent status and consent string for an ad network.
 */
package unnamed;

import android.content.Context;

public interface ConsentHandler {
	void setConsentStatus(Context context, UserConsentStatus status);

	boolean isConsentRequired();

	String getConsentString();

	void setConsentString(Context context, String consent);
}
