/*
 * Shows the plans of the current folder (MainApplication.currentFolder, or "Default folder" when
 * that is unset) with a plan count, total length and total area, and lets the user open, create,
 * delete, export, rename and move plans and rename the folder. Each change is saved through
 * MeasureFileStore and then followed by refreshData, which reloads the folder's plans and all
 * plans, regroups them into folders and rebuilds the list adapter. One reused Dialog hosts both
 * the folder-name form and the move form. The flags renaming and movingPlan, set by the buttons
 * that open those forms, decide what OK or a folder tap does. Folders exist only as folder names
 * stored on plans.
 */
package com.dorlaria.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import toolkit.armeasure.translate.MainApplication;
import toolkit.armeasure.translate.R;
import toolkit.armeasure.translate.activity.ArActivity;
import toolkit.armeasure.translate.activity.ShowItemActivity;

import unnamed.AppUtils;
import unnamed.PathMeasurer;
import unnamed.FolderDialogAdapter;
import unnamed.ItemListAdapter;
import unnamed.MeasureFileStore;
import unnamed.ExportController;
import unnamed.Folder;
import unnamed.Drawing;

public class PlanListNew extends AppCompatActivity implements ItemListAdapter.ItemSelectListener {

    // UI Components
    private ListView planListView, folderListView;
    private TextView countText, lengthText, surfaceText, deleteText, folderTitle, titleText,dialogTitle,selectButton;
    private EditText folderNameInput;
    private Button cancelButton, okButton;
    private ImageView backButton, newPlanButton, renameButton;
    private RelativeLayout adLayout;
    private View menuOverlay;
    private LinearLayout exportLayout,deleteLayout,exportTextLayout, trashLayout, selectionBar, moreMenuLayout, renameLayout, moveToFolderLayout;

