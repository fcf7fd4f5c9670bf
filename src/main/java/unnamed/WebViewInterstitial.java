/*
 * Shows an interstitial whose content is a WebView driven by a WebViewController, inside the
 * container built by AdDisplayer. show sets up the resource tracker, delegates to the base class,
 * then wires a ClickHandler and, when a close delay is set, a close countdown. Controller
 * callbacks send clicks and opens to the ClickHandler, close requests to hide, and loaded
 * resources to the ResourceTracker. onResume schedules the shown report and re-registers the
 * layout listener that onPause removes. finishActivity hides and pauses the web content and
 * cancels pending countdown and touch tasks.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;



import java.io.IOException;

/**
 * Interstitiel utilisant une WebView
 */

public final class WebViewInterstitial extends AdDisplayer implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Static, so one pending shown timer is shared by every instance.
     */
    private static CountDownTimer shownTimer = null;
    private WebViewController webController;
    private CloseCountdown closeCountdown;
    private ClickHandler clickHandler = null;
    private TouchHandler touchHandler = null;
    private ResourceTracker resourceTracker = null;
    private WebViewController.ResourceListener resourceListener = new WebViewController.ResourceListener() {
        @Override
        public final void onResource(String label, String url) {
            WebViewInterstitial.this.resourceTracker.addResource(label, url);
        }
    };
    private WebViewController.Callback webViewCallback = new WebViewController.Callback() {


        @Override
        public final void onClick(Uri uri) {
            WebViewInterstitial.this.clickHandler.handleClick(uri);
        }

        @Override
        public final void onOpen(Uri uri) {
            WebViewInterstitial.this.clickHandler.handleOpen(uri);
        }


        @Override
        public final void onClose() {
            WebViewInterstitial.this.hide();
        }
    };


    @Override
    public final View show(Activity activity, Bundle savedInstanceState, RtbAd ad, RtbDisplaySettings adConfig) {
        // Cancels a shown timer left by any earlier onResume before showing again.
        if (WebViewInterstitial.shownTimer != null) {
            WebViewInterstitial.shownTimer.cancel();
            WebViewInterstitial.shownTimer = null;
        }

        // resourceListener dereferences this without a null check, so it must exist before resources
        // arrive.
        this.resourceTracker = new ResourceTracker();
        View result = super.show(activity, savedInstanceState, ad, adConfig);

        // listen the onGlobalLayout internal to the activity view.
        activity.findViewById(android.R.id.content).getViewTreeObserver().addOnGlobalLayoutListener(this);

        // The ClickHandler receives this.touchHandler as it stands once super.show has returned.
        this.clickHandler = new ClickHandler(activity, adConfig, this.clickGate, this.touchHandler);
        this.container.setCloseEnabled(true);

        // Close starts disabled only when a delay is configured and the saved state does not say
        // closing was already allowed. For example, after a rotation that follows a finished
        // countdown, close stays enabled and no new countdown starts.
        if (this.displaySettings.closeDelay != null) {
            if ((savedInstanceState == null) || (!savedInstanceState.getBoolean("canClose", false))) {
                this.container.setCloseEnabled(false);
                this.closeCountdown = CloseCountdown.create(this.displaySettings, this.container, this.resourceTracker);
                this.closeCountdown.start();
            }
        }

        return result;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // The flag is true when there was no countdown or it finished, and show reads it to skip
        // the delay on restore.
        outState.putBoolean("canClose", (this.closeCountdown == null || this.closeCountdown.finished));
    }

    @Override
    protected final void finishActivity() {
        super.finishActivity();

        this.webController.setState(WebViewState.HIDDEN);
        if (this.webController.webView != null && Build.VERSION.SDK_INT >= 11) {
            this.webController.webView.onPause();
        }

        if (this.closeCountdown != null) {
            this.closeCountdown.cancel();
        }

        // The touch tasks are cancelled and the list is cleared inside one lock on the list, so no
        // task is left uncancelled between the two steps.
        synchronized (this.touchHandler.tasks) {
            for (TouchHandler.Task task : this.touchHandler.tasks) {
                this.touchHandler.cancel(task);
            }
            this.touchHandler.tasks.clear();
        }
    }

    @Override
    public final com.adincube.sdk.f.FullscreenAdContainer createContainer() {
        com.adincube.sdk.f.FullscreenAdContainer result = super.createContainer();

        // Application du ratio d'origine pour contraindre le ratio final de l'interstitiel.
        if ((this.ad.width != null)
                && (this.ad.height != null)) {
            // The ratio is width divided by height, so a 320 by 480 ad gives about 0.667. When
            // either size is null, the base container's ratio is kept.
            Double adWidth = this.ad.width.doubleValue();
            Double adHeight = this.ad.height.doubleValue();
            result.setAspectRatio(adWidth / adHeight);
        }

        return result;
    }

    @Override
    @SuppressLint("NewApi")
    public final View createContent() {
        WebView webView = new WebView(this.activity);

        this.webController = new WebViewController(this.activity, this.ad, this.displaySettings);

        // The callback and resource listener are set before attach and load, so events raised
        // while loading reach them.
        this.webController.callback = this.webViewCallback;
        this.webController.resourceListener = this.resourceListener;
        this.webController.attach(webView);

        try {
            this.webController.load();
        } catch (IOException e) {
            // A load failure is reported, but the WebView is still returned and its touch handler
            // still starts.
            this.errorListener.onError(e);
        }

        this.touchHandler = new TouchHandler(this.ad, this.displaySettings, this.closeListener);
        webView.setOnTouchListener(this.touchHandler);
        this.touchHandler.start();

        return webView;
    }

    @Override
    public final android.view.ViewGroup.LayoutParams createLayoutParams() {
        return new android.view.ViewGroup.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT
        );
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Every resume schedules onShown after 500 ms, reporting whether all tracked resources are
        // loaded, unless a later show cancels it.
        WebViewInterstitial.shownTimer = new CountDownTimer(500, 250) {

            @Override
            public final void onTick(long millisUntilFinished) {
            }

            @Override
            public final void onFinish() {
                // The report's second argument is whether every tracked resource has loaded at the
                // moment the timer fires.
                WebViewInterstitial.this.shownListener.onShown(WebViewInterstitial.this.ad, WebViewInterstitial.this.resourceTracker.isAllLoaded(true));
            }
        };

        WebViewInterstitial.shownTimer.start();

        // Registers again the layout listener that onPause removed; removing first keeps one.
        ViewTreeObserver observer = this.activity.findViewById(android.R.id.content).getViewTreeObserver();
        observer.removeGlobalOnLayoutListener(this);
        observer.addOnGlobalLayoutListener(this);
    }

    @Override
    public final void onPause() {
        if (this.activity != null) {
            this.activity.findViewById(android.R.id.content).getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }

    @Override
    public final void onGlobalLayout() {
        // A non-zero position is treated as already set up, so this layout only refreshes size and
        // visibility.
        boolean locked = ((this.webController.position.x != 0) || (this.webController.position.y != 0));

        this.webController.updateSize();

        boolean visible = (this.webController.webView.getVisibility() == View.VISIBLE);
        this.webController.setViewable(visible);

        // While the position is still at the origin (0,0), each layout initialises the position,
        // sets the DEFAULT state and notifies readiness.
        if (!locked) {
            this.webController.initPosition();
            this.webController.setState(WebViewState.DEFAULT);
            this.webController.notifyReady();
        }
    }
}
