/* Stand-in for ExoPlayer 2's FileDataSourceFactory (not served); plain, called members only. */
package com.google.android.exoplayer2.upstream;

public final class FileDataSourceFactory implements DataSource.Factory {
}
