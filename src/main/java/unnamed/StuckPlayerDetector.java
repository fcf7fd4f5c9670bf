package unnamed;

import android.os.CountDownTimer;

/**
 * Ticks once per second. The Integer.MAX_VALUE ms total is about 24.8 days, so in practice it only stops
 * through cancel.
 */
public final class StuckPlayerDetector extends CountDownTimer implements Releasable,
        VideoPlayer.VideoPlayerListener {
    private long threshold;
    private Long lastStall;
    private long lastPosition = 0L;
    private boolean completed;
    private com.adincube.sdk.f.FullscreenAdContainer container;
    private VideoPlayer player;

    public StuckPlayerDetector(VideoPlayer player, com.adincube.sdk.f.FullscreenAdContainer container, long threshold) {
        super(Integer.MAX_VALUE, 1000L);
        this.container = container;
        this.player = player;
        this.threshold = threshold;
        this.player.addListener(this);
    }

    public final boolean isCompleted() {
        return this.completed;
    }

    public final boolean isStuck() {
        if (this.lastStall == null) {
            return false;
        } else if (!this.player.isPlaying()) {
            return false;
        } else {
            return this.lastStall > this.threshold;
        }
    }

    public final void release() {
        this.cancel();
    }

    public final void onFinish() {
    }

    /**
     * Playback should advance 1000 ms per tick, so lastStall is the drift from that. For example,
     * 5000 to 5000 gives 1000, and 5000 to 6000 gives 0. A drift above threshold calls
     * container.setCloseButtonEnabled(true).
     */
    public final void onTick(long millisUntilFinished) {
        try {
            if (this.player.isPlaying()) {
                long position = this.player.getPosition();
                this.lastStall = Math.abs(position - 1000L - this.lastPosition);
                if (this.isStuck()) {
                    this.container.setCloseButtonEnabled(true);
                }
            }

            // Refreshed even while not playing, so resuming is not measured against a stale
            // position.
            this.lastPosition = this.player.getPosition();
        } catch (Throwable e) {
            SdkLog.error("StuckMediaPlayerDetector.onTick()", e);
        }

    }

    public final void onPlayerReady(VideoPlayer player) {
    }

    public final void onPlaybackCompleted(VideoPlayer player) {
        this.completed = true;
        this.cancel();
    }

    /**
     * The controller fires onPlaybackStarted on entering PLAYING, so checks start there. They stop
     * on completion or error.
     */
    public final void onPlaybackStarted() {
        this.start();
    }

    public final void onPlayerError(VideoPlayer player, PlayerException playerException) {
        this.cancel();
    }
}
