/*
 * Forwards pause and resume to WebView.onPause and onResume, ignoring a null view; it targets API
 * 11 because those methods start there.
 */
package unnamed;

import android.annotation.TargetApi;
import android.webkit.WebView;

@TargetApi(11)
public class WebViewLifecycle {
    private final WebView webView;

    public WebViewLifecycle(WebView webview) {
        this.webView = webview;
    }

    public void pause() {
        if (this.webView != null) {
            this.webView.onPause();
        }
    }

    public void resume() {
        if (this.webView != null) {
            this.webView.onResume();
        }
    }
}
