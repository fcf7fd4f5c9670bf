package com.adincube.sdk.l;

import android.content.Context;
import android.view.View;

/**
 * An empty child view put into a native ad's container: it follows the container's visibility
 * (a, the last one seen) and tells its listener (Er) of each change.
 */
public class d extends View {

	public interface a {
		void a();
	}

	public int a;
	public a Er;

	public d(Context context) {
		super(context);
		this.a = getVisibility();
	}

	@Override
	protected void onVisibilityChanged(View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);
		changed(isShown() ? View.VISIBLE : View.INVISIBLE);
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		changed(visibility == View.VISIBLE && isShown() ? View.VISIBLE : View.INVISIBLE);
	}

	private void changed(int visibility) {
		this.a = visibility;
		if (Er != null) Er.a();
	}
}
