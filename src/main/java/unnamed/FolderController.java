package unnamed;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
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

    public static void bindListeners(final HomeFolderActivity a) {
        a.setupToolbar();
        a.newPlanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                a.requestPermissions();
            }
        });
        a.createFolderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                a.movingPlan = false;
                showNameDialog(a, "");
            }
        });
        a.renameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNameDialog(a, a.folderSelected ? a.selectedFolder.name : a.selectedPlan.title);
            }
        });
        a.exportLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                a.moreMenuLayout.setVisibility(View.GONE);
                ArrayList<Drawing> plans = new ArrayList<>();
                plans.add(a.selectedPlan);
                a.exporter = new ExportController();
                a.exporter.initialize(a, plans);
                a.exporter.showExportFormatDialog();
            }
        });
        a.moveToFolderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMoveDialog(a);
            }
        });
        a.deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                a.confirmDelete(a.folderSelected ? a.selectedFolder.name : a.selectedPlan.id);
            }
        });
    }

    private static void showMoveDialog(final HomeFolderActivity a) {
        a.moreMenuLayout.setVisibility(View.GONE);
        a.mDialog.setContentView(R.layout.dialiog_move_to_folder);
        a.mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        a.moveFolderListView = a.mDialog.findViewById(R.id.MoveFolder);
        a.folderDialogAdapter = new FolderDialogAdapter(a, R.layout.item_folder_dialog, a.folders);
        a.moveFolderListView.setAdapter(a.folderDialogAdapter);
        a.moveFolderListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
                a.selectedPlan.folderName = a.folders.get(i).name;
                MeasureFileStore.writeFileContent(a.selectedPlan);
                a.mDialog.dismiss();
                a.reloadData();
            }
        });
        a.mDialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                a.mDialog.dismiss();
            }
        });
        a.mDialog.findViewById(R.id.btn_creat_folder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new folder also receives the selected plan.
                a.movingPlan = true;
                a.mDialog.dismiss();
                showNameDialog(a, "");
            }
        });
        a.mDialog.setCancelable(false);
        a.mDialog.show();
    }

    /**
     * An empty name creates a folder; otherwise the selected folder or plan is renamed.
     */
    private static void showNameDialog(final HomeFolderActivity a, final String name) {
        a.moreMenuLayout.setVisibility(View.GONE);
        a.mDialog.setContentView(R.layout.dialog_create_folder);
        a.mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        a.nameEditText = (EditText) a.mDialog.findViewById(R.id.tf_nameFolder);
        a.cancelButton = a.mDialog.findViewById(R.id.btn_cancel);
        a.confirmButton = a.mDialog.findViewById(R.id.btn_ok);
        if (!name.equals("")) {
            ((TextView) a.mDialog.findViewById(R.id.titleDialog)).setText("Rename");
            a.nameEditText.setText(name);
        }
        a.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                a.mDialog.dismiss();
            }
        });
        a.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String input = AppUtils.normalizeName(a.nameEditText.getText().toString());
                if (input.equals("")) return;
                if (name.equals("")) {
                    // A folder exists through the empty plan saved in it.
                    Drawing plan = new Drawing();
                    plan.setNewValues(new PathMeasurer(), a.getString(R.string.new_plan_title), Calendar.getInstance().getTime());
                    plan.folderName = input;
                    MeasureFileStore.saveFile(plan);
                    if (a.movingPlan) {
                        a.selectedPlan.folderName = input;
                        MeasureFileStore.writeFileContent(a.selectedPlan);
                        a.movingPlan = false;
                    }
                } else if (a.folderSelected) {
                    a.renameFolder(input, a.selectedFolder.name);
                } else {
                    a.selectedPlan.title = input;
                    MeasureFileStore.writeFileContent(a.selectedPlan);
                }
                a.mDialog.dismiss();
                a.reloadData();
            }
        });
        a.mDialog.setCancelable(false);
        a.mDialog.show();
    }
}
