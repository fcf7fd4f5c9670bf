package unnamed;

import android.content.Context;

/**
 * Kept by AdMobNativeViewHelper for the context its native views are built in.
 */
public final class NativeAdHelper {
    final Context context;

    public NativeAdHelper(Context context) {
        this.context = context;
    }
}
