/*
 * BannerLoader calls every method except onBannerShown through MainThreadPoster; onBannerShown
 * runs on whichever thread calls BannerLoader.notifyShown.
 */
package unnamed;

import com.adincube.sdk.BannerView;

/**
 * Callbacks for a banner's load, display and click; failures carry an error message.
 */
public interface BannerEventListener {
   void onBannerLoaded(BannerView bannerView);

   void onBannerFailed(BannerView bannerView, String error);

   void onBannerShown(BannerView bannerView);

   void onBannerShowFailed(BannerView bannerView, String error);

   void onBannerClicked(BannerView bannerView);
}
