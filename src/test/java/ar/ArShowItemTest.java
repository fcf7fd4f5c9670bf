/*
 * Opens saved plans from HomeFolderActivity and checks ShowItemActivity: its title, perimeter and
 * surface texts, the back button and the export dialog. openFromHome clicks the first row of
 * listViewPlan, takes the intent that was started and builds ShowItemActivity from it, since
 * Robolectric only records started intents. Export offers DXF as item 0 and PNG as item 1, each
 * shared through a chooser whose inner intent carries FileProvider URIs.
 */
package ar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;

import toolkit.armeasure.translate.R;
import toolkit.armeasure.translate.activity.HomeFolderActivity;
import toolkit.armeasure.translate.activity.ShowItemActivity;

@RunWith(RobolectricTestRunner.class)
public class ArShowItemTest {

    private ShowItemActivity openFromHome() {
        HomeFolderActivity home = Robolectric.buildActivity(HomeFolderActivity.class).setup().get();
        ((ListView) home.findViewById(R.id.listViewPlan)).performItemClick(null, 0, 0);
        Intent intent = shadowOf(home).getNextStartedActivity();
        // Home finishes as it opens the plan, which is why back must start it again.
        assertTrue(home.isFinishing());
        return Robolectric.buildActivity(ShowItemActivity.class, intent).setup().get();
    }

    @Test
    public void planFromHomeShowsItsDrawingAndTotals() {
        ArPlans.save("Hall", "Default folder", 0, 0, 4, 0, 4, 3);
        ShowItemActivity show = openFromHome();
        assertEquals("Hall", ((TextView) show.findViewById(R.id.txtTitle)).getText().toString());
        // The path 0,0 to 4,0 to 4,3 gives P = 4 + 3 = 7, and the triangle's surface is 4 × 3 / 2
        // = 6.
        assertEquals("P = 7.00 m", ((TextView) show.findViewById(R.id.txtlength)).getText().toString());
        assertEquals("S = 6.00 m²", ((TextView) show.findViewById(R.id.txtSurface)).getText().toString());
        // back reopens home, which finished when it opened the plan
        show.findViewById(R.id.img_back_white).performClick();
        assertEquals(HomeFolderActivity.class.getName(), shadowOf(show).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void exportSharesDxfOrImage() throws Exception {
        // FileProvider keeps the roots it read first, from another test's data folder
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
        ArPlans.save("Hall", "Default folder", 0, 0, 4, 0);
        ShowItemActivity show = openFromHome();
        show.findViewById(R.id.btn_export).performClick();
        AlertDialog formats = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(formats).clickOnItem(0);
        Intent chooser = shadowOf(show).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        ArrayList<Uri> uris = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        // The export file name is the title, an underscore and a run of hex digits and dashes.
        assertTrue(uris.get(0).getPath().matches("/export/Hall_[-0-9a-f]+\\.dxf"));
        // The URI path is resolved against the cache directory, where the export folder lives.
        String dxf = new String(Files.readAllBytes(new File(show.getCacheDir(), uris.get(0).getPath()).toPath()), "UTF-8");
        // Group codes 10/20 and 11/21 are a DXF line's start and end coordinates on layer default.
        // Here x runs from 0 to 4, and both y values are -0.0, the z of 0 negated.
        assertTrue(dxf.contains("LINE\n8\ndefault\n10\n0.0\n20\n-0.0\n11\n4.0\n21\n-0.0"));

        show.findViewById(R.id.btn_export).performClick();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        share = shadowOf(show).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", share.getType());
        uris = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertTrue(uris.get(0).getPath().endsWith(".png"));
    }
}
