/* Stand-in for ExoPlayer 2's SimpleExoPlayer (not served); plain, called members only. */
package com.google.android.exoplayer2;

import android.view.Surface;
import android.view.SurfaceView;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

import java.util.ArrayList;
import java.util.List;

/** Keeps what it is given; it decodes nothing, so it stays in STATE_IDLE. */
public class SimpleExoPlayer {
    private final List<ExoPlayer.EventListener> listeners = new ArrayList<>();
    private boolean playWhenReady;
    private long position;

    public void addListener(ExoPlayer.EventListener listener) {
        this.listeners.add(listener);
    }

    public void removeListener(ExoPlayer.EventListener listener) {
        this.listeners.remove(listener);
    }

    public void setVideoDebugListener(VideoRendererEventListener listener) {
    }

    public void setVolume(float volume) {
    }

    public void seekTo(long positionMs) {
        this.position = positionMs;
    }

    /**
     * Ignores the source: unlike the library, nothing loads and no listener is called.
     */
    public void prepare(MediaSource source, boolean resetPosition, boolean resetState) {
    }

    public void setVideoSurfaceView(SurfaceView view) {
    }

    public void setVideoSurface(Surface surface) {
    }

    public void release() {
        this.listeners.clear();
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    public boolean getPlayWhenReady() {
        return this.playWhenReady;
    }

    public long getCurrentPosition() {
        return this.position;
    }

    /**
     * Always 0, where the library gives C.TIME_UNSET for an unknown duration.
     */
    public long getDuration() {
        return 0L;
    }

    public Format getVideoFormat() {
        return null;
    }

    public int getPlaybackState() {
        return ExoPlayer.STATE_IDLE;
    }
}
