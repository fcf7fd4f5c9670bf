/* Stand-in for ExoPlayer 2's TrackGroupArray (not served); plain, called members only. */
package com.google.android.exoplayer2.source;

public final class TrackGroupArray {
}
