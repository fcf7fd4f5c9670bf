/* Stand-in for ExoPlayer 2's DefaultLoadControl (not served); plain, called members only. */
package com.google.android.exoplayer2;

public final class DefaultLoadControl implements LoadControl {
}
