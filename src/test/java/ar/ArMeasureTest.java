/*
 * Drives the AR measuring screen under Robolectric by calling its renderer directly: each
 * onDrawFrame call is one frame, and the session's camera pose decides where the screen centre
 * lands. A point is placed by setting that pose, clicking btn_addPoint and drawing one frame, so
 * the click takes effect during the next frame. The floor is found only after the surface has been
 * created and sized and several frames have run. Tests then set measureComplete directly instead
 * of waiting for it. Results are read from the result text, from the renderer's placedAnchors and
 * from the plans that MeasureFileStore saved.
 */
package ar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dorlaria.activity.PlanListNew;
import com.google.ar.core.Pose;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import toolkit.armeasure.translate.MainApplication;
import toolkit.armeasure.translate.R;
import toolkit.armeasure.translate.activity.ArActivity;
import toolkit.armeasure.translate.activity.IntroActivity;
import toolkit.armeasure.translate.activity.ShowItemActivity;
import unnamed.Drawing;
import unnamed.MeasureFileStore;

@RunWith(RobolectricTestRunner.class)
public class ArMeasureTest {
    // looking 45 degrees down from 1.4 m above the floor
    private static final float[] DOWN = {(float) Math.sin(Math.toRadians(-22.5)), 0, 0, (float) Math.cos(Math.toRadians(22.5))};

    private static void frames(ArActivity ar, int n) {
        for (int i = 0; i < n; i++) ar.renderer.onDrawFrame(null);
    }

    private static void pointAt(ArActivity ar, float x, float z) {
        // DOWN is a quaternion (x, y, z, w) holding the sin and cos of half of a -45 degree pitch
        // about x. The camera sits 1.4 m behind the target in z, so the ray drops 1.4 m while
        // moving 1.4 m forward and meets the floor at (x, z). For example, pointAt(2, 1.5f) aims
        // at x = 2, z = 1.5.
        ar.session.setCameraPose(new Pose(new float[]{x, 0, z + 1.4f}, DOWN));
        ar.findViewById(R.id.btn_addPoint).performClick();
        frames(ar, 1);
    }

    private static ArActivity findFloor() {
        ArActivity ar = Robolectric.buildActivity(ArActivity.class).setup().get();
        ar.renderer.onSurfaceCreated(null, null);
        ar.renderer.onSurfaceChanged(null, 1080, 1920);
        frames(ar, 6); // the stand-in finds the floor after five frames
        return ar;
    }

    private static ArActivity startAr() {
        ArActivity ar = findFloor();
        ar.renderer.measureComplete = true; // as 3 s after the floor is found: a live point follows the centre
        return ar;
    }

    @Test
    public void newMeasurementOpensArAfterPermissionsAndIntroOnFirstUse() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PlanListNew list = Robolectric.buildActivity(PlanListNew.class).setup().get();
        list.findViewById(R.id.btn_newReacord).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(ArActivity.class.getName(), next.getComponent().getClassName());

        ArActivity ar = Robolectric.buildActivity(ArActivity.class, next).setup().get();
        // The first AR start hands over to the intro screen, and once IntroActivity has run, a new
        // AR screen starts nothing else.
        assertEquals(IntroActivity.class.getName(), shadowOf(ar).getNextStartedActivity().getComponent().getClassName());
        Robolectric.buildActivity(IntroActivity.class).setup();
        ArActivity again = Robolectric.buildActivity(ArActivity.class).setup().get();
        assertEquals(null, shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void pointsOnTheFloorMeasureLiveAndSaveAsAPlan() {
        ArActivity ar = startAr();
        pointAt(ar, 0, 0);
        pointAt(ar, 2, 0);
        pointAt(ar, 2, 1.5f);
        frames(ar, 1);
        // Segments 0,0 to 2,0 and 2,0 to 2,1.5 give 2 + 1.5 = 3.5, shown with two decimals. The
        // live point sits on the last placed point, so it adds nothing.
        assertEquals("3.50 m", ((TextView) ar.findViewById(R.id.txt_result)).getText().toString());

        ar.findViewById(R.id.btn_undo).performClick();
        frames(ar, 1);
        // The frame after undo removes 2,1.5, so the saved path is 0,0, 2,0, 2,1: length 2 + 1 = 3
        // and triangle area 2 × 1 / 2 = 1.
        pointAt(ar, 2, 1);
        ar.findViewById(R.id.btn_save).performClick();

        Intent show = shadowOf(ar).getNextStartedActivity();
        assertEquals(ShowItemActivity.class.getName(), show.getComponent().getClassName());
        assertTrue(show.getBooleanExtra("sketchActivityLaunchedFromArView", false));
        Drawing saved = MeasureFileStore.loadFilesByProject("Default folder").get(0);
        assertEquals(3f, saved.measurement.computeLength(), 0.01f);
        assertEquals(1f, saved.measurement.computeArea(), 0.01f);
        assertEquals(saved.id, MainApplication.currentPlan.id);
    }

    @Test
    public void pressBeforeMeasuringStartsPlacesOnePoint() {
        ArActivity ar = findFloor();
        pointAt(ar, 0, 0);
        frames(ar, 6);
        // Without measureComplete the click still places exactly one anchor, and six more frames
        // add none.
        assertEquals(1, ar.renderer.placedAnchors.size());
    }

    @Test
    public void lineBreakIsKeptInTheSavedPlan() {
        ArActivity ar = startAr();
        pointAt(ar, 0, 0);
        pointAt(ar, 1, 0);
        frames(ar, 1);
        ar.findViewById(R.id.btn_breakLine).performClick();
        pointAt(ar, 1, 2);
        pointAt(ar, 0, 2);
        ar.findViewById(R.id.btn_save).performClick();
        Drawing saved = MeasureFileStore.loadMeasureFiles().get(0);
        assertEquals(2f, saved.measurement.computeLength(), 0.01f);
        // The break after 1,0 means the jump to 1,2 is not counted, so the length is 1 + 1 = 2 and
        // the two separate segments enclose no area.
        assertEquals(0f, saved.measurement.computeArea(), 0.01f);
        // Splitting on LINE gives three pieces, so the DXF holds two line entities, one per drawn
        // segment.
        assertTrue(saved.measurement.toDxf().split("LINE").length == 3);
    }

    @Test
    public void wallModePlacesThePointOnTheWallLine() {
        ArActivity ar = startAr();
        pointAt(ar, 0, 0);
        pointAt(ar, 2, 0);
        ar.findViewById(R.id.btn_wall).performClick();
        // standing in front of the wall x = 0..2, z = 0, looking straight at it
        ar.session.setCameraPose(Pose.makeTranslation(1, -0.5f, 1));
        ar.findViewById(R.id.btn_addPoint).performClick();
        frames(ar, 1);
        // Looking straight along -z from z = 1, the ray meets the wall plane z = 0 at x = 1. Only
        // the wall-mode anchor at index 2 is marked rotated; the floor anchor before it is not.
        Pose placed = ar.renderer.placedAnchors.get(2).anchor.getPose();
        assertEquals(1f, placed.tx(), 0.01f);
        assertEquals(0f, placed.tz(), 0.01f);
        assertTrue(ar.renderer.placedAnchors.get(2).rotated);
        assertFalse(ar.renderer.placedAnchors.get(1).rotated);
    }
}
