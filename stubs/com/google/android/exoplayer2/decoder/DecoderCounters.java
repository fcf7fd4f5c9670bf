/* Stand-in for ExoPlayer 2's DecoderCounters (not served); plain, called members only. */
package com.google.android.exoplayer2.decoder;

public final class DecoderCounters {
}
