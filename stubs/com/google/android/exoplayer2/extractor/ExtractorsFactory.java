/* Stand-in for ExoPlayer 2's ExtractorsFactory (not served); plain, called members only. */
package com.google.android.exoplayer2.extractor;

public interface ExtractorsFactory {
}
