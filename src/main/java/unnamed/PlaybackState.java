package unnamed;

/**
 * Read-only snapshot; nothing in this class assigns the fields, so they keep Java defaults.
 */
public class PlaybackState {

    private int position;

    private boolean muted;

    private boolean paused;

    public PlaybackState() {
    }

    /**
     * position: the number of native ads wanted. The host's layouts show the ads with a
     * NativeAdMediaView (muted) and an icon view (paused), which some networks require.
     */
    public PlaybackState(int position) {
        this.position = position;
        this.muted = true;
        this.paused = true;
    }

    public int getPosition() {
        return this.position;
    }

    public boolean isMuted() {
        return this.muted;
    }

    public boolean isPaused() {
        return this.paused;
    }
}
