/* Stand-in for ExoPlayer 2's DataSource (not served); plain, called members only. */
package com.google.android.exoplayer2.upstream;

public interface DataSource {
    interface Factory {
    }
}
