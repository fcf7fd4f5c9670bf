/* Stand-in for the Yandex Mobile Ads SDK's NativeGenericAd (not served); plain, called members only.
   Binding puts the assets into the ad view's views; a click on its call to action reports that the
   user left the app. */
package com.yandex.mobile.ads.nativeads;

import android.widget.TextView;

public abstract class NativeGenericAd {
    private final NativeAdAssets assets;
    private NativeAdEventListener listener;

    NativeGenericAd(NativeAdAssets assets) {
        this.assets = assets;
    }

    public NativeAdAssets getAdAssets() {
        return assets;
    }

    public void setAdEventListener(NativeAdEventListener listener) {
        this.listener = listener;
    }

    void bind(NativeContentAdView view) {
        setText(view.titleView, assets.getTitle());
        setText(view.bodyView, assets.getBody());
        setText(view.ageView, assets.getAge());
        setText(view.sponsoredView, assets.getSponsored());
        setText(view.warningView, assets.getWarning());
        if (view.iconView != null) view.iconView.setImageBitmap(assets.getIcon().getBitmap());
        if (view.imageView != null) view.imageView.setImageBitmap(assets.getImage().getBitmap());
        if (view.callToActionView != null) {
            view.callToActionView.setText(assets.getCallToAction());
            view.callToActionView.setOnClickListener(v -> {
                if (listener != null) listener.onAdLeftApplication();
            });
        }
    }

    private static void setText(TextView view, String text) {
        if (view != null) view.setText(text);
    }
}
