/* Stand-in for the Yandex Mobile Ads SDK's NativeAppInstallAdView (not served); plain, called members
   only: the same views as the content ad's view. */
package com.yandex.mobile.ads.nativeads;

import android.content.Context;

public class NativeAppInstallAdView extends NativeContentAdView {
    public NativeAppInstallAdView(Context context) {
        super(context);
    }
}
