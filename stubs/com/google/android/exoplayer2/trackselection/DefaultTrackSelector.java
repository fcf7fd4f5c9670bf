/* Stand-in for ExoPlayer 2's DefaultTrackSelector (not served); plain, called members only. */
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector extends TrackSelector {
}
