/* Stand-in for the Mobvista SDK's OnMVMediaViewListener (not served); plain, called members only. */
package com.mobvista.msdk.out;

public interface OnMVMediaViewListener {
    void onVideoStart();

    void onFinishRedirection(String url);

    void onRedirectionFailed(String url);

    void onClick();
}
