/*
 * Reduces visibility to VISIBLE or INVISIBLE by whether the view and all of its ancestors are
 * shown, also counting window visibility. It stores the result in lastVisibility and calls the
 * listener after every callback, even when the value did not change.
 */
package com.adincube.sdk.l;

import android.content.Context;
import android.view.View;

/**
 * An empty child view put into a native ad's container: it follows the container's visibility
 * (lastVisibility, the last one seen) and tells its listener of each change.
 */
public class VisibilityTrackingView extends View {

	public interface OnVisibilityChangedListener {
		void onVisibilityChanged();
	}

	public int lastVisibility;
	public OnVisibilityChangedListener listener;

	public VisibilityTrackingView(Context context) {
		super(context);
		// Starts from the view's own flag, before it is attached to a window.
		this.lastVisibility = getVisibility();
	}

	@Override
	protected void onVisibilityChanged(View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);
		changed(isShown() ? View.VISIBLE : View.INVISIBLE);
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		// isShown alone can miss the window being hidden, so the window's visibility is checked
		// too.
		changed(visibility == View.VISIBLE && isShown() ? View.VISIBLE : View.INVISIBLE);
	}

	private void changed(int visibility) {
		this.lastVisibility = visibility;
		if (listener != null) listener.onVisibilityChanged();
	}
}
