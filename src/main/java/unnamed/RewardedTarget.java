/*
 * Ad target that wraps any rewarded-ad object. It exposes that object as a WebView only when it is
 * one, otherwise null, and its showAd does nothing.
 */
package unnamed;

import android.webkit.WebView;

public class RewardedTarget extends AdTarget {
    final Object rewarded;

    public RewardedTarget(Object rewarded) {
        this.rewarded = rewarded;
    }

    public void showAd() {
    }

    public Object getRewarded() {
        return rewarded;
    }

    @Override
    protected WebView getWebView() {
        return this.rewarded instanceof WebView ? (WebView) this.rewarded : null;
    }
}
