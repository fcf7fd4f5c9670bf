/* Stand-in for the Flurry SDK's FlurryAdNativeListener (not served); plain, called members only. */
package com.flurry.android.ads;

public interface FlurryAdNativeListener {
    void onFetched(FlurryAdNative ad);

    void onRendered(FlurryAdNative ad);

    void onShowFullscreen(FlurryAdNative ad);

    void onCloseFullscreen(FlurryAdNative ad);

    void onAppExit(FlurryAdNative ad);

    void onClicked(FlurryAdNative ad);

    void onImpressionLogged(FlurryAdNative ad);

    void onVideoCompleted(FlurryAdNative ad);

    void onError(FlurryAdNative ad, FlurryAdErrorType type, int code);
}
