/* Stand-in for the Play services ads SDK's NativeAppInstallAd (not served); plain, called members only. */
package com.google.android.gms.ads.formats;

public class NativeAppInstallAd extends NativeAd {
    /**
     * Frees nothing in this stub, unlike the SDK.
     */
    public void destroy() {
    }
}
