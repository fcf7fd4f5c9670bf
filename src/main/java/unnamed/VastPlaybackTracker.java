/*
 * A CountDownTimer that, once playback starts, polls the player position every 250 ms and sends
 * each fixed event and progress tracker whose offset has been passed. All offsets are computed
 * once in the constructor from the asset duration. sentUpTo is the single watermark that keeps any
 * event from being sent twice. Player error or completion stops the polling, and release does the
 * same for the host.
 */
package unnamed;

import android.os.CountDownTimer;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends the VAST playback events of a media asset: creativeView and start when playback begins,
 * the quartiles and the progress trackers as the position passes them. Events before the saved
 * position count as already sent.
 */
public final class VastPlaybackTracker extends CountDownTimer implements Releasable, VideoPlayer.VideoPlayerListener {
    private final VideoPlayer player;
    private final VideoImpressionManager impressionManager;
    private final VastTracker tracker;
    private final AdAsset asset;
    private final long duration;
    private final List<Long> offsets = new ArrayList<>();
    private final List<TrackingType> events = new ArrayList<>();
    private final List<Tracker> progress = new ArrayList<>();
    private final List<Long> progressOffsets = new ArrayList<>();
    private long sentUpTo;

    public VastPlaybackTracker(VideoPlayer player, VideoImpressionManager impressionManager, VastTracker tracker,
                              AdAsset asset, Long savedPositionMs) throws VastException {
        // Integer.MAX_VALUE ms is about 24.8 days, so in practice the timer runs until it is
        // cancelled.
        super(Integer.MAX_VALUE, 250L);
        this.player = player;
        this.impressionManager = impressionManager;
        this.tracker = tracker;
        this.asset = asset;
        this.duration = MediaUtils.getDuration(asset);
        this.add(0L, TrackingType.creativeView);
        this.add(0L, TrackingType.start);
        this.add(this.duration / 4, TrackingType.firstQuartile);
        this.add(this.duration / 2, TrackingType.midpoint);
        // The multiplication comes before the division, so a 29999 ms duration gives 22499 here
        // rather than 22497; for 30000 ms the quartiles are 7500, 15000 and 22500.
        this.add(this.duration * 3 / 4, TrackingType.thirdQuartile);
        for (Tracker progressTracker : VastUtil.getTrackers(asset, TrackingType.progress)) {
            String offset = progressTracker.params.get("offset");
            // Each offset string is turned into milliseconds using the duration. A missing offset
            // or a null parse result aborts construction with code 900, so one bad progress
            // tracker means no playback tracker is built.
            TimeOffset parsed = offset == null ? null : TimeOffset.parse(offset, this.duration);
            if (parsed == null) {
                throw new VastException(VastErrorCode.UNDEFINED_ERROR);
            }
            this.progress.add(progressTracker);
            this.progressOffsets.add(parsed.millis);
        }
        // Without a saved position the watermark is -1, so the events at 0 fire on the first
        // update. A restored 12000 skips creativeView, start and the first quartile of a 30000 ms
        // ad; a restored 0 also skips the two events at 0.
        this.sentUpTo = savedPositionMs == null ? -1L : savedPositionMs;
        // Registers for player callbacks; the timer itself starts only in onPlaybackStarted.
        player.addListener(this);
    }

    private void add(long offset, TrackingType event) {
        this.offsets.add(offset);
        this.events.add(event);
    }

    /** Sends what lies in (sentUpTo, position]; at start, what lies at 0. */
    private void sendUpTo(long position) {
        for (int i = 0; i < this.events.size(); i++) {
            long at = this.offsets.get(i);
            // The window is half-open, so an offset equal to the watermark counts as already sent.
            // The ping carries the current position, not the event's offset.
            if (at > this.sentUpTo && at <= position) {
                this.tracker.trackEvent(this.asset, this.events.get(i), position);
                // Only the fixed events reach the impression manager; progress trackers do not.
                this.impressionManager.onVideoEvent(this.events.get(i));
            }
        }
        for (int i = 0; i < this.progress.size(); i++) {
            long at = this.progressOffsets.get(i);
            if (at > this.sentUpTo && at <= position) {
                List<String> urls = new ArrayList<>();
                urls.add(this.progress.get(i).url);
                // Each progress tracker is sent on its own, with its single URL and the label
                // progress.
                this.tracker.track("progress", urls, this.asset, position);
            }
        }
        // The watermark never moves back, so seeking backward does not resend events already
        // passed.
        this.sentUpTo = Math.max(this.sentUpTo, position);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // The remaining time is ignored; the player's position drives everything.
        this.sendUpTo(this.player.getPosition());
    }

    @Override
    public final void onFinish() {
    }

    @Override
    public final void release() {
        this.cancel();
    }

    @Override
    public final void onPlayerReady(VideoPlayer videoPlayer) {
    }

    @Override
    public final void onPlayerError(VideoPlayer videoPlayer, PlayerException playerException) {
        this.cancel();
    }

    @Override
    public final void onPlaybackCompleted(VideoPlayer videoPlayer) {
        this.cancel();
    }

    /** Playback began. */
    @Override
    public final void onPlaybackStarted() {
        this.sendUpTo(this.player.getPosition());
        // Sends the events at 0 immediately, before the first 250 ms tick.
        this.start();
    }
}
