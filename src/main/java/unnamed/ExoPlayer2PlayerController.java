/*
 * Plays a video through an ExoPlayer 2 SimpleExoPlayer and maps its callbacks onto the player
 * states kept by AbstractPlayerController. The constructor builds the player and registers this
 * object for both player events and video renderer events. setSource, honoured only from CREATED,
 * starts preparing and hands ExoPlayer a media source. Two callbacks then move the state forward:
 * the first non-null video input format turns PREPARING into PREPARED, and ExoPlayer reaching
 * STATE_READY lets startPlaybackIfReady promote PREPARED to READY, then to PLAYING when playback
 * was requested. STATE_ENDED marks completion, and player errors become PlayerException errors.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.Surface;
import android.view.SurfaceView;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.FileDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * Drives a SimpleExoPlayer behind the VideoPlayer contract and listens to its events; needs API
 * level 14 or later.
 */
@RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public final class ExoPlayer2PlayerController extends AbstractPlayerController implements VideoPlayer, ExoPlayer.EventListener, VideoRendererEventListener {

    /**
     * Created in the constructor and used by every method afterwards; release frees it and nothing
     * recreates it.
     */
    private SimpleExoPlayer exoPlayer = null;
    /**
     * Source given to setSource, kept only so error reports can name it.
     */
    private Uri uri = null;

    /**
     * Finds DefaultTrackSelector's Handler-taking constructor by reflection, so this still runs
     * when the linked library lacks it; the handler is bound to the main looper. Any lookup,
     * access or construction failure is swallowed and gives null.
     */
    @Nullable
    private static TrackSelector createTrackSelector() {
        TrackSelector result = null;
        try {
            Constructor<?> constructor = DefaultTrackSelector.class.getDeclaredConstructor(Handler.class);
            result = (TrackSelector) constructor.newInstance(new Handler(Looper.getMainLooper()));
        } catch (NoSuchMethodException | InstantiationException | IllegalAccessException | InvocationTargetException ignored) {
        }
        return result;
    }

    /**
     * Constructeur
     *
     * @param context le contexte
     */
    public ExoPlayer2PlayerController(Context context) {
        super(context);

        // A null result from the reflection path falls back to the no-argument constructor, so a
        // selector is always available.
        TrackSelector trackSelector = ExoPlayer2PlayerController.createTrackSelector();
        if (trackSelector == null) {
            trackSelector = new DefaultTrackSelector();
        }
        DefaultLoadControl loadControl = new DefaultLoadControl();

        // setVideoDebugListener supplies the video input format that detects the end of
        // preparation; addListener supplies state changes and errors.
        this.exoPlayer = ExoPlayerFactory.newSimpleInstance(this.context, trackSelector, loadControl);
        this.exoPlayer.addListener(this);
        this.exoPlayer.setVideoDebugListener(this);
    }

    @Override
    public final void setVolume(float volume) {
        this.exoPlayer.setVolume(volume);
    }

    @Override
    public final void seekTo(long position) {
        // Seeks are ignored once the state is terminal and otherwise go straight to ExoPlayer,
        // even before setSource.
        if (this.state.terminal) {
            return;
        }
        this.exoPlayer.seekTo(position);
    }

    @Override
    public final void setSource(Uri uri) {
        // Only the first call on a fresh controller takes effect; any later call is ignored.
        if (this.state != PlayerState.CREATED) {
            return;
        }

        // The state moves to PREPARING before the source is built, because
        // onVideoInputFormatChanged acts only in that state.
        this.startPreparing();

        this.uri = uri;
        DataSource.Factory dataSourceFactory;

        // The "file" scheme, or none (a plain local path), is read from local storage. Every other
        // scheme goes over HTTP with a "VideoSdk" user agent.
        if (uri.getScheme() == null || uri.getScheme().equals("file")) {
            dataSourceFactory = new FileDataSourceFactory();
        } else {
            String userAgent = Util.getUserAgent(this.context, "VideoSdk");
            dataSourceFactory = new DefaultHttpDataSourceFactory(userAgent);
        }
        ExtractorMediaSource mediaSource = new ExtractorMediaSource(
                uri, dataSourceFactory, new DefaultExtractorsFactory(), null, null
        );

        // Both flags reset position and state, so playback starts at the beginning of this source.
        this.exoPlayer.prepare(mediaSource, true, true);
    }

    @Override
    public final void setSurfaceView(SurfaceView surfaceView) {
        this.exoPlayer.setVideoSurfaceView(surfaceView);
    }

    @Override
    public final void release() {
        // The listener is removed before ExoPlayer is released, so callbacks fired during shutdown
        // never reach this controller.
        super.release();
        this.exoPlayer.removeListener(this);
        this.exoPlayer.release();
    }

    @Override
    protected final void onSurfaceChanged(Surface surface) {
        this.exoPlayer.setVideoSurface(surface);
    }

    @Override
    public final void stop() {
        super.stop();
        // Only playback intent is cleared; the ExoPlayer instance and its source stay alive until
        // release.
        this.exoPlayer.setPlayWhenReady(false);
    }

    @Override
    public final long getPosition() {
        // pause keeps the state at PLAYING, so a paused player still reports ExoPlayer's position;
        // after COMPLETED the duration is returned, and every other state gives 0.
        if (this.state == PlayerState.PLAYING) {
            return this.exoPlayer.getCurrentPosition();
        } else if (this.state == PlayerState.COMPLETED) {
            return this.exoPlayer.getDuration();
        } else {
            return 0;
        }
    }

    @Override
    public final int getVideoWidth() {
        if (this.state == PlayerState.READY
                || this.state == PlayerState.PLAYING
                || this.state == PlayerState.COMPLETED) {

            Format format = this.exoPlayer.getVideoFormat();
            // Width is scaled by the pixel aspect ratio to give the display width: 640 pixels at
            // ratio 1.5 gives 960, and floor drops any fraction.
            return (int) Math.floor(format.width * format.pixelWidthHeightRatio);
        } else {
            return 0;
        }
    }

    @Override
    public final int getVideoHeight() {
        if (this.state == PlayerState.READY
                || this.state == PlayerState.PLAYING
                || this.state == PlayerState.COMPLETED) {
            Format format = this.exoPlayer.getVideoFormat();
            return format.height;
        } else {
            return 0;
        }
    }

    @Override
    public final String getName() {
        return "ExoPlayer2";
    }

    @Override
    public final void play() {
        if (this.state.terminal) {
            return;
        }
        // The state becomes PLAYING as soon as play is requested, even while ExoPlayer is still
        // buffering.
        this.exoPlayer.setPlayWhenReady(true);
        this.changeStateToPlaying();
    }

    @Override
    public final void pause() {
        if (this.state.terminal) {
            return;
        }
        // The state stays PLAYING; isPlaying reads ExoPlayer's play-when-ready flag to tell paused
        // from playing.
        this.exoPlayer.setPlayWhenReady(false);
    }

    @Override
    public final boolean isPlaying() {
        return this.state == PlayerState.PLAYING && this.exoPlayer.getPlayWhenReady();
    }

    /**
     * Both callbacks that end preparation call this, so whichever arrives second completes the
     * move. For example, STATE_READY arriving first finds PREPARING and returns; the later format
     * change sets PREPARED, calls here, sees STATE_READY and moves to READY.
     */
    private void startPlaybackIfReady() {
        if (this.state != PlayerState.PREPARED) {
            return;
        }
        if (this.exoPlayer.getPlaybackState() == ExoPlayer.STATE_READY) {
            this.changeStateToReady();

            if (this.exoPlayer.getPlayWhenReady()) {
                this.changeStateToPlaying();
            }
        }
    }

    @Override
    public final void onPlayerError(ExoPlaybackException error) {
        // Exceptions from the state change are logged and reported instead of escaping into
        // ExoPlayer's listener dispatch.
        try {
            this.changeStateToError(new PlayerException(this, this.uri, error));
        } catch (Throwable t) {
            SdkLog.error("ExoPlayer2PlayerController.onPlayerError", t);
            ErrorReportingHelper.reportErrorMessage("ExoPlayer2PlayerController.onPlayerError", t);
        }
    }

    @Override
    public final void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public final void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        try {
            // Idle and buffering are ignored. STATE_READY can arrive many times, and
            // startPlaybackIfReady discards it outside PREPARED.
            if (playbackState == ExoPlayer.STATE_READY) {
                this.startPlaybackIfReady();
            }
            if (playbackState == ExoPlayer.STATE_ENDED) {
                this.changeStateToCompleted();
            }
        } catch (Throwable t) {
            SdkLog.error("ExoPlayer2PlayerController.onPlayerStateChanged", t);
            ErrorReportingHelper.reportErrorMessage("ExoPlayer2PlayerController.onPlayerStateChanged", t);
        }
    }

    @Override
    public final void onPositionDiscontinuity() {

    }

    @Override
    public final void onTimelineChanged(Timeline timeline, Object manifest) {

    }

    @Override
    public final void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    @Override
    public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    /**
     * Of the video renderer callbacks, only the input format change is used.
     */
    @Override
    public final void onVideoEnabled(DecoderCounters counters) {

    }

    @Override
    public final void onVideoDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs) {

    }

    @Override
    public final void onVideoInputFormatChanged(Format format) {
        try {
            // Format changes arriving outside PREPARING are ignored.
            if (this.state != PlayerState.PREPARING) {
                return;
            }
            if (format != null) {
                this.changeStateToPrepared();
                this.startPlaybackIfReady();
            }
        } catch (Throwable t) {
            SdkLog.error("ExoPlayer2PlayerController.onVideoInputFormatChanged", t);
            ErrorReportingHelper.reportErrorMessage("ExoPlayer2PlayerController.onVideoInputFormatChanged", t);
            // Only here does a failure also move the player to ERROR; otherwise preparation would
            // be left in PREPARING.
            this.changeStateToError(new PlayerException(this, this.uri, t));
        }
    }

    @Override
    public final void onDroppedFrames(int count, long elapsedMs) {

    }

    /**
     * Size changes are not tracked; the width and height getters read the current format on
     * demand.
     */
    @Override
    public final void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {

    }

    @Override
    public final void onRenderedFirstFrame(Surface surface) {

    }

    @Override
    public final void onVideoDisabled(DecoderCounters counters) {

    }
}
