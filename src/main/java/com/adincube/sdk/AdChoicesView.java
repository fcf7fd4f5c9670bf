/*
 * Adds nothing to FrameLayout but the two constructors needed to create it in code or to inflate
 * it from an XML layout.
 */
package com.adincube.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A view hosts place in their native ad layouts; the networks put their own ad choices icon into it.
 */
public class AdChoicesView extends FrameLayout {

	public AdChoicesView(Context context) {
		super(context);
	}

	public AdChoicesView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
