/* Stand-in for ExoPlayer 2's ExoPlayerFactory (not served); plain, called members only. */
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.TrackSelector;

/** The stand-in player never gets past idle: the library's setting keeps MediaPlayer in use. */
public final class ExoPlayerFactory {
    /**
     * Ignores all three arguments.
     */
    public static SimpleExoPlayer newSimpleInstance(Context context, TrackSelector trackSelector, LoadControl loadControl) {
        return new SimpleExoPlayer();
    }
}
