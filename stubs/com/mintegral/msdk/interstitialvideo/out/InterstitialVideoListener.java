/* Stand-in for the Mintegral SDK's InterstitialVideoListener (not served); plain, called members only. */
package com.mintegral.msdk.interstitialvideo.out;

public interface InterstitialVideoListener {
    void onLoadSuccess(String unitId);

    void onVideoLoadSuccess(String unitId);

    void onVideoLoadFail(String error);

    void onAdShow();

    void onShowFail(String error);

    void onAdClose(boolean isCompleteView);

    void onVideoAdClicked(String unitId);
}
