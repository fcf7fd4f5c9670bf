/*
 * Attaches click handlers to the views of a HomeFolderActivity and drives two dialogs, both shown
 * in the activity's shared mDialog. One dialog picks a folder to move the selected plan into, and
 * the other takes a name. Fields on the activity carry state between the steps: folderSelected
 * chooses between selectedFolder and selectedPlan, and movingPlan tells the name dialog that a new
 * folder should also receive the selected plan. Every change is saved through MeasureFileStore and
 * then followed by reloadData.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;

import toolkit.armeasure.translate.R;
import toolkit.armeasure.translate.activity.HomeFolderActivity;

/**
 * Wires the home screen's actions, as PlanListNew does for its own: new measurement, create
 * folder, and the "more" panel's rename, export, move and delete.
 */
public class FolderController {

    /**
     * Each view field used here must already be set, or setting its listener throws a
     * NullPointerException.
     */
    public static void bindListeners(final HomeFolderActivity activity) {
        activity.setupToolbar();
        activity.newPlanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.requestPermissions();
            }
        });
        activity.createFolderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset so that a create started here never moves a plan, even if a name dialog
                // opened from the move dialog was cancelled with the flag still set.
                activity.movingPlan = false;
                showNameDialog(activity, "");
            }
        });
        activity.renameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing the current name makes the dialog a rename. An item whose name is empty
                // would open the create path instead.
                showNameDialog(activity, activity.folderSelected ? activity.selectedFolder.name : activity.selectedPlan.title);
            }
        });
        activity.exportLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.moreMenuLayout.setVisibility(View.GONE);
                // The exporter takes a list, so the single selected plan is wrapped in one. The
                // exporter is stored on the activity, which keeps a reference to it after this
                // handler returns.
                ArrayList<Drawing> plans = new ArrayList<>();
                plans.add(activity.selectedPlan);
                activity.exporter = new ExportController();
                activity.exporter.initialize(activity, plans);
                activity.exporter.showExportFormatDialog();
            }
        });
        activity.moveToFolderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMoveDialog(activity);
            }
        });
        activity.deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A folder is identified by its name when deleted, and a plan by its id.
                activity.confirmDelete(activity.folderSelected ? activity.selectedFolder.name : activity.selectedPlan.id);
            }
        });
    }

    private static void showMoveDialog(final HomeFolderActivity activity) {
        activity.moreMenuLayout.setVisibility(View.GONE);
        // mDialog is shared by every dialog, so its content view is replaced each time it opens.
        activity.mDialog.setContentView(R.layout.dialiog_move_to_folder);
        activity.mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        activity.moveFolderListView = activity.mDialog.findViewById(R.id.MoveFolder);
        // The adapter shows activity.folders, so the position of a tap indexes that same list.
        activity.folderDialogAdapter = new FolderDialogAdapter(activity, R.layout.item_folder_dialog, activity.folders);
        activity.moveFolderListView.setAdapter(activity.folderDialogAdapter);
        activity.moveFolderListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A move only rewrites the plan's folderName. No folder record needs to change,
                // because a folder exists only as a name its plans share.
                activity.selectedPlan.folderName = activity.folders.get(position).name;
                MeasureFileStore.writeFileContent(activity.selectedPlan);
                activity.mDialog.dismiss();
                activity.reloadData();
            }
        });
        activity.mDialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.mDialog.dismiss();
            }
        });
        activity.mDialog.findViewById(R.id.btn_creat_folder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new folder also receives the selected plan.
                activity.movingPlan = true;
                // The move dialog is dismissed first because showNameDialog loads its own layout
                // into the same mDialog.
                activity.mDialog.dismiss();
                showNameDialog(activity, "");
            }
        });
        // Not cancelable, so the dialog closes only through its cancel button, a folder tap or the
        // create button.
        activity.mDialog.setCancelable(false);
        activity.mDialog.show();
    }

    /**
     * An empty name creates a folder; otherwise the selected folder or plan is renamed.
     */
    private static void showNameDialog(final HomeFolderActivity activity, final String name) {
        activity.moreMenuLayout.setVisibility(View.GONE);
        activity.mDialog.setContentView(R.layout.dialog_create_folder);
        activity.mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        activity.nameEditText = activity.mDialog.findViewById(R.id.tf_nameFolder);
        activity.cancelButton = activity.mDialog.findViewById(R.id.btn_cancel);
        activity.confirmButton = activity.mDialog.findViewById(R.id.btn_ok);
        // A non-empty name changes the title to Rename and fills in the field. Otherwise the
        // layout's own title stays.
        if (!name.equals("")) {
            ((TextView) activity.mDialog.findViewById(R.id.titleDialog)).setText("Rename");
            activity.nameEditText.setText(name);
        }
        activity.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.mDialog.dismiss();
            }
        });
        activity.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String input = AppUtils.normalizeName(activity.nameEditText.getText().toString());
                // An input that normalizeName turns into "" leaves the dialog open with nothing
                // saved.
                if (input.equals("")) return;
                // The branch depends on the name the dialog was opened with, not on the input. For
                // example, renaming a plan titled A to B opens with "A"; if folderSelected is
                // false, the last branch sets the title to B.
                if (name.equals("")) {
                    // A folder exists through the empty plan saved in it.
                    Drawing plan = new Drawing();
                    plan.setNewValues(new PathMeasurer(), activity.getString(R.string.new_plan_title), Calendar.getInstance().getTime());
                    plan.folderName = input;
                    // saveFile is used for this new plan, while the existing plans below are
                    // updated with writeFileContent.
                    MeasureFileStore.saveFile(plan);
                    if (activity.movingPlan) {
                        activity.selectedPlan.folderName = input;
                        MeasureFileStore.writeFileContent(activity.selectedPlan);
                        // Cleared after use so that a later create does not move the plan again.
                        activity.movingPlan = false;
                    }
                } else if (activity.folderSelected) {
                    // renameFolder receives the new name first and the old name second.
                    activity.renameFolder(input, activity.selectedFolder.name);
                } else {
                    activity.selectedPlan.title = input;
                    MeasureFileStore.writeFileContent(activity.selectedPlan);
                }
                // Reached for every non-empty input, whichever of the three branches ran.
                activity.mDialog.dismiss();
                activity.reloadData();
            }
        });
        activity.mDialog.setCancelable(false);
        activity.mDialog.show();
    }
}
