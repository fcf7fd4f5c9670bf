/*
 * Tracks a video player's lifecycle state and its rendering Surface, for subclasses that drive a
 * real player. A TextureView supplies SurfaceTextures through setTextureView or the listener
 * callbacks. Each new texture is wrapped in a fresh Surface after the previous one is released,
 * and onSurfaceChanged hands the current Surface, or null, to the subclass. Subclasses advance the
 * state through the protected changeStateTo methods: the normal path is CREATED, PREPARING,
 * PREPARED, READY, PLAYING, while ERROR and COMPLETED can be entered from any non-terminal state.
 * Listeners hear about READY, PLAYING, ERROR and COMPLETED, and setPlayWhenReady and stop move the
 * state back.
 */
package unnamed;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.support.annotation.RequiresApi;
import android.view.Surface;
import android.view.TextureView;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

@RequiresApi(api = 14)
public abstract class AbstractPlayerController implements TextureView.SurfaceTextureListener, VideoPlayer {
   /**
    * A HashSet, so adding the same listener twice keeps one entry, and the order of notifications
    * is not defined.
    */
   private Set<VideoPlayerListener> listeners = new HashSet<>();
   Context context = null;
   PlayerState state;
   private SurfaceTexture surfaceTexture;
   private Surface surface;
   /**
    * Set true when a texture is first attached; the release steps in setSurfaceTexture and release
    * test it together with surface being non-null.
    */
   private boolean hasSurface;

   public AbstractPlayerController(Context context) {
      this.state = PlayerState.CREATED;
      this.surfaceTexture = null;
      this.surface = null;
      this.hasSurface = false;
      this.context = context;
   }

   /**
    * Returns early for the same texture, so the Surface is not rebuilt and the subclass is not
    * told twice. The old Surface is released before a new one is made, so at most one live Surface
    * is held.
    */
   private synchronized void setSurfaceTexture(SurfaceTexture surfaceTexture) {
      if (this.surfaceTexture == surfaceTexture) {
         return;
      }

      if (this.surface != null && this.hasSurface) {
         this.surface.release();
      }

      if (surfaceTexture != null) {
         this.surfaceTexture = surfaceTexture;
         this.hasSurface = true;
         this.surface = new Surface(surfaceTexture);
      } else {
         this.surfaceTexture = null;
         this.surface = null;
      }

      // Runs after the fields are updated, so the subclass sees the new Surface, or null after
      // detaching.
      this.onSurfaceChanged(this.surface);
   }

   /**
    * Registering first makes later availability and destruction callbacks arrive. A texture that
    * is already available is attached directly, because its availability callback has already
    * passed. Passing null detaches the current Surface.
    */
   public final void setTextureView(TextureView textureView) {
      if (textureView != null) {
         textureView.setSurfaceTextureListener(this);
         if (textureView.isAvailable()) {
            this.setSurfaceTexture(textureView.getSurfaceTexture());
         }
      } else {
         this.setSurfaceTexture(null);
      }
   }

