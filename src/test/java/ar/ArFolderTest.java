/*
 * Robolectric tests of folder and plan handling across the home and plan-list screens: plans are
 * stored with ArPlans.save, screens are driven through clicks and dialogs, and results are checked
 * on screen and in MeasureFileStore. A last test checks how the TextSize view fits its text.
 */
package ar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlaria.activity.PlanListNew;
import com.dorlaria.activity.TextSize;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import toolkit.armeasure.translate.R;
import toolkit.armeasure.translate.activity.HomeFolderActivity;
import unnamed.MeasureFileStore;

@RunWith(RobolectricTestRunner.class)
public class ArFolderTest {

    /**
     * Builds a fresh row from the adapter with no recycled view, so clicks on it reach the
     * listeners the adapter binds even though the ListView is never laid out.
     */
    private static View row(ListView list, int i, int id) {
        return list.getAdapter().getView(i, null, list).findViewById(id);
    }

    private PlanListNew openFolder(HomeFolderActivity home, int i) {
        ListView folders = home.findViewById(R.id.listViewFolder);
        folders.performItemClick(null, i, 0);
        // Robolectric only records started activities, so the folder's intent is taken from the
        // shadow and its PlanListNew is built by hand.
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(PlanListNew.class, intent).setup().get();
    }

    @Test
    public void folderOpensWithItsPlansAndTotals() {
        ArPlans.save("Garage", "Default folder", 0, 0, 1, 0);
        ArPlans.save("Room", "Flat", 0, 0, 4, 0, 4, 3);
        ArPlans.save("Bath", "Flat", 0, 0, 2, 0, 2, 2, 0, 2);
        HomeFolderActivity home = Robolectric.buildActivity(HomeFolderActivity.class).setup().get();
        // Index 0 is Flat because default-folder plans are listed apart from folders, so the
        // Garage plan counts in none of the totals below.
        PlanListNew list = openFolder(home, 0);
        assertEquals("Flat", ((TextView) list.findViewById(R.id.txt_title)).getText().toString());
        assertEquals(2, ((ListView) list.findViewById(R.id.listView)).getAdapter().getCount());
        // Totals cover both Flat plans: X2 for their number, 13.00 m of combined length and 10.00
        // m² of combined surface.
        assertEquals("X2", ((TextView) list.findViewById(R.id.txt_numberPlan)).getText().toString());
        assertEquals("13.00 m", ((TextView) list.findViewById(R.id.txt_txtlength)).getText().toString());
        assertEquals("10.00 m²", ((TextView) list.findViewById(R.id.txt_surface)).getText().toString());
    }

