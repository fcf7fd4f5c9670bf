package unnamed;

import android.content.Context;

/**
 * Checks if the app and network state are ready to do something.
 */
public class AdEligibilityChecker {

    /**
     * Returns true if all checks allow the action.
     */
	public boolean isEligible(Context context) {
		// Checks run in order, and the first one that fails returns false. Later checks, such as
		// connectivity, are then not evaluated.
		if(!InstalledAppChecker.getInstance().isAllowedToLoad(context)) {
			return false;
		}
		if (DeviceState.isRestricted()) {
			return false;
		}
		if (!NetworkUtils.isConnected(context)) {
			return false;
		}
		return true;
	}

}
