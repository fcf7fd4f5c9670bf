/* Stand-in for ExoPlayer 2's Timeline (not served); plain, called members only. */
package com.google.android.exoplayer2;

public abstract class Timeline {
}
