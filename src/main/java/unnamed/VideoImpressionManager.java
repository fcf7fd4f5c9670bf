package unnamed;

import android.os.CountDownTimer;

/**
 * Gère l'envoi d'impression selon le paramètre du tracking trouvé dans la Vast
 */
public final class VideoImpressionManager implements Releasable, VideoPlayer.VideoPlayerListener {

    /**
     * Boolean fields below are null until first read; the getters then compute and cache them.
     */
    private RtbAd ad;
    private String eventName;
    private long videoDuration;
    private long maxPosition;
    private Boolean impressionEvent;
    private Boolean timeOffsetEvent;

    private SkipControl skipControl = null;
    private VideoImpressionTimer countdownTimer = null;
    /**
     * Sends the impression once the skip control becomes available. It is registered only in
     * onPlaybackStarted, for the "skipoffset" event name.
     */
    private SkipControl.Listener skipListener = new SkipControl.Listener() {
        @Override
        public final void onSkipAvailable() {
            VideoImpressionManager.this.sendImpression();
        }
    };
    private AdDisplayer.ShownListener callback;

    public VideoImpressionManager(VideoPlayer player, SkipControl skipControl, RtbAd ad, String eventName,
                                  long videoDuration, long maxPosition, AdDisplayer.ShownListener callback) {
        this.ad = ad;
        this.eventName = eventName;
        this.videoDuration = videoDuration;
        this.maxPosition = maxPosition;
        this.skipControl = skipControl;
        this.callback = callback;

        // This is the only place the manager is added as a player listener, and only when videoDuration
        // is greater than maxPosition.
        if (videoDuration > maxPosition) {
            // Listen to the player progression data
            player.addListener(this);
        } // Otherwise, never send impression.
    }

    /**
     * @return Let the pre-computed value if the value is not null
     */
    private boolean isImpressionEvent() {
        if (impressionEvent == null) {
            impressionEvent = ("impression".equals(this.eventName));
        }
        return impressionEvent;
    }

    /**
     * @return Let the pre-computed value if the value is not null
     */
    private boolean isTimeOffsetEvent() {
        if (timeOffsetEvent == null) {
            // The result is cached on first call, so later calls do not parse again.
            timeOffsetEvent = TimeOffset.parse(this.eventName, this.videoDuration) != null;
        }
        return timeOffsetEvent;
    }

    private boolean isWaitingForEvent() {
        // True only when eventName is neither "impression" nor parseable by TimeOffset.
        return !isImpressionEvent() && !isTimeOffsetEvent();
    }

    /**
     * Envoie une impression et enlève la vue
     */
    public final void sendImpression() {
        this.callback.onShown(ad, true);
    }

    /**
     * Not needed
     */
    @Override
    public final void onPlayerReady(VideoPlayer videoPlayer) {
    }

    /**
     * Not needed
     */
    @Override
    public final void onPlayerError(VideoPlayer videoPlayer, PlayerException error) {
    }

    /**
     * Send an impression if waiting for an event
     */
    public final void onVideoEvent(TrackingType event) {
        // The event value must equal eventName exactly, case included.
        if ((isWaitingForEvent())
                && (event.value.equals(this.eventName))) {
            this.sendImpression();
        }
    }


    /**
     * Cancel timer
     */
    @Override
    public final void release() {
        // Only the time-offset path ever creates the timer. It stays null if onPlaybackStarted
        // did not start it.
        if (isTimeOffsetEvent()) {
            if (this.countdownTimer != null) {
                this.countdownTimer.cancel();
            }
        }
    }

    /**
     * Stop the timer and send the impression when the video is completed.
     */
    @Override
    public final void onPlaybackCompleted(VideoPlayer videoPlayer) {
        if (isTimeOffsetEvent()) {
            this.release(); // Stop timer
            this.sendImpression();
        }
    }

    /**
     * Schedule the impression or listen to event streams
     */
    @Override
    public final void onPlaybackStarted() {
        // Time to send the impression ?
        if (this.isImpressionEvent()) {
            this.sendImpression();
        } else if (this.isTimeOffsetEvent()) {
            TimeOffset impressionOffset = TimeOffset.parse(this.eventName, this.videoDuration);
            // Delay is the parsed offset minus the position already played (maxPosition). For
            // example, 5000 - 0 waits 5000 ms; an offset already passed counts at once.
            Long delay = impressionOffset.millis - this.maxPosition;
            if (delay > 0) {
                this.countdownTimer = new VideoImpressionTimer(delay);
                this.countdownTimer.start();
            } else {
                this.sendImpression();
            }
        } else if (this.isWaitingForEvent()) { // listening to stream
            if ("skipoffset".equals(this.eventName)) {
                this.skipControl.addListener(this.skipListener);
            }
        }
    }

    /**
     * Le timer envoyant un impression (interval of a T minus CountDownTimer)
     */
    final class VideoImpressionTimer extends CountDownTimer {

        public VideoImpressionTimer(long millisInFuture) {
            // It ticks every 250 ms, but only onFinish acts.
            super(millisInFuture, 250);
        }

        @Override
        public final void onFinish() {
            // Errors from sending are logged and reported rather than thrown out of the timer
            // callback.
            try {
                VideoImpressionManager.this.sendImpression();
            } catch (Throwable e) {
                String actionLabel = "VideoImpressionManager#VideoImpressionTimer.onFinish";
                ErrorReportingHelper.reportErrorForFormat(actionLabel, AdFormat.INTERSTITIAL, e);
                SdkLog.error(actionLabel, e);
            }
        }

        @Override
        public final void onTick(long millisUntilFinished) {
        }
    }
}
