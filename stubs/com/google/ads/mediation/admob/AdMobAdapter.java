/* Stand-in for the Play services ads SDK's AdMobAdapter (not served): only its class is named, as
   the key of the AdMob network extras. */
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
