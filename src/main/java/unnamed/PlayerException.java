/*
 * Both constructors capture the player's state and position at creation through record, so later
 * changes to the player do not show in the exception.
 */
package unnamed;

import android.net.Uri;

/** A video player failed on a media file; state and position are the player's before the error. */
public class PlayerException extends Exception {
    public final Object player;
    public final Uri uri;
    public PlayerState state;
    public long position;

    public PlayerException(Object player, Uri uri, Throwable cause) {
        super(cause);
        this.player = player;
        this.uri = uri;
        this.record();
    }

    public PlayerException(VideoPlayer player, Uri uri, String message) {
        super(message);
        this.player = player;
        this.uri = uri;
        this.record();
    }

    private void record() {
        // Only a VideoPlayer can be asked; any other object leaves state null and position 0.
        if (this.player instanceof VideoPlayer) {
            this.state = ((VideoPlayer) this.player).getPlayerState();
            this.position = ((VideoPlayer) this.player).getPosition();
        }
    }

    @Override
    public String toString() {
        // A state PLAYING and position 1200 print " [PLAYING at 1200 ms, " followed by the uri and
        // "]", the state by its constant name.
        return super.toString() + " [" + this.state + " at " + this.position + " ms, " + this.uri + "]";
    }
}
