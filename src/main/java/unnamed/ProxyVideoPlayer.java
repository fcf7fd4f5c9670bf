package unnamed;

import android.content.Context;
import android.net.Uri;
import android.view.SurfaceView;
import android.view.TextureView;

import java.util.HashSet;
import java.util.Set;

/**
 * Remembers the last requested source, views, volume, position, listeners and play intent. This
 * lets createDelegate rebuild an equivalent player after release() has dropped the previous one.
 */
public final class ProxyVideoPlayer implements VideoPlayer {

    /**
     * Une fabrique utilisée pour créer un délégué pour la vidéo.
     */
    private VideoPlayerFactory factory = null;
    /**
     * Le délégué pour le lecteur vidéo.<br/>
     * Vaut <code>null</code> après {@link #release()}, jusqu'au prochain appel à {@link #createDelegate(Context)}.
     */
    private VideoPlayer delegate = null;
    /**
     * L'uri de la vidéo.
     */
    private Uri uri = null;
    /**
     * Une surface view sur laquelle afficher la vidéo.
     */
    private SurfaceView surfaceView = null;
    /**
     * Une texture view sur laquelle afficher la vidéo.
     */
    private TextureView textureView = null;
    /**
     * Taille en largeur de la vidéo initiale.
     */
    private int videoWidth = 0;
    /**
     * Taille en hauteur de la vidéo initiale.
     */
    private int videoHeight = 0;
    /**
     * Volume du lecteur vidéo.
     */
    private float volume = 1;
    /**
     * Position actuelle dans la lecture de la vidéo en millisecondes.
     */
    private long position = 0;
    /**
     * Lorsque <code>true</code>, la vidéo sera automatiquement lancée lorsqu'elle sera prête.
     */
    private boolean playWhenReady = false;
    private boolean started = false;
    /**
     * State of the last released delegate, reported until createDelegate runs again.
     */
    private PlayerState releasedState = PlayerState.PREPARING;
    /**
     * Listeners du player.
     */
    private Set<VideoPlayerListener> listeners = new HashSet<>();

    /**
     * Constructeur
     *
     * @param context le contexte
     * @param factory la fabrique de video player
     */
    public ProxyVideoPlayer(Context context, VideoPlayerFactory factory) {
        this.factory = factory;
        this.createDelegate(context);
    }

    @Override
    public final void setVolume(float volume) {
        this.volume = volume;

        if (this.delegate != null) {
            this.delegate.setVolume(volume);
        }
    }

    @Override
    public final void seekTo(long positionMs) {
        this.position = positionMs;

        if (this.delegate != null) {
            this.delegate.seekTo(positionMs);
            // The stored value is replaced by what the delegate reports. For the shown players
            // that is 0 unless PLAYING or COMPLETED.
            this.position = this.delegate.getPosition();
        }
    }

    /**
     * Crée le délégué s'il n'existe pas encore et lui applique l'état courant.
     */
    public final void createDelegate(Context context) {
        if (this.delegate != null) {
            return;
        }

        // The factory never returns null, so the calls below are safe to chain.
        this.delegate = this.factory.createPlayer(context);

        // Volume, listeners and view are applied before the source, so the new player has them
        // before preparation events.
        this.delegate.setVolume(this.volume);

        for (VideoPlayerListener videoPlayerListener : this.listeners) {
            this.delegate.addListener(videoPlayerListener);
        }
        if (this.surfaceView != null) {
            this.delegate.setSurfaceView(this.surfaceView);
        }
        if (this.textureView != null) {
            this.delegate.setTextureView(this.textureView);
        }
        if (this.uri != null) {
            this.delegate.setSource(this.uri);

            // Seek and play follow setSource so they target the new source. A position of 0 skips
            // the seek.
            if (this.position > 0) {
                this.delegate.seekTo(this.position);
            }

            if (this.playWhenReady) {
                this.delegate.play();
            }
        }
    }

    @Override
    public final void setSource(Uri videoUri) {
        this.uri = videoUri;

        if (this.delegate != null) {
            this.delegate.setSource(videoUri);
        }
    }

    @Override
    public final void setSurfaceView(SurfaceView surfaceView) {
        this.surfaceView = surfaceView;
        // Surface and texture views are exclusive. Setting one clears the other, so a recreated
        // delegate receives only the latest.
        this.textureView = null;
        if (this.delegate != null) {
            this.delegate.setSurfaceView(surfaceView);
        }
    }

    @Override
    public final void setTextureView(TextureView textureView) {
        this.surfaceView = null;
        this.textureView = textureView;
        if (this.delegate != null) {
            this.delegate.setTextureView(textureView);
        }
    }

    @Override
    public final void addListener(VideoPlayerListener videoPlayerListener) {
        // The set holds each listener once, so a repeat add is not replayed on recreation.
        this.listeners.add(videoPlayerListener);
        if (this.delegate != null) {
            this.delegate.addListener(videoPlayerListener);
        }
    }

    @Override
    public final void setPlayWhenReady(boolean playWhenReady) {
        // Changing the play intent discards the stored position.
        this.position = 0;
        this.playWhenReady = playWhenReady;
        if (this.delegate != null) {
            this.delegate.setPlayWhenReady(playWhenReady);
        }
    }

    @Override
    public final void release() {
        if (this.delegate != null) {
            this.position = this.delegate.getPosition();
            this.releasedState = this.delegate.getPlayerState();
            this.delegate.release();
        }
        // Until createDelegate runs again, calls only update the stored state.
        this.delegate = null;
    }

    @Override
    public final void stop() {
        this.uri = null;
        this.videoWidth = 0;
        this.videoHeight = 0;
        this.position = 0;
        this.playWhenReady = false;
        if (this.delegate != null) {
            this.delegate.stop();
        }
    }

    @Override
    public final PlayerState getPlayerState() {
        if (this.delegate != null) {
            return this.delegate.getPlayerState();
        } else {
            // With no delegate, the proxy reports the released one's state (PREPARING if none was
            // released), so a state saved after onPause still tells a completed video.
            return this.releasedState;
        }
    }

    @Override
    public final long getPosition() {
        if (this.delegate != null) {
            return this.delegate.getPosition();
        } else {
            // Released: the position kept for the next player, so a state saved after onPause
            // holds it.
            return this.position;
        }
    }

    @Override
    public final int getVideoWidth() {
        // 0 means unknown and is queried again. A non-zero width stays cached until stop().
        if (this.videoWidth == 0 && this.delegate != null) {
            this.videoWidth = this.delegate.getVideoWidth();
        }
        return this.videoWidth;
    }

    @Override
    public final int getVideoHeight() {
        if (this.videoHeight == 0 && this.delegate != null) {
            this.videoHeight = this.delegate.getVideoHeight();
        }
        return this.videoHeight;
    }

    @Override
    public final String getName() {
        if (this.delegate == null) {
            return "Proxy";
        } else {
            return this.delegate.getName();
        }
    }

    @Override
    public final void play() {
        this.playWhenReady = true;

        if (this.delegate != null) {
            this.delegate.play();
        }
    }

    @Override
    public final void pause() {
        this.playWhenReady = false;

        if (this.delegate != null) {
            this.delegate.pause();
        }
    }

    @Override
    public final boolean isPlaying() {
        if (this.delegate != null) {
            return this.delegate.isPlaying();
        } else {
            return false;
        }
    }
}
