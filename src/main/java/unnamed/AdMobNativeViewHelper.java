/*
 * Holds a context and a view context built from it. Its static step unwraps an SDK NativeAdView
 * from a container and puts the ad's content back into that container.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.google.android.gms.ads.formats.NativeAdView;

/**
 * AdMob SDK Network Native view helper
 */
public final class AdMobNativeViewHelper {

	AdMobNativeViewContext nativeAdHelper = null;
	Context context = null;

	public AdMobNativeViewHelper(Context context) {
		this.context = context;
		this.nativeAdHelper = new AdMobNativeViewContext(context);
	}

	static void removeNativeAdView(ViewGroup container) {
		NativeAdView view = ViewUtils.findChild(container, NativeAdView.class);
		if (view == null) {
			return;
		}
		container.removeView(view);
		// The wrapper's first child must be a ViewGroup. Its children move straight into the
		// container, replacing the wrapper.
		ViewUtils.moveChildren((ViewGroup) view.getChildAt(0), container);
		view.removeAllViews();
	}

}
