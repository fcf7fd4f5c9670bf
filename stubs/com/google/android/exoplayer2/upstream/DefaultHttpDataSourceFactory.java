/* Stand-in for ExoPlayer 2's DefaultHttpDataSourceFactory (not served); plain, called members only. */
package com.google.android.exoplayer2.upstream;

public final class DefaultHttpDataSourceFactory implements DataSource.Factory {
    /**
     * The user agent is ignored in this stub, unlike ExoPlayer's factory, which sends it with each
     * request.
     */
    public DefaultHttpDataSourceFactory(String userAgent) {
    }
}
