/* Stand-in for the Flurry SDK's FlurryAdBanner (not served); plain, called members only.
   fetchAd loads on the main looper: fetched for a non-empty ad space, an error (code 1, no ads)
   for an empty one; displayAd puts a plain view in the container and reports it rendered; a
   click on that view reports clicked. */
package com.flurry.android.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class FlurryAdBanner {
    private final Context context;
    private final ViewGroup container;
    private final String adSpace;
    private FlurryAdBannerListener listener;
    private boolean ready;

    public FlurryAdBanner(Context context, ViewGroup container, String adSpace) {
        this.context = context;
        this.container = container;
        this.adSpace = adSpace;
    }

    public void setListener(FlurryAdBannerListener listener) {
        this.listener = listener;
    }

    /**
     * No request is made; the ad space alone decides between fetched and error.
     */
    public void fetchAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            ready = adSpace != null && !adSpace.isEmpty();
            if (listener == null) return;
            if (ready) listener.onFetched(this);
            else listener.onError(this, FlurryAdErrorType.FETCH, 1);
        });
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Adds a blank View in place of the rendered ad the SDK would show.
     */
    public void displayAd() {
        View view = new View(context);
        view.setOnClickListener(v -> {
            if (listener != null) listener.onClicked(this);
        });
        container.addView(view, new ViewGroup.LayoutParams(-1, -1));
        if (listener != null) listener.onRendered(this);
    }

    public void destroy() {
        listener = null;
        container.removeAllViews();
    }
}
