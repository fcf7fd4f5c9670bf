package unnamed;

import android.net.Uri;
import android.view.SurfaceView;
import android.view.TextureView;

/**
 * Common contract for the ExoPlayer, MediaPlayer and proxy players. All share the PlayerState
 * lifecycle driven through setSource, play and stop.
 */
public interface VideoPlayer extends Releasable {

    /**
     * Permet de définir le volume de lecture.
     *
     * @param volume coef de volume
     */
    void setVolume(float volume);

    /**
     * Position in milliseconds. Requests made in a terminal state are ignored by the shown
     * implementations.
     */
    void seekTo(long position);

    /**
     * Permet de définir l'URi de la vidéo à lancer.
     *
     * @param videoUri l'uri
     */
    void setSource(Uri videoUri);

    /**
     * Permet de définir la SurfaceView permettant d'afficher la vidéo.
     *
     * @param surfaceView une surface view
     */
    void setSurfaceView(SurfaceView surfaceView);

    /**
     * Permet de définir la TextureView permettant d'afficher la vidéo.
     *
     * @param textureView une texture view
     */
    void setTextureView(TextureView textureView);

    /**
     * Permet de définir le listener  de la vidéo.
     *
     * @param videoPlayerListener le listener
     */
    void addListener(VideoPlayerListener videoPlayerListener);

    /**
     * Permet de définir si la vidéo doit être lancée automatiquement dès qu'elle est prête ou non.
     *
     * @param playWhenReady <code>true</code> si la vidéo doit être lancée automatiquement
     */
    void setPlayWhenReady(boolean playWhenReady);

    /**
     * Permet d'arrêter la lecture du player.
     */
    void stop();

    /**
     * Retourne l'état de ce lecteur vidéo.
     *
     * @return un état valide
     */
    PlayerState getPlayerState();

    /**
     * In the shown players, 0 outside PLAYING and COMPLETED.
     */
    long getPosition();

    /**
     * 0 until the player reaches READY.
     */
    int getVideoWidth();

    int getVideoHeight();

    /**
     * Retourne le nom du player, utilisé à des fins de log.
     *
     * @return une chaine de caractères correspondant au nom du player.
     */
    String getName();

    void play();

    void pause();

    /**
     * True only in PLAYING with playback not paused.
     */
    boolean isPlaying();

    /**
     * Callbacks fired on player state transitions.
     */
    interface VideoPlayerListener {

        /**
         * Méthode à invoquer lorsque l'état du lecteur atteint
         * {@link PlayerState#READY}
         *
         * @param videoPlayer le lecteur lié.
         */
        void onPlayerReady(VideoPlayer videoPlayer);

        /**
         * Méthode à invoquer lorsque l'état du lecteur atteint
         * {@link PlayerState#ERROR}
         *
         * @param videoPlayer    le lecteur lié.
         * @param playerException l'erreur du joueur
         */
        void onPlayerError(VideoPlayer videoPlayer, PlayerException playerException);

        /**
         * Méthode à invoquer lorsque l'état du lecteur atteint
         * {@link PlayerState#COMPLETED}
         *
         * @param videoPlayer le lecteur
         */
        void onPlaybackCompleted(VideoPlayer videoPlayer);

        /**
         * Méthode à invoquer lorsque l'état du lecteur atteint
         * {@link PlayerState#PLAYING}
         */
        void onPlaybackStarted();
    }
}
