/*
 * Plays a video through Android's MediaPlayer, which is created only when setSource runs from
 * CREATED and is destroyed by stop or release. Requests arriving before the player is ready are
 * stored, not applied: volume and surface while no player exists, and seek and start while the
 * state is CREATED, PREPARING or PREPARED. onPrepared moves the state to READY and then replays
 * the surface, seek and start in that order, so each replayed call takes its direct path. Surfaces
 * come from a SurfaceView holder's callbacks or through onSurfaceChanged, and MediaPlayer errors
 * and completion become the ERROR and COMPLETED states.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.Locale;

/**
 * Adapts MediaPlayer to the controller base class and listens for its preparation, error and
 * completion callbacks and for SurfaceHolder lifecycle events.
 */
@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public final class MediaPlayerPlayerController extends AbstractPlayerController implements
        MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener,
        SurfaceHolder.Callback {

    /**
     * Null before setSource and again after stop or release; several methods branch on this.
     */
    private MediaPlayer mediaPlayer = null;
    private SurfaceHolder surfaceHolder = null;
    /**
     * Last surface given to onSurfaceChanged, kept so onPrepared can attach it once the player
     * exists.
     */
    private Surface surface = null;
    private Uri uri = null;
    /**
     * Copied from MediaPlayer in onPrepared; the getters return it only from READY onward.
     */
    private int videoWidth = 0;
    private int videoHeight = 0;

    /**
     * Lorsque <code>true</code>, la surface doit être attachée au lecteur dès qu'il sera disponible.
     */
    private boolean surfacePending = false;
    /**
     * Lorsque <code>true</code>, la vidéo sera lancée automatiquement dès qu'elle sera prête.
     */
    private boolean startWhenPrepared = false;

    /**
     * Null means nothing pending; setSource applies it right after creating the player.
     */
    private Float pendingVolume = null;
    /**
     * Null means no seek is pending; onPrepared replays it.
     */
    private Long pendingSeekPosition = null;

    /**
     * Etat du lecteur vidéo (assuré par nous même)
     */
    private boolean playing = false;

    /**
     * Constructeur
     *
     * @param context le contexte
     */
    public MediaPlayerPlayerController(Context context) {
        super(context);
    }

    @Override
    public final void setVolume(float newVolume) {
        // In these methods any MediaPlayer failure, such as an IllegalStateException, moves the
        // controller to ERROR instead of reaching the caller.
        try {
            if (this.mediaPlayer == null) {
                this.pendingVolume = newVolume;
                return;
            }

            this.mediaPlayer.setVolume(newVolume, newVolume);
            this.pendingVolume = null;
        } catch (Throwable t) {
            this.changeStateToError(new PlayerException(this, this.uri, t));
        }
    }

    @Override
    public final void seekTo(long newPosition) {
        try {
            if (this.state.terminal) {
                return;
            } else if (this.state == PlayerState.CREATED
                    || this.state == PlayerState.PREPARING
                    || this.state == PlayerState.PREPARED) {
                // Only the last requested position is kept: seekTo(5000) then seekTo(8000) leaves
                // 8000 for onPrepared.
                this.pendingSeekPosition = newPosition;
                return;
            }

            if (this.mediaPlayer != null) {
                // MediaPlayer takes int milliseconds, so a position must fit an int to survive the
                // cast.
                this.mediaPlayer.seekTo((int) newPosition);
                this.pendingSeekPosition = null;
            }
        } catch (Throwable t) {
            this.changeStateToError(new PlayerException(this, this.uri, t));
        }
    }

    @Override
    public final void play() {
        try {
            if (this.state.terminal) {
                return;
            } else if (this.state == PlayerState.CREATED
                    || this.state == PlayerState.PREPARING
                    || this.state == PlayerState.PREPARED) {
                this.startWhenPrepared = true;
                return;
            }

            if (this.mediaPlayer != null) {
                // The state becomes PLAYING and stays there while paused, so the playing flag
                // records whether MediaPlayer is actually running.
                this.changeStateToPlaying();
                this.startWhenPrepared = false;
                this.mediaPlayer.start();
                this.playing = true;
            }
        } catch (Throwable t) {
            this.changeStateToError(new PlayerException(this, this.uri, t));
        }
    }

    @Override
    public final void pause() {
        try {
            if (this.state.terminal) {
                return;
            } else if (this.state == PlayerState.CREATED
                    || this.state == PlayerState.READY
                    || this.state == PlayerState.PREPARING
                    || this.state == PlayerState.PREPARED) {
                // READY is included because MediaPlayer has not been started yet; pausing there
                // only cancels a pending start.
                this.startWhenPrepared = false;
                return;
            }

            if (this.mediaPlayer != null) {
                this.mediaPlayer.pause();
                this.playing = false;
            }
        } catch (Throwable t) {
            this.changeStateToError(new PlayerException(this, this.uri, t));
        }
    }

    @Override
    public final boolean isPlaying() {
        if (this.state == PlayerState.PLAYING) {
            return this.playing;
        } else {
            return false;
        }
    }

    @Override
    public final void setSource(Uri videoUri) {
        try {
            if (this.state != PlayerState.CREATED) {
                return;
            }
            this.startPreparing();

            this.uri = videoUri;
            this.mediaPlayer = new MediaPlayer();
            // All three listeners are set before prepareAsync, so neither onPrepared nor onError
            // can fire before this object is registered.
            this.mediaPlayer.setDataSource(this.context, this.uri);
            this.mediaPlayer.setOnPreparedListener(this);
            this.mediaPlayer.setOnErrorListener(this);
            this.mediaPlayer.setOnCompletionListener(this);
            this.mediaPlayer.prepareAsync();
            // prepareAsync returns at once and onPrepared comes later; until then, PREPARED makes
            // play and seekTo store their requests.
            this.changeStateToPrepared();

            if (this.pendingVolume != null) {
                this.setVolume(this.pendingVolume);
            }
        } catch (Throwable t) {
            // videoUri is used because the failure may come before this.uri is assigned.
            this.changeStateToError(new PlayerException(this, videoUri, t));
        }
    }

    @Override
    public final void setSurfaceView(SurfaceView surfaceView) {
        this.surfaceHolder = surfaceView.getHolder();
        // The surface arrives later through surfaceCreated; release removes this callback.
        this.surfaceHolder.addCallback(this);
    }

    @Override
    public final void stop() {
        super.stop();

        try {
            this.releaseMediaPlayer();

            // Pending requests are cleared so a later player does not replay them; the stored
            // surface and surfacePending are kept.
            this.uri = null;
            this.startWhenPrepared = false;
            this.pendingVolume = null;
            this.pendingSeekPosition = null;
        } catch (Throwable t) {
            this.changeStateToError(new PlayerException(this, this.uri, t));
        }
    }

    @Override
    public final void release() {
        super.release();

        if (this.surfaceHolder != null) {
            this.surfaceHolder.removeCallback(this);
            this.surfaceHolder = null;
        }

        this.releaseMediaPlayer();
    }

    private void releaseMediaPlayer() {
        if (this.mediaPlayer != null) {
            try {
                // An IllegalStateException from reset or release is ignored, and the field is
                // cleared anyway, so later calls see no player.
                this.mediaPlayer.reset();
                this.mediaPlayer.release();
            } catch (IllegalStateException ignored) {
            }
            this.mediaPlayer = null;
        }
    }

    @Override
    public final long getPosition() {
        try {
            PlayerState playerState = this.state;
            // Without a player, outside PLAYING and COMPLETED, or on a failure, the position is 0;
            // failures are also logged and reported.
            if (this.mediaPlayer != null && (playerState == PlayerState.PLAYING || playerState == PlayerState.COMPLETED)) {
                return this.mediaPlayer.getCurrentPosition();
            } else {
                return 0;
            }
        } catch (Throwable t) {
            SdkLog.error("MediaPlayerPlayerController.getCurrentPosition", t);
            ErrorReportingHelper.reportErrorMessage("MediaPlayerPlayerController.getCurrentPosition", t);
            return 0;
        }
    }

    @Override
    public final int getVideoWidth() {
        if (this.state == PlayerState.READY
                || this.state == PlayerState.PLAYING
                || this.state == PlayerState.COMPLETED) {
            return this.videoWidth;
        } else {
            return 0;
        }
    }

    @Override
    public final int getVideoHeight() {
        if (this.state == PlayerState.READY
                || this.state == PlayerState.PLAYING
                || this.state == PlayerState.COMPLETED) {
            return this.videoHeight;
        } else {
            return 0;
        }
    }

    @Override
    public final String getName() {
        return "MediaPlayer";
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        try {
            this.surfacePending = true;

            this.onSurfaceChanged(holder.getSurface());
        } catch (Throwable t) {
            SdkLog.error("MediaPlayerPlayerController.surfaceCreated", t);
            ErrorReportingHelper.reportErrorMessage("MediaPlayerPlayerController.surfaceCreated", t);
        }
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        try {
            // Clearing the flag stops onPrepared from attaching a destroyed surface; with a player
            // present, the surface is detached at once.
            this.surfacePending = false;

            if (this.mediaPlayer != null) {
                this.onSurfaceChanged(null);
            }
        } catch (Throwable t) {
            SdkLog.error("MediaPlayerPlayerController.surfaceDestroyed", t);
            ErrorReportingHelper.reportErrorMessage("MediaPlayerPlayerController.surfaceDestroyed", t);
        }
    }

    /**
     * The surface is kept so onPrepared can attach it. surfacePending is true while a surface is
     * waiting for the player and false once attached.
     */
    @Override
    public final void onSurfaceChanged(Surface surface) {
        this.surface = surface;

        if (this.mediaPlayer != null) {
            this.mediaPlayer.setSurface(surface);
            this.surfacePending = false;
        } else {
            // Waiting for the mediaPlayer
            this.surfacePending = true;
        }
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        try {
            this.changeStateToReady();

            // Attaches a surface that arrived before the player existed.
            if (this.surfacePending) {
                this.onSurfaceChanged(this.surface);
            }
            // This runs after changeStateToReady, so seekTo sees READY and seeks instead of
            // storing the position again.
            if (this.pendingSeekPosition != null) {
                this.seekTo(this.pendingSeekPosition);
            }
            // The size is read only here; later size changes are not tracked.
            this.videoWidth = this.mediaPlayer.getVideoWidth();
            this.videoHeight = this.mediaPlayer.getVideoHeight();

            // For example, play called while PREPARED sets startWhenPrepared; here play finds
            // READY, moves to PLAYING and starts MediaPlayer.
            if (this.startWhenPrepared) {
                this.play();
            }
        } catch (Throwable t) {
            this.changeStateToError(new PlayerException(this, this.uri, t));
        }
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        try {
            // Locale.US keeps the digits in ASCII whatever the device locale: what 1 and extra 5
            // give "What: 1 - Extra: 5".
            String errorMessage = String.format(Locale.US, "What: %d - Extra: %d", what, extra);
            this.changeStateToError(new PlayerException(this, this.uri, errorMessage));

            // Returning false reports the error as unhandled, and per the Android API MediaPlayer
            // then also calls onCompletion.
            return false;
        } catch (Throwable t) {
            SdkLog.error("MediaPlayerPlayerController.onError", t);
            ErrorReportingHelper.reportErrorMessage("MediaPlayerPlayerController.onError", t);

            return false;
        }
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        try {
            // A failure here is only logged and reported; it is not turned into ERROR.
            this.changeStateToCompleted();
        } catch (Throwable t) {
            SdkLog.error("MediaPlayerPlayerController.onCompletion", t);
            ErrorReportingHelper.reportErrorMessage("MediaPlayerPlayerController.onCompletion", t);
        }
    }
}
