/*
 * Looks up the views of the home folder screen by id and stores them in the activity's fields. It
 * must run after the activity has set its content view, because findViewById returns null before
 * then and those fields would stay null.
 */
package unnamed;

import toolkit.armeasure.translate.R;
import toolkit.armeasure.translate.activity.HomeFolderActivity;

public class HomeFolderBinder {
    public static void bindViews(HomeFolderActivity activity){
        activity.adLayout = activity.findViewById(R.id.adView);
        activity.newPlanButton = activity.findViewById(R.id.btn_newReacord);
        activity.createFolderButton = activity.findViewById(R.id.btn_CreatFolder);
        activity.titleText = activity.findViewById(R.id.txtTitle);
        activity.menuIcon = activity.findViewById(R.id.img_icon);
        activity.renameLayout = activity.findViewById(R.id.lineRename);
        activity.exportLayout = activity.findViewById(R.id.lineExport);
        activity.moveToFolderLayout = activity.findViewById(R.id.lineMoveToFolder);
        activity.deleteLayout = activity.findViewById(R.id.linedelete);
        activity.plansHeader = activity.findViewById(R.id.txtPlan);
    }
}
