/*
 * Only the two standard FrameLayout constructors, so the view can be created in code or inflated
 * from XML; all of its content comes from whoever adds the children.
 */
package com.adincube.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A view hosts place in their native ad layouts; the networks put their own media (cover or video) into it.
 */
public class NativeAdMediaView extends FrameLayout {

	public NativeAdMediaView(Context context) {
		super(context);
	}

	public NativeAdMediaView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
