/* Stand-in for ExoPlayer 2's DefaultExtractorsFactory (not served); plain, called members only. */
package com.google.android.exoplayer2.extractor;

public final class DefaultExtractorsFactory implements ExtractorsFactory {
}
