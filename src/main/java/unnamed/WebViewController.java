/*
 * Bridges one RTB ad's HTML page and the app. attach must come first: it enables JavaScript and
 * routes the WebView's events here; load then puts the ad's markup in, and the state, size,
 * viewability and ready calls push script into the page. Navigations never proceed in the WebView
 * but go to callback, and each resource URL is tracked in pending from its first request until the
 * page finishes or it fails.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Drives the WebView of an HTML ad: loads its markup, turns the page's navigations into clicks,
 * "mraid://open?url=" into opens and "mraid://close" into a close, tells the resources the page
 * loads to resourceListener, and tells the page its state, size and visibility.
 */
public final class WebViewController extends WebViewClient {
    public WebView webView;
    public Callback callback;
    public ResourceListener resourceListener;
    public Point position = new Point(0, 0);
    public WebViewState state = WebViewState.LOADING;
    private final Activity activity;
    private final RtbAd ad;
    private final Set<String> pending = new LinkedHashSet<>();

    public WebViewController(Activity activity, RtbAd ad, RtbDisplaySettings adConfig) {
        this.activity = activity;
        this.ad = ad;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void attach(WebView webView) {
        this.webView = webView;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(this);
    }

    public final void load() throws IOException {
        if (this.ad.html == null) {
            throw new IOException("No HTML content in ad " + this.ad.id);
        }
        new WebViewLoader(this.webView).load(null, this.ad.html, "text/html", "UTF-8");
    }

    public final void setState(WebViewState state) {
        this.state = state;
        this.run("mraid.fireStateChangeEvent('" + state.value + "')");
    }

    public final void updateSize() {
        // Locale.US keeps the digits ASCII on any device; a 320 by 50 pixel view gives
        // mraid.setSize(320,50), and before layout both sizes read 0.
        this.run(String.format(Locale.US, "mraid.setSize(%d,%d)", this.webView.getWidth(), this.webView.getHeight()));
    }

    public final void setViewable(boolean viewable) {
        this.run("mraid.fireViewableChangeEvent(" + viewable + ")");
    }

    public final void initPosition() {
        int[] xy = new int[2];
        this.webView.getLocationOnScreen(xy);
        // Writes the view's top-left corner in screen pixels into the existing position point
        // rather than replacing it.
        this.position.set(xy[0], xy[1]);
    }

    public final void notifyReady() {
        this.run("mraid.fireReadyEvent()");
    }

    /** Calls into the page's mraid object, when the page has one. */
    private void run(String call) {
        // Below API 19 evaluateJavascript does not exist, so every page call is dropped there; the
        // window.mraid&& prefix makes the script do nothing on pages without an mraid object.
        if (this.webView != null && Build.VERSION.SDK_INT >= 19) {
            this.webView.evaluateJavascript("window.mraid&&" + call, null);
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        Uri uri = Uri.parse(url);
        if ("mraid".equals(uri.getScheme())) {
            if ("close".equals(uri.getHost())) {
                this.callback.onClose();
            } else if ("open".equals(uri.getHost()) && uri.getQueryParameter("url") != null) {
                this.callback.onOpen(Uri.parse(uri.getQueryParameter("url")));
            }
        } else {
            this.callback.onClick(uri);
        }
        // Returning true for every URL keeps the WebView on the ad; callback must be set before
        // the page first navigates. An mraid URL with another host, or open without a url
        // parameter, is ignored.
        return true;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        this.resource("new", url);
    }

    @Override
    public final void onLoadResource(WebView view, String url) {
        this.resource("new", url);
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        // Copied to an array first because resource removes each URL from pending while the loop
        // runs; every URL still pending is then reported as loaded.
        for (String pendingUrl : this.pending.toArray(new String[0])) {
            this.resource("loaded", pendingUrl);
        }
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        this.resource("error", failingUrl);
    }

    private void resource(String label, String url) {
        if (url == null || this.resourceListener == null) {
            return;
        }
        // Only "new" adds; "loaded" and "error" remove. The LinkedHashSet keeps first-request
        // order and ignores a repeat, though each repeat still reaches the listener. Without a
        // listener nothing is tracked.
        if ("new".equals(label)) {
            this.pending.add(url);
        } else {
            this.pending.remove(url);
        }
        this.resourceListener.onResource(label, url);
    }

    public interface ResourceListener {
        void onResource(String label, String url);
    }

    public interface Callback {
        void onClick(Uri uri);

        void onOpen(Uri uri);

        void onClose();
    }
}
