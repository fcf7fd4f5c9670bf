/*
 * Loads the ad's HTML, with no base URL, into a JavaScript-enabled WebView that fills this frame.
 * Every navigation the page attempts is taken over: the click listener hears of it and the URL
 * opens in an external viewer, so the WebView stays on the ad. The impression is reported once, on
 * the first attach to a window while a listener is set.
 */
package com.adincube.sdk.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import unnamed.AdBannerSize;
import unnamed.ClickCallbacks;
import unnamed.ImpressionCallbacks;
import unnamed.RtbBannerRequest;
import unnamed.MediationSettings;
import unnamed.WebViewLoader;

/**
 * Renders an RTB banner's markup in a WebView. Once on screen it tells its impression; a link the
 * user follows is a click, opened in the browser.
 */
public class BannerView extends FrameLayout {
    public final ImpressionCallbacks impressionCallbacks = new ImpressionCallbacks();
    public final ClickCallbacks clickCallbacks = new ClickCallbacks();
    private final RtbBannerRequest request;
    /**
     * Set on the first report, so later attaches of the same view report nothing.
     */
    private boolean impressionSent;

    @SuppressLint("SetJavaScriptEnabled")
    public BannerView(Context context, AdBannerSize size, RtbBannerRequest request, MediationSettings settings) {
        super(context);
        this.request = request;
        WebView webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (BannerView.this.clickCallbacks.listener != null) {
                    BannerView.this.clickCallbacks.listener.onClick(BannerView.this.request.ad);
                }
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // NEW_TASK is needed because the view's context may not be an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                BannerView.this.getContext().startActivity(intent);
                // Returning true tells the WebView not to load the URL itself.
                return true;
            }
        });
        this.addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        new WebViewLoader(webView).load(null, request.ad.html, "text/html", "UTF-8");
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // If no listener is set at an attach, that attach reports nothing and a later one may.
        if (!this.impressionSent && this.impressionCallbacks.listener != null) {
            this.impressionSent = true;
            this.impressionCallbacks.listener.onImpression(this.request.ad, true);
        }
    }
}
