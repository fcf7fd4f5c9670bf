/*
 * Puts an AdMob banner at the horizontal center of a container and swaps it for a mediated 320x50
 * BannerView if AdMob fails to load.
 */
package unnamed;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.adincube.sdk.BannerView;

import toolkit.armeasure.translate.R;

/**
 * The screens' bottom banner: an AdMob banner, put into the container once.
 */
public final class AdMobBannerAd {
    private AdMobBannerAd() {
    }

    /**
     * Does nothing when the container already holds a banner (Home_translate calls this on every
     * resume). A banner that fails to load is replaced by the mediated banner.
     */
    public static void loadBannerWithFallback(Activity activity, RelativeLayout container) {
        // A null container is ignored, and any child at all counts as an existing banner.
        if (container == null || container.getChildCount() > 0) {
            return;
        }
        // The same params serve the AdMob view and the fallback, so both sit centered.
        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        final AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(activity.getString(R.string.ads_banner_unit));
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // The failed AdMob view is removed and destroyed before the fallback goes in, so
                // the container keeps a single banner.
                container.removeView(adView);
                adView.destroy();
                // The fallback: the mediated banner.
                BannerView bannerView = new BannerView(activity, AdBannerSize.BANNER_320x50);
                container.addView(bannerView, params);
                bannerView.load();
            }
        });
        // Added before loading, so a second call during the load sees a child and returns.
        container.addView(adView, params);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
