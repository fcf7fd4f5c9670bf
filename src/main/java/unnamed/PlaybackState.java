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

    /** position: the number of native ads wanted. */
    public PlaybackState(int position) {
        this.position = position;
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
