package unnamed;

import android.os.CountDownTimer;

/**
 * Gère l'envoi d'impression selon le paramètre du tracking trouvé dans la Vast
 */
public final class VideoImpressionManager implements Releasable, VideoPlayer.VideoPlayerListener {

    /**
     * Boolean fields below are null until first read; the getters then compute and cache them.
     */
    private RtbAd adData;
    private String eventName;
    private long offset;
    private long duration;
    private Boolean impressionEvent;
    private Boolean hasImpressionData;

    private AdControls eventBus = null;
    private VideoImpressionTimer countdownTimer = null;
    /**
     * Sends the impression once the skip control becomes available. It is registered only in
     * onPlaybackStarted, for the "skipoffset" event name.
     */
    private AdControls.Listener skipListener = new AdControls.Listener() {
        @Override
        public final void onSkipAvailable() {
            VideoImpressionManager.this.sendImpression();
        }
    };
    private AdDisplayer.HideListener callback;

    public VideoImpressionManager(VideoPlayer player, AdControls controls, RtbAd ad, String event,
                                  long offset, long duration, AdDisplayer.HideListener callback) {
        this.adData = ad;
        this.eventName = event;
        this.offset = offset;
        this.duration = duration;
        this.eventBus = controls;
        this.callback = callback;

        // This is the only place the manager is added as a player listener, and only when offset
        // is greater than duration.
        if (offset > duration) {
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
    private boolean hasTrackingData() {
        if (hasImpressionData == null) {
            // The result is cached on first call, so later calls do not parse again.
            hasImpressionData = TimeOffset.parse(this.eventName, this.offset) != null;
        }
        return hasImpressionData;
    }

    private boolean isWaitingForEvent() {
        // True only when eventName is neither "impression" nor parseable by TimeOffset.
        return !isImpressionEvent() && !hasTrackingData();
    }

    /**
     * Envoie une impression et enlève la vue
     */
    public final void sendImpression() {
        this.callback.onHide(adData, true);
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
        // Only the tracking-data path ever creates the timer. It stays null if onPlaybackStarted
        // did not start it.
        if (hasTrackingData()) {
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
        if (hasTrackingData()) {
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
        } else if (this.hasTrackingData()) {
            TimeOffset of = TimeOffset.parse(this.eventName, this.offset);
            // Delay is the parsed offset minus the position already played (duration). For
            // example, 5000 - 0 waits 5000 ms; an offset already passed counts at once.
            Long in = of.millis - this.duration;
            if (in > 0) {
                this.countdownTimer = new VideoImpressionTimer(in);
                this.countdownTimer.start();
            } else {
                this.sendImpression();
            }
        } else if (this.isWaitingForEvent()) { // listening to stream
            if ("skipoffset".equals(this.eventName)) {
                this.eventBus.addListener(this.skipListener);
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
