package unnamed;

import android.app.Activity;

/**
 * An ad context bound to an activity through setActivity and shown with showAd.
 */
public interface ActivityInterstitialAdapter extends AdContext2 {

	void setActivity(Activity activity);
	void showAd() throws InterstitialException;

}
