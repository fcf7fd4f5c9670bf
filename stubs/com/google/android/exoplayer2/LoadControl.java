/* Stand-in for ExoPlayer 2's LoadControl (not served); plain, called members only. */
package com.google.android.exoplayer2;

public interface LoadControl {
}
