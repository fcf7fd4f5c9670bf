/* Stand-in for ExoPlayer 2's TrackSelector (not served); plain, called members only. */
package com.google.android.exoplayer2.trackselection;

public abstract class TrackSelector {
}