    @Test
    public void renamedFolderKeepsItsPlans() {
        ArPlans.save("Room", "Flat", 0, 0, 4, 0);
        PlanListNew list = openFolder(Robolectric.buildActivity(HomeFolderActivity.class).setup().get(), 0);
        list.findViewById(R.id.btnReName).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.tf_nameFolder)).setText("  New   flat ");
        dialog.findViewById(R.id.btn_ok).performClick();
        assertEquals(1, ((ListView) list.findViewById(R.id.listView)).getAdapter().getCount());
        // The typed name is trimmed and its inner run of spaces collapsed to one, and the folder
        // keeps its single plan after the rename.
        assertEquals("New flat", MeasureFileStore.loadMeasureFiles().get(0).folderName);
    }

    @Test
    public void planListActionsMoveRenameAndDelete() {
        ArPlans.save("Room", "Flat", 0, 0, 4, 0);
        ArPlans.save("Shed", "Garden", 0, 0, 1, 0);
        ArPlans.save("Shed", "Garden", 0, 0, 2, 0);
        PlanListNew list = openFolder(Robolectric.buildActivity(HomeFolderActivity.class).setup().get(), 0);
        ListView plans = list.findViewById(R.id.listView);

        // A row's more button opens the shared action panel; its rename then applies to that row's
        // plan.
        row(plans, 0, R.id.btn_more).performClick();
        assertEquals(View.VISIBLE, list.findViewById(R.id.lineShowMore).getVisibility());
        list.findViewById(R.id.lineRename).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.tf_nameFolder)).setText("Living room");
        dialog.findViewById(R.id.btn_ok).performClick();
        assertEquals("Living room", ((TextView) row(plans, 0, R.id.txtName)).getText().toString());

        // move into a new folder: the folder is made and receives the plan
        row(plans, 0, R.id.btn_more).performClick();
        list.findViewById(R.id.lineMoveToFolder).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_creat_folder).performClick();
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.tf_nameFolder)).setText("Upstairs");
        dialog.findViewById(R.id.btn_ok).performClick();
        // Moving to the new folder empties the Flat list, and Upstairs holds the plan as its one
        // visible file.
        assertEquals(0, plans.getAdapter().getCount());
        assertEquals(1, MeasureFileStore.loadVisibleFilesByProject("Upstairs").size());

        // multi-select export (each plan its own file, titles alike) and delete in the Garden folder
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>()); // roots of another test's data folder
        PlanListNew garden = openFolder(Robolectric.buildActivity(HomeFolderActivity.class).setup().get(), 1);
        ListView gardenPlans = garden.findViewById(R.id.listView);
        // In select mode both rows are picked through their more buttons before export.
        garden.findViewById(R.id.btn_Select).performClick();
        row(gardenPlans, 0, R.id.btn_more).performClick();
        row(gardenPlans, 1, R.id.btn_more).performClick();
        garden.findViewById(R.id.lineExportTextView).performClick();
        // Item 0 of the export choice is taken; the started intent wraps the share intent in
        // EXTRA_INTENT, as a chooser does, and that inner intent holds the URIs.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        ArrayList<Uri> uris = shadowOf(garden).getNextStartedActivity().<Intent>getParcelableExtra(Intent.EXTRA_INTENT)
                .getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        // Two distinct URIs for two plans with the same title show the exported files do not
        // collide by name.
        assertEquals(2, new HashSet<>(uris).size());
        garden.findViewById(R.id.lineTrashTextView).performClick();
        // Trash acts on the same selection, leaving Garden with no files.
        assertEquals(0, MeasureFileStore.loadFilesByProject("Garden").size());
    }

    @Test
    public void homePanelCreatesRenamesAndDeletes() {
        ArPlans.save("Hall", "Default folder", 0, 0, 3, 0);
        HomeFolderActivity home = Robolectric.buildActivity(HomeFolderActivity.class).setup().get();
        home.findViewById(R.id.btn_CreatFolder).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.tf_nameFolder)).setText("Attic");
        dialog.findViewById(R.id.btn_ok).performClick();
        ListView folders = home.findViewById(R.id.listViewFolder);
        // Row 0 is now the new folder, showing 0 Plan.
        assertEquals("0 Plan", ((TextView) row(folders, 0, R.id.txtlength)).getText().toString());

        row(folders, 0, R.id.btn_more).performClick();
        assertEquals(View.VISIBLE, home.findViewById(R.id.lineShowMore).getVisibility());
        home.findViewById(R.id.lineRename).performClick();
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.tf_nameFolder)).setText("Loft");
        dialog.findViewById(R.id.btn_ok).performClick();
        assertEquals("Loft", ((TextView) row(folders, 0, R.id.txtName)).getText().toString());

        ListView plans = home.findViewById(R.id.listViewPlan);
        row(plans, 0, R.id.btn_more).performClick();
        home.findViewById(R.id.lineMoveToFolder).performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.MoveFolder)).performItemClick(null, 0, 0);
        // loadFilesByProject counts two entries for Loft, one more than the plans moved in; the
        // Upstairs check above used loadVisibleFilesByProject, which counted one.
        assertEquals(2, MeasureFileStore.loadFilesByProject("Loft").size());

        row(folders, 0, R.id.btn_more).performClick();
        home.findViewById(R.id.linedelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs tasks still queued on the main looper, so the checks below see their
        // outcome.
        shadowOf(Looper.getMainLooper()).idle();
        // Deleting the folder removes the moved plan too, leaving the store empty, and the action
        // panel is hidden.
        assertEquals(0, MeasureFileStore.loadMeasureFiles().size());
        assertEquals(View.GONE, home.findViewById(R.id.lineShowMore).getVisibility());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void autoSizedTextTakesNullTextScaledSizesAndNewLimits() {
        TextSize view = new TextSize(RuntimeEnvironment.getApplication());
        // A null text is accepted before any size is set.
        view.setText(null);
        view.setPadding(20, 0, 20, 0);
        view.setTextSize(30); // scaled pixels: 60 px here
        view.setText("one two three four five six seven"); // wraps, not yet measured
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 300, 1000);
        // After a layout 300 px wide, 260 px inside the padding, the text has shrunk from 60 px to
        // 59.
        assertEquals(59, (int) view.getTextSize());
        view.setMinTextSize(70);
        // Raising the minimum above the current size takes effect at once, without another layout.
        assertEquals(70, (int) view.getTextSize());
    }
}