   public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
      try {
         this.setSurfaceTexture(surface);
      } catch (Throwable e) {
         SdkLog.error("AbstractPlayerController.onSurfaceTextureAvailable", e);
         ErrorReportingHelper.reportErrorMessage("AbstractPlayerController.onSurfaceTextureAvailable", e);
      }

   }

   public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
   }

   /**
    * The Surface wrapping the texture is released and detached, and returning true lets TextureView
    * release the SurfaceTexture itself.
    */
   public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
      this.setSurfaceTexture(null);
      return true;
   }

   public void onSurfaceTextureUpdated(SurfaceTexture surface) {
   }

   protected abstract void onSurfaceChanged(Surface surface);

   public final void addListener(VideoPlayerListener listener) {
      this.listeners.add(listener);
   }

   /**
    * Only moves from CREATED, so repeated calls while preparing, or later, do nothing.
    */
   protected final void startPreparing() {
      if (this.state == PlayerState.CREATED) {
         this.setState(PlayerState.PREPARING);
      }
   }

   protected final void changeStateToPrepared() {
      if (this.state == PlayerState.PREPARING) {
         this.setState(PlayerState.PREPARED);
      }
   }

   /**
    * Entering READY is announced through onPlayerReady. A listener that throws is logged and
    * reported, and the remaining listeners still run.
    */
   protected final void changeStateToReady() {
      if (this.state != PlayerState.PREPARED) {
         return;
      }
      this.setState(PlayerState.READY);
      Iterator<VideoPlayerListener> iterator = this.listeners.iterator();
      while (iterator.hasNext()) {
         VideoPlayerListener listener = iterator.next();

         try {
            listener.onPlayerReady(this);
         } catch (Throwable e) {
            SdkLog.error("AbstractPlayerController.changeStateToReady", e);
            ErrorReportingHelper.reportErrorMessage("AbstractPlayerController.changeStateToReady", e);
         }
      }
   }

   /**
    * Entering PLAYING is announced through onPlaybackStarted, with the same per-listener isolation.
    */
   protected final void changeStateToPlaying() {
      if (this.state != PlayerState.READY) {
         return;
      }
      this.setState(PlayerState.PLAYING);
      Iterator<VideoPlayerListener> iterator = this.listeners.iterator();
      while (iterator.hasNext()) {
         VideoPlayerListener listener = iterator.next();

         try {
            listener.onPlaybackStarted();
         } catch (Throwable e) {
            SdkLog.error("AbstractPlayerController.changeStateToPlaying", e);
            ErrorReportingHelper.reportErrorMessage("AbstractPlayerController.changeStateToPlaying", e);
         }
      }
   }

   /**
    * Skipped when the current state is marked terminal; otherwise ERROR is entered from any state
    * and each listener gets onPlayerError, with failures isolated per listener.
    */
   protected final void changeStateToError(PlayerException error) {
      if (this.state.terminal) {
         return;
      }
      SdkLog.error("Player did fail with error:\n%s", error);
      this.setState(PlayerState.ERROR);
      Iterator<VideoPlayerListener> iterator = this.listeners.iterator();
      while (iterator.hasNext()) {
         VideoPlayerListener listener = iterator.next();

         try {
            listener.onPlayerError(this, error);
         } catch (Throwable e) {
            SdkLog.error("AbstractPlayerController.changeStateToError", e);
            ErrorReportingHelper.reportErrorMessage("AbstractPlayerController.changeStateToError", e);
         }
      }
   }

   /**
    * Same guard as changeStateToError: ignored in a terminal state, otherwise COMPLETED is set and
    * each listener gets onPlaybackCompleted.
    */
   protected final void changeStateToCompleted() {
      if (this.state.terminal) {
         return;
      }
      this.setState(PlayerState.COMPLETED);
      Iterator<VideoPlayerListener> iterator = this.listeners.iterator();
      while (iterator.hasNext()) {
         VideoPlayerListener listener = iterator.next();

         try {
            listener.onPlaybackCompleted(this);
         } catch (Throwable e) {
            SdkLog.error("AbstractPlayerController.changeStateToCompleted", e);
            ErrorReportingHelper.reportErrorMessage("AbstractPlayerController.changeStateToCompleted", e);
         }
      }
   }

   public final PlayerState getPlayerState() {
      return this.state;
   }

   /**
    * The subclass is handed null before the Surface is released, so the player stops drawing into
    * it first. Clearing listeners stops later notifications; the state is left unchanged.
    */
   public void release() {
      Surface surface = this.surface;
      if (surface != null && this.hasSurface) {
         this.onSurfaceChanged(null);
         surface.release();
      }

      this.listeners.clear();
   }

   /**
    * Only acts from PLAYING or COMPLETED. Forcing READY first means a later changeStateToPlaying
    * passes its READY check after the rewind to 0; in other states nothing happens.
    */
   public final void setPlayWhenReady(boolean playWhenReady) {
      if (this.state == PlayerState.PLAYING || this.state == PlayerState.COMPLETED) {
         this.setState(PlayerState.READY);
         this.pause();
         this.seekTo(0L);
         if (playWhenReady) {
            this.play();
         }
      }
   }

   /**
    * Returns to CREATED from any state but ERROR, which lets startPreparing run again; ERROR stays
    * fixed.
    */
   public void stop() {
      if (this.state == PlayerState.ERROR) {
         return;
      }
      this.setState(PlayerState.CREATED);
   }

   /**
    * Plain assignment with no notification; the changeStateTo methods notify listeners themselves.
    */
   private void setState(PlayerState state) {
      this.state = state;
   }
}
