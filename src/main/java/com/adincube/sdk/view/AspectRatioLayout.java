/*
 * Overrides measurement only when aspectRatio is positive, forcing an exact width and height on
 * the children; otherwise FrameLayout measures as usual.
 */
package com.adincube.sdk.view;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Holds a native ad's media: as wide as it may be (at most maxWidth, when set), and as high as the
 * media's aspect ratio asks (at most maxHeight, when set).
 */
public class AspectRatioLayout extends FrameLayout {

	public int maxWidth;
	public int maxHeight;
	/** Width over height; 0 leaves the height to the layout. */
	public double aspectRatio;

	public AspectRatioLayout(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (aspectRatio > 0) {
			int width = MeasureSpec.getSize(widthMeasureSpec);
			if (maxWidth > 0 && width > maxWidth) width = maxWidth;
			// For example, a width of 1000 capped by maxWidth 800 with ratio 1.6 gives a height of
			// 500. A maxHeight of 400 would cut it to 400 and break the ratio.
			int height = (int) (width / aspectRatio);
			if (maxHeight > 0 && height > maxHeight) height = maxHeight;
			widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
