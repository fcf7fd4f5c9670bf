/* Stand-in for the Play services ads SDK's AdActivity (not served): the activity its manifest
   entry names; the stand-in ads never start it. */
package com.google.android.gms.ads;

import android.app.Activity;

public class AdActivity extends Activity {
}
