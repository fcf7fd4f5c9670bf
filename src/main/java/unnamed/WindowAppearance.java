/*
 * Reads an activity window's current fullscreen flag, title feature, system UI flags and bar
 * colours, each straight from the live Window.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

/** The look of an activity's window, for an ad activity shown over it. Null colours are undefined. */
public final class WindowAppearance {
    public static boolean isFullscreen(Activity activity) {
        // Tests only the FLAG_FULLSCREEN bit of the attribute flags; other flags set alongside do
        // not change the result.
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    public static boolean isTitleHidden(Activity activity) {
        return activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE);
    }

    public static int getSystemUiFlags(Activity activity) {
        return activity.getWindow().getDecorView().getSystemUiVisibility();
    }

    public static Integer getStatusBarColor(Activity activity) {
        // The bar colour getters exist from Lollipop on; below that null is returned, hence the
        // boxed Integer.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? activity.getWindow().getStatusBarColor() : null;
    }

    public static Integer getNavigationBarColor(Activity activity) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? activity.getWindow().getNavigationBarColor() : null;
    }
}
