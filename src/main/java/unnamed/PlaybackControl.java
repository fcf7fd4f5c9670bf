package unnamed;

/** A part of the video screen that holds resources until released. */
public interface PlaybackControl {
    void release();
}
