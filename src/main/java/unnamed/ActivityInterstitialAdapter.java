/*
 * Network adapter contract that accepts an Activity and shows an ad, where showing may throw
 * InterstitialException.
 */
package unnamed;

import android.app.Activity;

public interface ActivityInterstitialAdapter extends NetworkAdapter {

	void setActivity(Activity activity);
	void showAd() throws InterstitialException;

}
