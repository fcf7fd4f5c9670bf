/* Stand-in for the Flurry SDK's FlurryFullscreenTakeoverActivity (not served); plain, called members only. */
package com.flurry.android;

import android.app.Activity;

public class FlurryFullscreenTakeoverActivity extends Activity {
}
