package unnamed;

import android.content.Context;
import android.support.annotation.Nullable;

/**
 * Picks ExoPlayer when the settings allow and its classes load, and MediaPlayer otherwise.
 */
public final class VideoPlayerFactory {

    private PlayerSettings settings = null;

    /**
     * Constructeur
     */
    public VideoPlayerFactory() {
        this(new PlayerSettings());
    }

    /**
     * Constructeur
     *
     * @param playerSettings les réglages pour le player
     */
    public VideoPlayerFactory(PlayerSettings playerSettings) {
        this.settings = playerSettings;
    }

    /**
     * Permet de créer un video player en s'assurant qu'il soit utilisable.
     *
     * @param context le contexte
     * @return une instance
     */
    public final VideoPlayer createPlayer(Context context) {
        VideoPlayer result = null;

        if (this.settings.useExoPlayer) {
            result = VideoPlayerFactory.createExoPlayer(context);
        }
        // Falls back when ExoPlayer is disabled or unavailable, so this method never returns null.
        if (result == null) {
            result = new MediaPlayerPlayerController(context);
        }

        SdkLog.info("Will display video content using player: %s", result.getName());

        return result;
    }

    @Nullable
    private static VideoPlayer createExoPlayer(Context context) {
        try {
            return new ExoPlayer2PlayerController(context);
        } catch (NoClassDefFoundError e) {
            return null;
        }
    }
}
