/*
 * Declares one hook that subclasses implement to return their WebView.
 */
package unnamed;

import android.webkit.WebView;

/** What a network hands the AdClient host for a banner or a rewarded ad; a WebView ad is reached through it. */
public abstract class AdTarget {
    protected abstract WebView getWebView();
}