    // Data & Logic Variables
    private ArrayList<Drawing> plans, allPlans;
    private ItemListAdapter planAdapter;
    private FolderDialogAdapter folderAdapter;
    /**
     * Built from allPlans by groupPlansByFolder; the move dialog shows this same list, so a tapped
     * position indexes it directly.
     */
    private ArrayList<Folder> folders;
    private Folder currentFolder;
    /**
     * Plan last picked through onItemSelected; the more-menu actions, the move dialog and the plan
     * rename all act on it.
     */
    private Drawing selectedPlan;
    /**
     * A single dialog whose content view is swapped by showMoveToFolderDialog and
     * showFolderNameDialog, so only one of the two forms is shown at a time.
     */
    private Dialog mDialog;
    private ExportController exporter;
    /**
     * renaming is set by the folder rename button and cleared by onItemSelected, so it decides
     * whether a prefilled name dialog renames the folder or the plan; movingPlan makes a folder
     * created from the move dialog also receive selectedPlan.
     */
    private Boolean clicksBlocked = false, renaming = false, movingPlan = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_list_new);

        // Initialize Views
        currentFolder = MainApplication.currentFolder;
        folderTitle = findViewById(R.id.txt_title);
        selectionBar = findViewById(R.id.lineSeclect);
        adLayout = findViewById(R.id.adView);

        backButton = findViewById(R.id.img_back_white);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        countText = findViewById(R.id.txt_numberPlan);
        surfaceText = findViewById(R.id.txt_surface);
        lengthText = findViewById(R.id.txt_txtlength);
        trashLayout = findViewById(R.id.lineTrashTextView);
        exportTextLayout = findViewById(R.id.lineExportTextView);
        deleteText = findViewById(R.id.txt_btn_delete);

        // Created once and reused for every bulk export, reinitialised with the current selection
        // on each tap.
        final ExportController listExporter = new ExportController();
        trashLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Selected plans are gathered first and deleted afterwards; with nothing selected
                // the tap does nothing and no reload happens.
                ArrayList<Drawing> itemsToDelete = new ArrayList<>();
                for (Drawing itemData : planAdapter.items) {
                    if(itemData.selected)
                        itemsToDelete.add(itemData);
                }
                if(itemsToDelete.size() > 0) {
                    for(int i=0;i<itemsToDelete.size();i++)
                        MeasureFileStore.deleteFile(itemsToDelete.get(i));
                    refreshData();
                }
            }
        });

        exportTextLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same selection scan as for delete; the format dialog opens only when at least
                // one plan is selected.
                ArrayList<Drawing> itemsToExport = new ArrayList<>();
                for (Drawing itemData : planAdapter.items) {
                    if(itemData.selected)
                        itemsToExport.add(itemData);
                }
                if(itemsToExport.size() > 0) {
                    listExporter.initialize(PlanListNew.this, itemsToExport);
                    listExporter.showExportFormatDialog();
                }
            }
        });

        newPlanButton = findViewById(R.id.btn_newReacord);
        newPlanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PlanListNew.this.checkPermissionsAndStartAr();
            }
        });
        // Set Folder Title
        String folderName = "Default folder";
        if(MainApplication.currentFolder != null &&  MainApplication.currentFolder.name != null){
            folderName =  MainApplication.currentFolder.name;
        }
        folderTitle.setText(folderName);

        renameButton = findViewById(R.id.btnReName);
        renameButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Marks the next name dialog as a folder rename, prefilled with the title shown in
                // the bar.
                renaming = true;
                showFolderNameDialog(folderTitle.getText().toString());
            }
        });

        // overlay dialog
        menuOverlay = findViewById(R.id.viewHiden);
        // Tapping outside the more menu just hides it, leaving selectedPlan unchanged.
        menuOverlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moreMenuLayout.setVisibility(View.GONE);
            }
        });

        //popup window more items
        mDialog = new Dialog(this);

        moreMenuLayout = findViewById(R.id.lineShowMore);
        titleText = findViewById(R.id.txtTitle);
        renameLayout = findViewById(R.id.lineRename);
        exportLayout = findViewById(R.id.lineExport);
        moveToFolderLayout = findViewById(R.id.lineMoveToFolder);
        deleteLayout = findViewById(R.id.linedelete);

        //   btn select
        selectButton = findViewById(R.id.btn_Select);
        selectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggle selection mode
                if(!planAdapter.selectionMode) {
                    selectButton.setText("Done");
                    newPlanButton.setVisibility(View.GONE);
                    selectionBar.setVisibility(View.VISIBLE);
                }else{
                    newPlanButton.setVisibility(View.VISIBLE);
                    selectionBar.setVisibility(View.GONE);
                    selectButton.setText("Select");
                }

                planAdapter.toggleSelectionMode();
            }
        });

        // popup delete layout
        deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for confirmation, then deletes by id the plan last chosen through
                // onItemSelected.
                confirmDeletePlan(selectedPlan.id);
            }
        });

        exportLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moreMenuLayout.setVisibility(View.GONE);

                // A fresh exporter is built for each single-plan export, separate from the shared
                // bulk exporter.
                exporter = new ExportController();

                ArrayList<Drawing> itemsToExport = new ArrayList<>();
                itemsToExport.add(selectedPlan);

                exporter.initialize(PlanListNew.this, itemsToExport);
                exporter.showExportFormatDialog();

            }
        });
        moveToFolderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stays true while the move dialog is open, so creating a new folder from it also
                // moves selectedPlan there.
                movingPlan = true;
                showMoveToFolderDialog();
            }
        });
        renameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Since onItemSelected cleared renaming, OK here renames the plan rather than the
                // folder; a plan whose title is empty would open the form in create-folder mode
                // instead.
                showFolderNameDialog(selectedPlan.title);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on each return from another screen so the list reflects saved changes;
        // refreshData must run first because initPlanList and updateSummary read plans.
        clicksBlocked = false;
        refreshData();
        initPlanList();

    }

    private void initPlanList() {
        // A new adapter is built on each call because refreshData replaces the plans list instead
        // of changing it in place.
        planListView = findViewById(R.id.listView);
        planAdapter = new ItemListAdapter(this, R.layout.item_listview_new, plans);
        planAdapter.setItemSelectListener(this);
        planListView.setAdapter(planAdapter);
        planAdapter.notifyDataSetChanged();
        updateSummary();
        planListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // A tap opens a plan only while clicksBlocked is false, which onResume restores.
                if (!clicksBlocked) {
                    // Position indexes plans, the same list the adapter was built from.
                    Drawing selectedPlan = plans.get(position);
                    Intent intent;
                    intent = new Intent(PlanListNew.this, ShowItemActivity.class);
                    intent.putExtra("sketchActivityLaunchedFromArView", false);
                    // The viewer gets the plan through the shared MainApplication.currentPlan; the
                    // intent carries only the launch-origin flag.
                    MainApplication.currentPlan = selectedPlan;
                    PlanListNew.this.startActivity(intent);
                }

            }
        });
    }

    public void refreshData() {

      String folderName = "Default folder";
        if( MainApplication.currentFolder != null &&  MainApplication.currentFolder.name != null)
             folderName =  MainApplication.currentFolder.name;
        // Only this folder's visible plans reach the list and the summary, while all plans are
        // loaded to build the folder list for the move dialog.
        plans = MeasureFileStore.loadVisibleFilesByProject(folderName);
        allPlans = MeasureFileStore.loadMeasureFiles();
        folders = groupPlansByFolder(allPlans);
        updateSummary();
        initPlanList();
    }

    /**
     * Rewrites every plan stored under oldName so its folder becomes the normalized newName.
     */
    private void movePlansToFolder(String newName, String oldName) {
        // The name is normalized once and written to each plan loaded for oldName, so the next
        // groupPlansByFolder call sees those plans under the new folder name.
        String name = AppUtils.normalizeName(newName);
        ArrayList<Drawing> plans = MeasureFileStore.loadFilesByProject(oldName);
        for (Drawing plan : plans) {
            plan.folderName = name;
            MeasureFileStore.writeFileContent(plan);
        }

    }

    public float getTotalLength() {
        // Adds computeLength of each plan in the current folder; an empty folder gives 0.
        float totalLength = 0;
        for (Drawing plan : plans) {
            totalLength += plan.measurement.computeLength();
        }
        return totalLength;
    }

    public float getTotalSurface() {
        // Adds computeArea of each plan in the same way, so an empty folder gives 0.
        float totalSurface = 0;
        for (Drawing plan : plans) {
            totalSurface += plan.measurement.computeArea();
        }
        return totalSurface;
    }

    public void updateSummary() {
        // plans must already be loaded; with three plans the count reads "X3", and AppUtils
        // formats both totals.
        countText.setText("X" + plans.size());
        lengthText.setText(AppUtils.formatLength(getTotalLength()));
        surfaceText.setText(AppUtils.formatArea(getTotalSurface()));
    }

    private void openArActivity(Activity activity) {
        activity.startActivity(new Intent(activity, ArActivity.class));
    }

    public void checkPermissionsAndStartAr() {
        // Dexter asks for the camera permission and both storage permissions, and the AR screen
        // opens only when all three are granted; onSameThread delivers the result on the calling
        // thread.
        Dexter.withActivity(this)
                .withPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                        if (multiplePermissionsReport.areAllPermissionsGranted())
                            openArActivity(PlanListNew.this);
                        if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) ;
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                        // Continues the request straight away without showing any rationale.
                        permissionToken.continuePermissionRequest();
                    }
                }).onSameThread().check();
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }


    @Override
    public void onItemSelected(Drawing plan) {
        // ItemListAdapter callback: shows the more menu titled with the plan and keeps the plan
        // for the menu actions.
        moreMenuLayout.setVisibility(View.VISIBLE);
        titleText.setText(plan.title);
        selectedPlan = plan;
        // Cleared so that a name dialog opened from this menu renames the plan, not the folder.
        renaming = false;
    }

    /**
     * The dialog cannot be dismissed by tapping outside it; only DELETE removes the plan, reloads
     * the list and hides the more menu, while CANCEL just closes the dialog.
     */
    public void confirmDeletePlan(final String id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(PlanListNew.this, R.style.CustomDialogTheme1);
        builder.setTitle("DELETE");
        builder.setMessage("Are you sure you want to delete this" + " plan?");
        builder.setPositiveButton("DELETE", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                MeasureFileStore.deleteFileById(id);
                refreshData();
                moreMenuLayout.setVisibility(View.GONE);
            }
        });

        builder.setCancelable(false);
        builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.show();
    }

    //popup chuyen dong thu muc
    private void showMoveToFolderDialog() {
        moreMenuLayout.setVisibility(View.GONE);
        // Replacing the shared dialog's content means the move layout and its listeners are
        // rebuilt on each call.
        mDialog.setContentView(R.layout.dialiog_move_to_folder);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        folderListView = mDialog.findViewById(R.id.MoveFolder);

        mDialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mDialog.findViewById(R.id.btn_creat_folder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches the shared dialog to the create-folder form while movingPlan is still
                // true, so the new folder also receives selectedPlan.
                mDialog.dismiss();
                showFolderNameDialog("");
            }
        });
        // folders comes from the last refreshData and leaves out Default folder, so that folder is
        // not offered here.
        folderAdapter = new FolderDialogAdapter(PlanListNew.this, R.layout.item_folder_dialog, folders);
        folderListView.setAdapter(folderAdapter);

        folderListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The plan is saved with the tapped folder's name and the list reloads, so it
                // leaves the current list unless that folder is the current one.
                selectedPlan.folderName = folders.get(position).name;
                MeasureFileStore.writeFileContent(selectedPlan);
                movingPlan = false;
                mDialog.dismiss();
                refreshData();
            }
        });

        mDialog.setCancelable(false);
        mDialog.show();
    }

    /**
     * An empty title opens the create-folder form, and any other title opens the same form as a
     * rename, prefilled with that title. OK then creates a folder, renames the current folder when
     * renaming is true, or renames selectedPlan. Empty input leaves the dialog open and changes
     * nothing.
     */
    private void showFolderNameDialog(String title) {
        moreMenuLayout.setVisibility(View.GONE);
        mDialog.setContentView(R.layout.dialog_create_folder);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialogTitle = mDialog.findViewById(R.id.titleDialog);
        folderNameInput = mDialog.findViewById(R.id.tf_nameFolder);
        cancelButton = mDialog.findViewById(R.id.btn_cancel);
        okButton = mDialog.findViewById(R.id.btn_ok);

        if(!title.equals("")){
            this.dialogTitle.setText("Rename");
            this.folderNameInput.setText(title);
        }
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (title.equals("")) {
                    if (folderNameInput.getText().toString() != null && !folderNameInput.getText().toString().equals("")) {
                        // Folders are derived only from plans that carry their name, so creating
                        // one saves a new empty plan with the input as folderName, titled with the
                        // new_plan_title string and stamped with the current time.
                        PathMeasurer measurement = new PathMeasurer();
                        String newPlanTitle = "" + getResources().getString(R.string.new_plan_title);
                        Date date = Calendar.getInstance().getTime();
                        Drawing plan = new Drawing();
                        plan.setNewValues(measurement, newPlanTitle, date);

                        plan.folderName = folderNameInput.getText().toString();
                        // When the form was opened from the move dialog, selectedPlan moves into
                        // the new folder too; here the name is stored as typed, without
                        // normalizeName.
                        if(movingPlan) {
                            selectedPlan.folderName = folderNameInput.getText().toString();
                            MeasureFileStore.writeFileContent(selectedPlan);
                        }
                        MeasureFileStore.saveFile(plan);
                        refreshData();
                        mDialog.dismiss();

                         movingPlan = false;
                    }
                } else {
                    if (folderNameInput.getText().toString() != null && !folderNameInput.getText().toString().equals("")) {
                        if (renaming) {
                            // Plans are rewritten before the current folder is renamed, so the
                            // reload that follows finds them; the title bar shows the input as
                            // typed, not normalized.
                            movePlansToFolder(folderNameInput.getText().toString(), title);
                            // The list reloads the folder under its new name.
                            MainApplication.currentFolder.name = AppUtils.normalizeName(folderNameInput.getText().toString());
                            refreshData();
                            folderTitle.setText(folderNameInput.getText().toString());
                        } else {
                            // Renames only the chosen plan, using the normalized input as its
                            // title.
                            selectedPlan.title = AppUtils.normalizeName(folderNameInput.getText().toString());
                            MeasureFileStore.writeFileContent(selectedPlan);
                            refreshData();
                        }

                        mDialog.dismiss();
                    }
                }
            }
        });
        mDialog.setCancelable(false);
        mDialog.show();
    }

    public static ArrayList<Folder> groupPlansByFolder(ArrayList<Drawing> plans) {
        // Groups plans by folderName in first-seen order. Plans with a null or empty folderName
        // are skipped, and no Folder is added for "Default folder". For plans in A, Default
        // folder, A, B the result is A with two plans, then B with one.
        ArrayList<Folder> folders = new ArrayList<>();
        for (Drawing plan : plans) {
            if (plan.folderName != null && plan.folderName.length() > 0) {
                boolean folderFound = false;
                // Searches existing folders from the newest; once folderFound is set, later
                // matches are ignored, so each plan lands in at most one folder.
                for (int i = folders.size() - 1; i >= 0; i--) {
                    if (!folderFound) {
                        Folder folder = folders.get(i);
                        if (folder.name.equals(plan.folderName)) {
                            folder.items.add(plan);
                            folderFound = true;
                        }
                    }
                }

                if (!folderFound) {
                    ArrayList<Drawing> folderPlans = new ArrayList<>();
                    folderPlans.add(plan);
                    Folder folder = new Folder();
                    // Default folder plans never get a Folder entry, so each later Default folder
                    // plan also finds no match and reaches this check.
                    if(!plan.folderName.equals("Default folder")){
                        folder.set(plan.folderName, folderPlans);
                        folders.add(folder);
                    }
                }
            }
        }
        return folders;
    }
}
