/* Stand-in for ExoPlayer 2's ExoPlaybackException (not served); plain, called members only. */
package com.google.android.exoplayer2;

public final class ExoPlaybackException extends Exception {
}
