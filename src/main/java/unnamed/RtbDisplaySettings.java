/*
 * Per-ad display options that the library's own ad activity reads; the interstitial adapter fills
 * closeDelay, startMuted and impressionEvent from the ad's config and leaves the rest at these
 * defaults.
 */
package unnamed;

/** Display settings of an ad the library shows itself. */
public class RtbDisplaySettings {
    /** ExoPlayer is tried only when true; it is not bundled, so MediaPlayer plays by default. */
    public boolean useExoPlayer = false;
    /**
     * Stays false unless the config's "sm" flag is true.
     */
    public boolean startMuted = false;
    /** Drift in ms past which the player counts as stuck and the close button is shown. */
    public long stuckPlayerDetection = 3000L;
    /** Share of the duration past which a player error no longer counts as a media-file error. */
    public double completionRatio = 0.9;
    /** Ms before an HTML ad can be closed; null for at once. */
    public Long closeDelay;
    /** When a video counts as seen: "impression", a clock or % offset, "skipoffset" or a VAST event. */
    public String impressionEvent = "impression";
}
