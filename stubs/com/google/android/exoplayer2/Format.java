/* Stand-in for ExoPlayer 2's Format (not served); plain, called members only. */
package com.google.android.exoplayer2;

public final class Format {
    /**
     * Mutable here, unlike the library's final fields.
     */
    public int width;
    public int height;
    public float pixelWidthHeightRatio = 1f;
}
