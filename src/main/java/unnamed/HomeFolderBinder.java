package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import toolkit.armeasure.translate.R;
import toolkit.armeasure.translate.activity.HomeFolderActivity;

public class HomeFolderBinder {
    /**
     * Looks up the activity's views and stores them on its fields. Call this after the content
     * view is set, otherwise every lookup returns null. A cast fails at run time if the layout
     * changes a view's type.
     */
    public static void bindViews(HomeFolderActivity activity){
        activity.adLayout = (RelativeLayout) activity.findViewById(R.id.adView);
        activity.newPlanButton = (ImageView) activity.findViewById(R.id.btn_newReacord);
        activity.createFolderButton = (ImageView) activity.findViewById(R.id.btn_CreatFolder);
        activity.titleText = (TextView) activity.findViewById(R.id.txtTitle);
        activity.menuIcon = (ImageView) activity.findViewById(R.id.img_icon);
        activity.renameLayout = (LinearLayout) activity.findViewById(R.id.lineRename);
        activity.exportLayout = (LinearLayout) activity.findViewById(R.id.lineExport);
        activity.moveToFolderLayout = (LinearLayout) activity.findViewById(R.id.lineMoveToFolder);
        activity.deleteLayout = (LinearLayout) activity.findViewById(R.id.linedelete);
        activity.plansHeader = (TextView) activity.findViewById(R.id.txtPlan);
    }
}
