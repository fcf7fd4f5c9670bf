package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;

/** An utility class converting from PX to DP and vice versa, along with other display settings */
public final class DisplayHelper {
    /**
     * Returns {@link DisplayMetrics} instance for the real size of the default display.
     * Below API 17 the metrics of the resources are returned.
     *
     * @param context application context
     * @return {@link DisplayMetrics} instance, or null if the display is not found
     */
    @SuppressWarnings("unchecked")
    @SuppressLint("NewApi")
    public static DisplayMetrics getRealDisplayMetrics(Context context) {
        // On API 17 and up the real size is returned, which includes the system bars.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            DisplayManager displayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
            // Display id 0 is the default display.
            Display display = displayManager.getDisplay(Display.DEFAULT_DISPLAY);
            if(display != null) {
                DisplayMetrics metrics = new DisplayMetrics();
                display.getRealMetrics(metrics);
                return metrics;
            }
            return null;
        }
        else {
            // These resource metrics may exclude the system bars, so the size can be smaller than
            // on API 17 and up.
            return context.getResources().getDisplayMetrics();
        }
    }

    /** Returns screen DP width */
    public static double getScreenWidthDp(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Uses resource metrics, not real ones. Example: 1080 px at density 2.625 gives about
        // 411.4 dp.
        return (double) metrics.widthPixels / metrics.density;
    }

    /** Returns screen DP height */
    public static double getScreenHeightDp(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return (double) metrics.heightPixels / metrics.density;
    }

    /** Returns Display Metrics density - scale factor between DP and PX */
    public static float getDensity(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.density;
    }

    /** Converts PX to DP */
    public static int pxToDp(Context context, int px) {
        int dp = px;
        // Zero and negative values are returned unchanged. Example: 100 px at density 3 is 33.33,
        // which rounds to 33.
        if(px > 0) {
            // convert PX to DP rounding fractional values to full numbers
            dp = Math.round(px / context.getResources().getDisplayMetrics().density);
        }
        return dp;
    }

    /** Whether the screen is on (interactive); true when there is no PowerManager */
    public static boolean isScreenOn(Context context) {
        android.os.PowerManager powerManager = (android.os.PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return powerManager == null || powerManager.isInteractive();
    }

    /** Converts DP to PX */
    public static int dpToPx(Context context, int dp) {
        // convert DP to PX rounding fractional values to full numbers
        // Unlike pxToDp, negative values are scaled too. Example: 10 dp at density 2.625 is 26.25,
        // which rounds to 26 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }
}
