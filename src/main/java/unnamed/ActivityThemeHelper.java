package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/** Class to initialize fullscreen attributes from extras. */
public final class ActivityThemeHelper {
    /** Activity set in constructor */
    private Activity activity = null;

    /** Constructor with activity initialization */
    public ActivityThemeHelper(Context context) {
        // Any other Context leaves activity null, and the instance methods then fail on it. Pass
        // an Activity.
        if(context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }

    /** Retrieve the status bar height in pixels */
    public static int getStatusBarHeightInPixels(Context context) {
        try {
            int height = 0;
            // Looks the platform dimension up by name. An id of 0 means it was not found.
            int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                height = context.getResources().getDimensionPixelSize(resourceId);
            }
            return height;
        }
        catch(Throwable t) {
            SdkLog.error("ActivityThemeHelper.getStatusBarHeightInPixels", t);
            ErrorReportingHelper.reportErrorMessage("ActivityThemeHelper.getStatusBarHeightInPixels", t);
            // 0 is also returned on failure, the same value as a missing resource.
            return 0;
        }
    }

    /** This method is used to add specific settings extras to the intent. It
     * populates the result with fullscreen and color information so it
     * can be applied to the child activity
     */
    public final void addWindowAppearanceExtras(Intent intent) {
        // set full screen flags
        intent.putExtra("fs",  WindowAppearance.isFullscreen(activity));
        // The keys "fs", "wt", "suf", "sbc" and "snc" must match the ones read in applyWindowFlags
        // and applySystemUiVisibility.
        intent.putExtra("wt",  WindowAppearance.isTitleHidden(activity));
        intent.putExtra("suf", WindowAppearance.getSystemUiFlags(activity));

        // set status bar color if defined
        Integer statusBarColor = WindowAppearance.getStatusBarColor(activity);
        // Added only when defined, so the receiver can use containsKey to tell a missing colour
        // from a set one.
        if(statusBarColor != null) {
            intent.putExtra("sbc", statusBarColor);
        }

        // set navigation bar color if defined
        Integer navigationBarColor = WindowAppearance.getNavigationBarColor(activity);
        if(navigationBarColor != null) {
            intent.putExtra("snc", navigationBarColor);
        }
    }

    /** Apply window flags to the activity and thus setup the full screen presentation */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public final void applyWindowFlags(Bundle extras) {
        // keep screen on
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // request window title to be hidden
        if(extras.containsKey("wt") && extras.getBoolean("wt")) {
            // requestWindowFeature must be called before the content view is set, so call
            // applyWindowFlags before setContentView.
            activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }

        // apply window flags to make the activity full screen
        if(extras.containsKey("fs") && extras.getBoolean("fs")) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        // apply color definition for activity
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Without this flag the window ignores the bar colours set below.
            if (extras.containsKey("sbc") || extras.containsKey("snc")) {
                activity.getWindow().addFlags(
                        WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }

            // set status bar color
            if (extras.containsKey("sbc")) {
                activity.getWindow().setStatusBarColor(extras.getInt("sbc"));
            }

            // set navigation bar color
            if (extras.containsKey("snc")) {
                activity.getWindow().setNavigationBarColor(extras.getInt("snc"));
            }
        }
    }

    /** Apply the stored system UI visibility flags to the activity window */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public final void applySystemUiVisibility(Bundle extras) {
        // set system ui visibility
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && extras.containsKey("suf")) {
            int uiFlags = extras.getInt("suf");

            // replace immersive by immersive sticky
            if((uiFlags & View.SYSTEM_UI_FLAG_IMMERSIVE) != 0) {
                uiFlags &= ~View.SYSTEM_UI_FLAG_IMMERSIVE;
                uiFlags |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            }

            // Applied to the decor view, which holds the window's system UI visibility.
            activity.getWindow().getDecorView().setSystemUiVisibility(uiFlags);
        }
    }
}
