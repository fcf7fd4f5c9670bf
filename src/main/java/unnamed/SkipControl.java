/*
 * Polls the player's position every 250 ms from the start of playback. Once the position reaches
 * the skip offset, it enables the container's close button and notifies both kinds of listener,
 * once. Player errors, completion and release stop the polling.
 */
package unnamed;

import android.os.CountDownTimer;

import java.util.HashSet;
import java.util.Set;

/**
 * Skip control of the video screen: the close button stays hidden until playback passes the skip
 * offset, then it is shown and the listeners are told.
 */
public final class SkipControl extends CountDownTimer implements Releasable, VideoPlayer.VideoPlayerListener {
    private final VideoPlayer player;
    private final com.adincube.sdk.f.FullscreenAdContainer container;
    /**
     * An offset of 0 or less leaves the close button enabled from the start, yet the first tick
     * still reports skip as available.
     */
    private final long skipOffsetMs;
    private final Set<Listener> listeners = new HashSet<>();
    private SkipControlListener controlsListener;
    private boolean skipAvailable;

    public SkipControl(VideoPlayer player, com.adincube.sdk.f.FullscreenAdContainer container, long skipOffsetMs) {
        // Integer.MAX_VALUE ms, about 24.8 days, keeps the countdown running until it is
        // cancelled; only its 250 ms ticks matter.
        super(Integer.MAX_VALUE, 250L);
        this.player = player;
        this.container = container;
        this.skipOffsetMs = skipOffsetMs;
        if (skipOffsetMs > 0) {
            container.setCloseButtonEnabled(false);
        }
        player.addListener(this);
    }

    public final void setListener(SkipControlListener listener) {
        this.controlsListener = listener;
    }

    public final void addListener(Listener listener) {
        this.listeners.add(listener);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Example: with offset 5000, a tick at position 4900 does nothing and the next tick at
        // 5150 fires, at most 250 ms late.
        if (!this.skipAvailable && this.player.getPosition() >= this.skipOffsetMs) {
            this.skipAvailable = true;
            // Cancelled first so that no later tick reaches this block again; skipAvailable guards
            // it as well.
            this.cancel();
            this.container.setCloseButtonEnabled(true);
            if (this.controlsListener != null) {
                this.controlsListener.onVisible();
            }
            for (Listener listener : this.listeners) {
                listener.onSkipAvailable();
            }
        }
    }

    @Override
    public final void onFinish() {
    }

    @Override
    public final void release() {
        this.cancel();
    }

    @Override
    public final void onPlayerReady(VideoPlayer player) {
    }

    @Override
    public final void onPlayerError(VideoPlayer player, PlayerException e) {
        this.cancel();
    }

    @Override
    public final void onPlaybackCompleted(VideoPlayer player) {
        this.cancel();
    }

    /** Playback began. */
    @Override
    public final void onPlaybackStarted() {
        if (!this.skipAvailable) {
            // Skipped once skip is available, so a restart of playback after that does not start
            // polling again.
            this.start();
        }
    }

    public interface Listener {
        void onSkipAvailable();
    }

    public interface SkipControlListener {
        void onVisible();
    }
}
