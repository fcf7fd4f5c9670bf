/*
 * Robolectric tests of the home screen: the folder and plan lists it loads, the first-run tips
 * dialog, the ARCore status dialogs chosen through the arcore.availability system property, and
 * navigation to the translator and search.
 */
package ar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import toolkit.armeasure.translate.R;
import toolkit.armeasure.translate.activity.ArActivity;
import toolkit.armeasure.translate.activity.HomeFolderActivity;
import toolkit.armeasure.translate.activity.SearchActivity;

@RunWith(RobolectricTestRunner.class)
public class ArHomeTest {

    @After
    public void tearDown() {
        // The property is process-wide, so clearing it keeps one test's ARCore status from
        // reaching the next.
        System.clearProperty("arcore.availability");
    }

    @Test
    public void homeListsNamedFoldersAndDefaultPlansOnEveryResume() {
        ArPlans.save("Kitchen floor", "Kitchen", 0, 0, 2, 0, 2, 1);
        ArPlans.save("Hall", "Default folder", 0, 0, 3, 0);
        ActivityController<HomeFolderActivity> home = Robolectric.buildActivity(HomeFolderActivity.class).setup();
        ListView folders = home.get().findViewById(R.id.listViewFolder);
        ListView plans = home.get().findViewById(R.id.listViewPlan);
        // Only the named Kitchen folder is a folder row; the Default folder plan appears in the
        // plan list instead.
        assertEquals(1, folders.getAdapter().getCount());
        assertEquals("Kitchen", ((TextView) folders.getAdapter().getView(0, null, folders).findViewById(R.id.txtName)).getText().toString());
        assertEquals(1, plans.getAdapter().getCount());
        TextView row = plans.getAdapter().getView(0, null, plans).findViewById(R.id.txtlength);
        assertEquals("P = 3.00 m", row.getText().toString());

        // first run: the tips dialog, closed by its button, and only once
        Dialog tips = ShadowDialog.getLatestDialog();
        assertTrue(tips.isShowing());
        tips.findViewById(R.id.imageView_close).performClick();
        ArPlans.save("Porch", "Default folder", 0, 0, 1, 0);
        // Pausing and resuming reloads the plan list, so the Porch plan saved after creation
        // appears.
        home.pause().resume();
        assertEquals(2, ((ListView) home.get().findViewById(R.id.listViewPlan)).getAdapter().getCount());
        Robolectric.buildActivity(HomeFolderActivity.class).setup();
        // A second home screen shows no new dialog: the latest one is still the first run's tips.
        assertEquals(tips, ShadowDialog.getLatestDialog());
    }

    @Test
    public void arCoreStatusOpensItsDialog() {
        System.setProperty("arcore.availability", "SUPPORTED_APK_TOO_OLD");
        Robolectric.buildActivity(HomeFolderActivity.class).setup();
        // Each status gets its own dialog: an outdated ARCore gives the ARCore title, an incapable
        // device the Device not compatible title.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("ARCore", shadowOf(dialog).getTitle().toString());
        // measuring has no session then: its message, and the AR screen closes (Android calls no onResume after that)
        ArActivity ar = Robolectric.buildActivity(ArActivity.class).create().get();
        assertTrue(ar.isFinishing());
        assertEquals("This application requires the latest version of ARCore by Google. Thanks.", ShadowToast.getTextOfLatestToast());

        System.setProperty("arcore.availability", "UNSUPPORTED_DEVICE_NOT_CAPABLE");
        Robolectric.buildActivity(HomeFolderActivity.class).setup();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Device not compatible", shadowOf(dialog).getTitle().toString());
    }

    @Test
    public void translatorAndSearchAreReachedFromHome() {
        HomeFolderActivity home = Robolectric.buildActivity(HomeFolderActivity.class).setup().get();
        home.findViewById(R.id.relativeTranslate).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        // The translator is matched by class name as a string, with no class reference.
        assertEquals("toolkit.armeasure.translate.activity.Home_translate", next.getComponent().getClassName());

        // The search menu item is fed to onOptionsItemSelected directly, as no options menu is
        // shown.
        home.onOptionsItemSelected(new RoboMenuItem(R.id.action_search));
        assertEquals(SearchActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
