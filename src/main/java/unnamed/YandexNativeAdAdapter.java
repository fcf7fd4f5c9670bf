/*
 * Connects the Yandex native ad SDK to the generic native ad. load initializes the SDK, builds a
 * loader for the block id, adds targeting when allowed and sends the request. Its callbacks, for
 * content and app-install ads alike, first require the publisher to have bound every required view
 * plus a media view, then copy images and texts into the generic ad's assets, keep the Yandex ad
 * and report it as received. renderView later clears the bound icon and media views, attaches an
 * event listener, places a matching Yandex ad view inside the base view, hands it the publisher's
 * views and binds the ad. destroy drops the stored ad, after which renderView throws.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.adclient.android.sdk.nativeads.AdClientNativeAd;
import com.adclient.android.sdk.nativeads.AdClientNativeAdBinder;
import com.adclient.android.sdk.nativeads.AdClientNativeAdRenderer;
import com.adclient.android.sdk.nativeads.asset.AssetType;
import com.adclient.android.sdk.nativeads.asset.ImageAsset;
import com.adclient.android.sdk.nativeads.view.AdClientIconView;
import com.adclient.android.sdk.nativeads.view.AdClientMediaView;
import com.adclient.android.sdk.type.TargetingParams;
import com.adclient.android.sdk.util.AdClientLog;
import com.yandex.mobile.ads.AdRequest;
import com.yandex.mobile.ads.AdRequestError;
import com.yandex.mobile.ads.nativeads.NativeAdAssets;
import com.yandex.mobile.ads.nativeads.NativeAdEventListener;
import com.yandex.mobile.ads.nativeads.NativeAdException;
import com.yandex.mobile.ads.nativeads.NativeAdImage;
import com.yandex.mobile.ads.nativeads.NativeAdLoader;
import com.yandex.mobile.ads.nativeads.NativeAdLoaderConfiguration;
import com.yandex.mobile.ads.nativeads.NativeAppInstallAd;
import com.yandex.mobile.ads.nativeads.NativeAppInstallAdView;
import com.yandex.mobile.ads.nativeads.NativeContentAd;
import com.yandex.mobile.ads.nativeads.NativeContentAdView;
import com.yandex.mobile.ads.nativeads.NativeGenericAd;

import java.util.ArrayList;

public class YandexNativeAdAdapter extends BaseNativeAdNetwork {

    /**
     * Assigned only in the load callbacks after all assets are copied, so it stays null for
     * rejected ads and becomes null again after destroy; its runtime type selects the branch taken
     * in renderView.
     */
    private NativeGenericAd yandexNativeAd;
    private String apiKey;
    private String blockId;

    /**
     * Only stores the ids; no SDK work happens until load is called.
     */
    public YandexNativeAdAdapter(@NonNull Context context,
                                 AdClientNativeAd nativeAd,
                                 String apiKey,
                                 String blockId) throws Exception {
        super(AdNetworkType.YANDEX, context, nativeAd);
        this.apiKey = apiKey;
        this.blockId = blockId;
    }

    @Override
    protected void load() throws Exception {
        // Runs the shared Yandex initializer on every load with this adapter's apiKey.
        YandexSdkInitializer.initialize(getContext(), apiKey);
        // Asks the loader for three named image sizes: small, medium and large.
        final NativeAdLoaderConfiguration configuration =
                new NativeAdLoaderConfiguration.Builder(blockId, true).setImageSizes(
                        new String[]{"small", "medium", "large"}
                ).build();

        final NativeAdLoader loader = new NativeAdLoader(getContext().getApplicationContext(), configuration);
        // Exactly one of the three callbacks fires per request; each either stores an ad and
        // reports success or reports a failure.
        loader.setOnLoadListener(new NativeAdLoader.OnLoadListener() {
            @Override
            public void onAdFailedToLoad(@NonNull final AdRequestError error) {
                AdClientLog.d("AdClientSDK",
                        "[YANDEX] [NATIVE]: onAdFailedToLoad: " + error.getDescription());
                // Only the error description is sent to the listener; no ad is stored, so
                // yandexNativeAd keeps its previous value.
                abstractNativeAdListener.onFailedToReceiveAd(getNativeAd(), "Error code: " + error.getDescription());
            }

            @Override
            public void onContentAdLoaded(@NonNull final NativeContentAd ad) {
                // MEDIA_VIEW is checked here on top of the eight views in isRequiredViewsPresent.
                // If any of them is unbound, the ad is dropped before any asset is added and a
                // failure is reported.
                if (!isRequiredViewsPresent() || !getNativeAd().isViewBound(AdClientNativeAdBinder.ViewType.MEDIA_VIEW)) {
                    abstractNativeAdListener.onFailedToReceiveAd(getNativeAd(), "[YANDEX] [NATIVE]: required views not present");

                    return;
                }

                final NativeAdAssets nativeAdAssets = ad.getAdAssets();

                // The icon is preferred; the favicon is used only when the icon is null, and when
                // both are null no ICON_IMAGE asset is added at all.
                NativeAdImage icon = nativeAdAssets.getIcon();
                if (icon != null) {
                    addImageAsset(AssetType.ICON_IMAGE,
                            new ImageAsset(icon.getBitmap(), icon.getWidth(), icon.getHeight()));
                } else {
                    final NativeAdImage favicon = nativeAdAssets.getFavicon();

                    if (favicon != null) {
                        addImageAsset(AssetType.ICON_IMAGE,
                                new ImageAsset(favicon.getBitmap(), favicon.getWidth(), favicon.getHeight()));
                    }
                }

                // The main image asset is added only when Yandex supplies one; the media view
                // itself is still required by the check above.
                final NativeAdImage image = nativeAdAssets.getImage();
                if (image != null) {
                    addImageAsset(AssetType.MAIN_IMAGE,
                            new ImageAsset(image.getBitmap(), image.getWidth(), image.getHeight()));
                }

                // All six texts are passed as returned by the SDK, in the same order for both ad
                // kinds.
                addTextAsset(AssetType.TITLE_TEXT, nativeAdAssets.getTitle());
                addTextAsset(AssetType.DESCRIPTION_TEXT, nativeAdAssets.getBody());
                addTextAsset(AssetType.CALL_TO_ACTION_TEXT, nativeAdAssets.getCallToAction());
                addTextAsset(AssetType.SPONSORED_TEXT, nativeAdAssets.getSponsored());
                addTextAsset(AssetType.AGE_TEXT, nativeAdAssets.getAge());
                addTextAsset(AssetType.WARNING_TEXT, nativeAdAssets.getWarning());

                // Stored only after every asset is in place, so renderView never sees an ad that
                // failed the view check.
                yandexNativeAd = ad;
                AdClientLog.d("AdClientSDK", "[YANDEX] [NATIVE]: onContentAdLoaded");
                abstractNativeAdListener.onReceivedAd(getNativeAd(), true);
            }

            @Override
            public void onAppInstallAdLoaded(@NonNull final NativeAppInstallAd ad) {
                // App-install ads are checked, and their icon/favicon fallback and text handled,
                // as in the content-ad path.
                if (!isRequiredViewsPresent() || !getNativeAd().isViewBound(AdClientNativeAdBinder.ViewType.MEDIA_VIEW)) {
                    abstractNativeAdListener.onFailedToReceiveAd(getNativeAd(), "[YANDEX] [NATIVE]: required views not present");

                    return;
                }

                final NativeAdAssets nativeAdAssets = ad.getAdAssets();

                // Same icon-then-favicon fallback as the content path: no icon asset is added when
                // both are missing.
                NativeAdImage icon = nativeAdAssets.getIcon();
                if (icon != null) {
                    addImageAsset(AssetType.ICON_IMAGE,
                            new ImageAsset(icon.getBitmap(), icon.getWidth(), icon.getHeight()));
                } else {
                    final NativeAdImage favicon = nativeAdAssets.getFavicon();

                    if (favicon != null) {
                        addImageAsset(AssetType.ICON_IMAGE,
                                new ImageAsset(favicon.getBitmap(), favicon.getWidth(), favicon.getHeight()));
                    }
                }

                final NativeAdImage image = nativeAdAssets.getImage();
                if (image != null) {
                    addImageAsset(AssetType.MAIN_IMAGE,
                            new ImageAsset(image.getBitmap(), image.getWidth(), image.getHeight()));
                }

                addTextAsset(AssetType.TITLE_TEXT, nativeAdAssets.getTitle());
                addTextAsset(AssetType.DESCRIPTION_TEXT, nativeAdAssets.getBody());
                addTextAsset(AssetType.CALL_TO_ACTION_TEXT, nativeAdAssets.getCallToAction());
                addTextAsset(AssetType.SPONSORED_TEXT, nativeAdAssets.getSponsored());
                addTextAsset(AssetType.AGE_TEXT, nativeAdAssets.getAge());
                addTextAsset(AssetType.WARNING_TEXT, nativeAdAssets.getWarning());

                // Kept as NativeAppInstallAd, so isContentAd returns false and renderView takes
                // the app-install branch with its matching cast.
                yandexNativeAd = ad;
                AdClientLog.d("AdClientSDK", "[YANDEX] [NATIVE]: onAppInstallAdLoaded");
                abstractNativeAdListener.onReceivedAd(getNativeAd(), true);
            }
        });

        final AdRequest.Builder requestBuilder = new AdRequest.Builder();
        // Targeting is attached only when permitted; otherwise the request goes out with no
        // location or context data.
        if (PermissionUtils.isTargetingAllowed(getContext())) {
            TargetingParams targetingParams = getNativeAd().getParamParser().getTargetingParams();
            if (targetingParams != null) {
                // An explicit targeting location wins; the location watcher is consulted only when
                // it is missing. The same watcher fallback is also used when there are no
                // targeting params at all.
                if (targetingParams.getLocation() != null) {
                    requestBuilder.withLocation(targetingParams.getLocation());
                } else if (getNativeAd().getLocationWatcher() != null && getNativeAd().getLocationWatcher().getLocation() != null) {
                    requestBuilder.withLocation(getNativeAd().getLocationWatcher().getLocation());
                }

                if (targetingParams.getSearchQueries() != null) {
                    // Search queries are joined into one comma-separated context query, for
                    // example the entries shoes and bags become "shoes,bags".
                    requestBuilder.withContextQuery(TextUtils.join(",", targetingParams.getSearchQueries()));
                }

                if (targetingParams.getKeywords() != null) {
                    // Keywords are copied into a new ArrayList before being passed as context
                    // tags.
                    requestBuilder.withContextTags(new ArrayList<>(targetingParams.getKeywords()));
                }
            } else if (getNativeAd().getLocationWatcher() != null && getNativeAd().getLocationWatcher().getLocation() != null) {
                requestBuilder.withLocation(getNativeAd().getLocationWatcher().getLocation());
            }
        }
        // Sends the request and returns at once; the outcome arrives later through the listener
        // set above.
        loader.loadAd(requestBuilder.build());
    }

    @Override
    protected synchronized void renderView(@NonNull View baseView) throws Exception {
        // The icon, privacy and media views are cleared before the ad is checked, so even when the
        // null check below throws, content left over from an earlier render has already been
        // removed.
        View iconImage = getNativeAd().getRenderer().getViewByType(
                baseView,
                AdClientNativeAdBinder.ViewType.ICON_VIEW);

        if (iconImage != null) {
            if (iconImage instanceof AdClientIconView) {
                AdClientIconView iconView = (AdClientIconView) iconImage;
                iconView.reset();
            }
        }

        View privacyIcon = getNativeAd().getRenderer().getViewByType(
                baseView,
                AdClientNativeAdBinder.ViewType.PRIVACY_ICON_VIEW);

        if (privacyIcon != null) {
            if (privacyIcon instanceof AdClientIconView) {
                AdClientIconView iconView = (AdClientIconView) privacyIcon;
                iconView.reset();
            }
        }

        View mainImage = getNativeAd().getRenderer().getViewByType(
                baseView,
                AdClientNativeAdBinder.ViewType.MEDIA_VIEW);
        if (mainImage != null) {
            if (mainImage instanceof AdClientMediaView) {
                AdClientMediaView adClientMediaView = (AdClientMediaView) mainImage;
                // Clears media content only when the view holds some.
                if (adClientMediaView.hasMediaContent()) {
                    adClientMediaView.clearMediaContent();
                }
            }
        }

        // Null when no ad passed the checks in load, or after destroy; the exception aborts
        // rendering before any Yandex view is created.
        if (yandexNativeAd == null) {
            throw new Exception("[YANDEX] Network response destroyed");
        }

        // A new listener replaces the old one on every render. Only leaving the application is
        // reported as a click; opening and closing are just logged.
        yandexNativeAd.setAdEventListener(new NativeAdEventListener() {
            @Override
            public void onAdClosed() {
                AdClientLog.d("AdClientSDK", "[YANDEX] [NATIVE]: onAdClosed");
            }

            @Override
            public void onAdLeftApplication() {
                AdClientLog.d("AdClientSDK", "[YANDEX] [NATIVE]: onAdLeftApplication");
                abstractNativeAdListener.onClickedAd(getNativeAd());
            }

            @Override
            public void onAdOpened() {
                AdClientLog.d("AdClientSDK", "[YANDEX] [NATIVE]: onAdOpened");
            }
        });

        // Branches on the stored ad's runtime type; anything that is not a content ad is treated
        // as an app-install ad.
        if (isContentAd()) {
            // A fresh Yandex container is created on every render and inserted into baseView
            // before the publisher's views are handed to it.
            final NativeContentAdView nativeContentAdView =
                    new NativeContentAdView(baseView.getContext().getApplicationContext());

            AdClientNativeAdRenderer.insertAdNetworkAdView(
                    baseView, nativeContentAdView, true);


            // The icon is accepted either as an AdClientIconView, using its inner ImageView, or as
            // a plain ImageView; any other view type leaves the icon unset.
            if (iconImage != null) {
                ImageView iconImageView = null;
                if (iconImage instanceof AdClientIconView) {
                    AdClientIconView iconView = (AdClientIconView) iconImage;
                    iconImageView = iconView.getImageView();
                } else if (iconImage instanceof ImageView) {
                    iconImageView = (ImageView) iconImage;
                }

                if (iconImageView != null) {
                    nativeContentAdView.setIconView(iconImageView);
                }
            }

            // Same rule for the main image: the inner ImageView of an AdClientMediaView, or a
            // plain ImageView, otherwise nothing is set.
            if (mainImage != null) {
                ImageView mainImageView = null;
                if (mainImage instanceof AdClientMediaView) {
                    AdClientMediaView mediaView = (AdClientMediaView) mainImage;
                    mainImageView = mediaView.getImageView();
                } else if (mainImage instanceof ImageView) {
                    mainImageView = (ImageView) mainImage;
                }

                if (mainImageView != null) {
                    nativeContentAdView.setImageView(mainImageView);
                }
            }

            View title = getNativeAd().getRenderer().getViewByType(
                    baseView,
                    AdClientNativeAdBinder.ViewType.TITLE_TEXT_VIEW
            );
            // instanceof is false for null, so a missing title view is skipped rather than
            // failing; the other text views below follow the same rule.
            if (title instanceof TextView) {
                nativeContentAdView.setTitleView((TextView) title);
            }

            View description = getNativeAd().getRenderer().getViewByType(
                    baseView,
                    AdClientNativeAdBinder.ViewType.DESCRIPTION_TEXT_VIEW
            );
            if (description instanceof TextView) {
                nativeContentAdView.setBodyView((TextView) description);
            }

            View callToAction = getNativeAd().getRenderer().getViewByType(
                    baseView,
                    AdClientNativeAdBinder.ViewType.CALL_TO_ACTION_VIEW
            );
            // The call to action is passed only when it is a Button, so a plain TextView bound
            // there is not handed to Yandex.
            if (callToAction instanceof Button) {
                nativeContentAdView.setCallToActionView((Button) callToAction);
            }

            View age = getNativeAd().getRenderer().getViewByType(
                    baseView,
                    AdClientNativeAdBinder.ViewType.AGE_TEXT_VIEW
            );
            if (age instanceof TextView) {
                nativeContentAdView.setAgeView((TextView) age);
            }

            View sponsored = getNativeAd().getRenderer().getViewByType(
                    baseView,
                    AdClientNativeAdBinder.ViewType.SPONSORED_TEXT_VIEW
            );
            if (sponsored instanceof TextView) {
                nativeContentAdView.setSponsoredView((TextView) sponsored);
            }

            final View warning = getNativeAd().getRenderer().getViewByType(
                    baseView,
                    AdClientNativeAdBinder.ViewType.WARNING_TEXT_VIEW
            );
            if (warning instanceof TextView) {
                nativeContentAdView.setWarningView((TextView) warning);
            }

            // A bind failure is logged and rethrown as a plain Exception that keeps the original
            // as its cause, so it ends the render.
            try {
                ((NativeContentAd) yandexNativeAd).bindContentAd(nativeContentAdView);
            } catch (NativeAdException e) {
                AdClientLog.d("AdClientSDK", "[YANDEX] [NATIVE]: bind error: " + e.getMessage(), e);
                throw new Exception("[YANDEX] [NATIVE]: bind error: " + e.getMessage(), e);

            }
        } else {
            // Mirrors the content branch using the app-install view type and setters.
            final NativeAppInstallAdView nativeAppInstallAdView =
                    new NativeAppInstallAdView(baseView.getContext().getApplicationContext());

            AdClientNativeAdRenderer.insertAdNetworkAdView(
                    baseView, nativeAppInstallAdView, true);


            // Same icon mapping as the content branch: an AdClientIconView's inner ImageView or a
            // plain ImageView, otherwise the icon stays unset.
            if (iconImage != null) {
                ImageView iconImageView = null;
                if (iconImage instanceof AdClientIconView) {
                    AdClientIconView iconView = (AdClientIconView) iconImage;
                    iconImageView = iconView.getImageView();
                } else if (iconImage instanceof ImageView) {
                    iconImageView = (ImageView) iconImage;
                }

                if (iconImageView != null) {
                    nativeAppInstallAdView.setIconView(iconImageView);
                }
            }

            if (mainImage != null) {
                ImageView mainImageView = null;
                if (mainImage instanceof AdClientMediaView) {
                    AdClientMediaView mediaView = (AdClientMediaView) mainImage;
                    mainImageView = mediaView.getImageView();
                } else if (mainImage instanceof ImageView) {
                    mainImageView = (ImageView) mainImage;
                }

                if (mainImageView != null) {
                    nativeAppInstallAdView.setImageView(mainImageView);
                }
            }

            View title = getNativeAd().getRenderer().getViewByType(
                    baseView,
                    AdClientNativeAdBinder.ViewType.TITLE_TEXT_VIEW
            );
            if (title instanceof TextView) {
                nativeAppInstallAdView.setTitleView((TextView) title);
            }

            View description = getNativeAd().getRenderer().getViewByType(
                    baseView,
                    AdClientNativeAdBinder.ViewType.DESCRIPTION_TEXT_VIEW
            );
            if (description instanceof TextView) {
                nativeAppInstallAdView.setBodyView((TextView) description);
            }

            View callToAction = getNativeAd().getRenderer().getViewByType(
                    baseView,
                    AdClientNativeAdBinder.ViewType.CALL_TO_ACTION_VIEW
            );
            // As in the content branch, a call-to-action view that is not a Button is left out.
            if (callToAction instanceof Button) {
                nativeAppInstallAdView.setCallToActionView((Button) callToAction);
            }

            View age = getNativeAd().getRenderer().getViewByType(
                    baseView,
                    AdClientNativeAdBinder.ViewType.AGE_TEXT_VIEW
            );
            if (age instanceof TextView) {
                nativeAppInstallAdView.setAgeView((TextView) age);
            }

            View sponsored = getNativeAd().getRenderer().getViewByType(
                    baseView,
                    AdClientNativeAdBinder.ViewType.SPONSORED_TEXT_VIEW
            );
            if (sponsored instanceof TextView) {
                nativeAppInstallAdView.setSponsoredView((TextView) sponsored);
            }

            final View warning = getNativeAd().getRenderer().getViewByType(
                    baseView,
                    AdClientNativeAdBinder.ViewType.WARNING_TEXT_VIEW
            );
            if (warning instanceof TextView) {
                nativeAppInstallAdView.setWarningView((TextView) warning);
            }

            // Reached only when isContentAd is false, which for ads stored by onAppInstallAdLoaded
            // means the stored object is a NativeAppInstallAd.
            try {
                ((NativeAppInstallAd) yandexNativeAd).bindAppInstallAd(nativeAppInstallAdView);
            } catch (NativeAdException e) {
                AdClientLog.d("AdClientSDK", "[YANDEX] [NATIVE]: bind error: " + e.getMessage(), e);
                throw new Exception("[YANDEX] [NATIVE]: bind error: " + e.getMessage(), e);

            }
        }

        // Runs only after a successful bind. The privacy icon view must still be bound to pass
        // isRequiredViewsPresent, but this adapter only clears it and never hands it to Yandex.
        setSupportNetworkHasPrivacyIcon(false);
    }

    /**
     * Left empty: click and impression wiring happens through the bind call and event listener in
     * renderView.
     */
    @Override
    protected void registerView(@NonNull View baseView) {

    }

    @Override
    protected void pause() {

    }

    @Override
    protected void resume() {

    }

    @Override
    protected void unregisterViews() {

    }

    /**
     * Only the stored ad reference is released, so a later renderView throws until load delivers a
     * new ad.
     */
    @Override
    public void destroy() {
        if (yandexNativeAd != null) {
            yandexNativeAd = null;
        }
    }

    @Override
    protected boolean isHasOwnMediaViewLogic() {
        return false;
    }

    @Override
    protected boolean loadInUiThread() {
        return false;
    }

    @Override
    public boolean isRequiredViewsPresent() {
        // Eight view types must all be bound; MEDIA_VIEW is checked separately in the load
        // callbacks.
        final AdClientNativeAdBinder.ViewType[] requiredViewTypes = new AdClientNativeAdBinder.ViewType[]{
                AdClientNativeAdBinder.ViewType.PRIVACY_ICON_VIEW,
                AdClientNativeAdBinder.ViewType.TITLE_TEXT_VIEW,
                AdClientNativeAdBinder.ViewType.CALL_TO_ACTION_VIEW,
                AdClientNativeAdBinder.ViewType.AGE_TEXT_VIEW,
                AdClientNativeAdBinder.ViewType.DESCRIPTION_TEXT_VIEW,
                AdClientNativeAdBinder.ViewType.ICON_VIEW,
                AdClientNativeAdBinder.ViewType.SPONSORED_TEXT_VIEW,
                AdClientNativeAdBinder.ViewType.WARNING_TEXT_VIEW
        };

        // Returns false at the first unbound type, so the order of the array only affects which
        // type is found missing first.
        for (AdClientNativeAdBinder.ViewType viewType : requiredViewTypes) {
            if (!getNativeAd().isViewBound(viewType)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public boolean isImpressionsSentBySupportNetwork() {
        return true;
    }

    @Override
    public boolean waitForShowedMinimalTimeFromSupportNetwork() {
        return false;
    }

    /**
     * False when no ad is stored, but renderView has already thrown in that case before it calls
     * this.
     */
    private boolean isContentAd() {
        return yandexNativeAd instanceof NativeContentAd;
    }
}
