package unnamed;

import android.net.Uri;

/** A video player failed on a media file. */
public class PlayerException extends Exception {
    public final Object player;
    public final Uri uri;

    public PlayerException(Object player, Uri uri, Throwable cause) {
        super(cause);
        this.player = player;
        this.uri = uri;
    }
}
