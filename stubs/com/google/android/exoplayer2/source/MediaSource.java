/* Stand-in for ExoPlayer 2's MediaSource (not served); plain, called members only. */
package com.google.android.exoplayer2.source;

public interface MediaSource {
}
