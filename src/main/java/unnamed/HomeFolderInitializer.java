/*
 * Prepares the home folder screen: it registers the activity with the application, makes a tap on
 * the overlay view hide the more menu, and creates the dialog. On first run only, judged by a
 * boolean in the private "PREFERENCE" shared preferences, it shows a tips dialog that can be
 * closed only through its close button, then stores the flag as false.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import toolkit.armeasure.translate.MainApplication;
import toolkit.armeasure.translate.R;
import toolkit.armeasure.translate.activity.HomeFolderActivity;

public class HomeFolderInitializer {
    /**
     * Registers the activity as current, wires the overlay view to hide the more menu, and
     * shows the tips dialog on first run only.
     */
    public static void initialize(final HomeFolderActivity activity){
        MainApplication.initActivity(activity);
        MainApplication.currentActivity = activity;
        activity.moreMenuLayout = activity.findViewById(R.id.lineShowMore);
        activity.menuOverlay = activity.findViewById(R.id.viewHiden);
        activity.menuOverlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.moreMenuLayout.setVisibility(View.GONE);
            }
        });

        // Assigned on every call, even when no tips are shown.
        activity.mDialog = new Dialog(activity);

        if (Boolean.valueOf(activity.getSharedPreferences(
                "PREFERENCE", Context.MODE_PRIVATE).getBoolean("isFirstRun", true)))
        {
            activity.mDialog.setContentView(R.layout.dialog_tips);
            activity.mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            View closeBtn = activity.mDialog.findViewById(R.id.imageView_close);
            closeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.mDialog.dismiss();
                }
            });
            // Back presses and outside taps do not dismiss it, so the close button listener is the
            // only way out.
            activity.mDialog.setCancelable(false);
            activity.mDialog.show();
            // commit writes synchronously, so the flag is stored before this method returns;
            // without this write the tips would appear on every launch.
            activity.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).edit()
                    .putBoolean("isFirstRun", false).commit();
        }
    }
}
