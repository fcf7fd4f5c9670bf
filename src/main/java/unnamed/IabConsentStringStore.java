/*
 * Implements ConsentHandler with fixed behaviour: consent is always reported as required and
 * setConsentStatus does nothing. Only setConsentString has an effect, which is to write the
 * IABConsent_ConsentString preference.
 */
package unnamed;

import android.content.Context;
import android.preference.PreferenceManager;
import android.text.TextUtils;

/**
 * Stores the consent string in default shared preferences, yet getConsentString returns null
 * rather than reading it back.
 */
public final class IabConsentStringStore implements ConsentHandler {
	@Override
	public void setConsentStatus(Context context, UserConsentStatus status) {
	}

	@Override
	public boolean isConsentRequired() {
		return true;
	}

	@Override
	public String getConsentString() {
		return null;
	}

	@Override
	public void setConsentString(Context context, String consent) {
		// Writes the IAB consent key only when the value changed, which avoids a redundant apply.
		String current = PreferenceManager.getDefaultSharedPreferences(context).getString("IABConsent_ConsentString", "");
		// TextUtils.equals handles a null consent without throwing. A null consent compared with a
		// stored value counts as a change, and putString with null removes the key.
		if (!TextUtils.equals(current, consent)) {
			PreferenceManager.getDefaultSharedPreferences(context).edit().putString("IABConsent_ConsentString", consent).apply();
		}
	}
}
