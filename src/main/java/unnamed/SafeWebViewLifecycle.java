/*
 * Pauses or resumes a WebView through WebViewLifecycle, skipping a null view and devices below API
 * 11, where WebView.onPause and onResume do not exist.
 */
package unnamed;

import android.os.Build;
import android.webkit.WebView;

public class SafeWebViewLifecycle {
    private final WebView webView;

    public SafeWebViewLifecycle(WebView webView) {
        this.webView = webView;
    }

    public void pauseSafely() {
        if (this.webView != null && Build.VERSION.SDK_INT >= 11) {
            new WebViewLifecycle(this.webView).pause();
        }

    }

    public void resumeSafely() {
        if (this.webView != null && Build.VERSION.SDK_INT >= 11) {
            new WebViewLifecycle(this.webView).resume();
        }
    }
}
