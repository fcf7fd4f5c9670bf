package unnamed;

import java.util.HashSet;
import java.util.Set;

public final class VideoEventTracker {
    private NativeAdHolder nativeAd;
    private Set<NativeAdAssets2.State> trackedEvents = new HashSet<>();

    public VideoEventTracker(NativeAdHolder nativeAd) {
        this.nativeAd = nativeAd;
    }

    /**
     * Synchronized so the check and the add happen together. A state is delivered once, unless the
     * state is marked consumed, which lets it repeat. Delivery is posted through MainThreadPoster.
     */
    public final synchronized void trackVideoEvent(NativeAdAssets2 assets) {
        // event tracking works as follows:
        // 1 if not sent, send
        // 2 if sent and repeated is allowed, send
        // 3 if sent and repeated is not allowed, skip
        if ((assets.state.consumed || !trackedEvents.contains(assets.state))) {
            trackedEvents.add(assets.state);
            MainThreadPoster.post("NativeAdVideoEventTrackingManager.trackVideoEvent", nativeAd,
                    new ResultCallback() {
                        @Override
                        public final void invoke(Object object) {
                            NativeAdHolder nativeAd = (NativeAdHolder) object;
                            // videoListener is read when the posted callback runs, not when the
                            // event is tracked.
                            nativeAd.videoListener.onVideoEvent(nativeAd, assets);
                        }
                    });
        }
    }
}
