/*
 * Receives the loaded ads as NativeAdData. Overriding onMessage is needed only to receive text
 * messages.
 */
package unnamed;

import java.util.List;

/**
 * Subclasses must handle loaded native ads; onMessage is optional and ignored by default.
 */
public abstract class NativeAdsCallback {

   public abstract void onAdsLoaded(List<NativeAdData> nativeAds);

   public void onMessage(String message) {
   }
}
