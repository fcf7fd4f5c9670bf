/*
 * Wraps one Android context, set once at construction and read directly through its
 * package-private final field.
 */
package unnamed;

import android.content.Context;

/**
 * Kept by AdMobNativeViewHelper for the context its native views are built in.
 */
public final class AdMobNativeViewContext {
    final Context context;

    public AdMobNativeViewContext(Context context) {
        this.context = context;
    }
}
