package unnamed;

import java.util.HashSet;
import java.util.Set;

public final class VideoEventTracker {
    private MediatedNativeAd nativeAd;
    private Set<StateHolder.State> trackedEvents = new HashSet<>();

    public VideoEventTracker(MediatedNativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    /**
     * Synchronized so the check and the add happen together. A state is delivered once, unless the
     * state is marked consumed, which lets it repeat. Delivery is posted through MainThreadPoster.
     */
    public final synchronized void trackVideoEvent(StateHolder event) {
        // event tracking works as follows:
        // 1 if not sent, send
        // 2 if sent and repeated is allowed, send
        // 3 if sent and repeated is not allowed, skip
        if ((event.state.consumed || !trackedEvents.contains(event.state))) {
            trackedEvents.add(event.state);
            MainThreadPoster.notifyOnMainThread("NativeAdVideoEventTrackingManager.trackVideoEvent", nativeAd,
                    new ResultCallback() {
                        @Override
                        public final void onResult(Object object) {
                            MediatedNativeAd nativeAd = (MediatedNativeAd) object;
                            // videoListener is read when the posted callback runs, not when the
                            // event is tracked.
                            nativeAd.videoListener.onVideoEvent(nativeAd, event);
                        }
                    });
        }
    }
}
