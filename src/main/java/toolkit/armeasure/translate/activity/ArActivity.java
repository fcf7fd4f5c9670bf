/*
 * Runs an ARCore measuring screen. onCreate builds the session, then the ArRenderer and the
 * surface view that draws it, and binds the buttons to renderer actions. onResume and onPause
 * drive the session, the surface and the rotation listener in mirrored order. The renderer calls
 * back from its GL thread to update the hint, result, overlay and undo state, each posted to the
 * UI thread. savePlan turns the user-placed anchors into a saved Drawing, hands it on through
 * MainApplication.currentPlan and opens it.
 */
package toolkit.armeasure.translate.activity;

import android.content.Intent;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ar.core.Session;
import com.google.ar.core.exceptions.CameraNotAvailableException;
import com.google.ar.core.exceptions.UnavailableDeviceNotCompatibleException;
import com.google.ar.core.exceptions.UnavailableException;
import com.lannonia.RenderSurfaceView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import toolkit.armeasure.translate.MainApplication;
import toolkit.armeasure.translate.R;
import unnamed.AppUtils;
import unnamed.ArRenderer;
import unnamed.DisplayRotationHelper;
import unnamed.Drawing;
import unnamed.MeasureAnchor;
import unnamed.MeasureFileStore;
import unnamed.PathMeasurer;

/**
 * Measuring in AR: points go where the screen centre meets the floor. Saving makes a plan of the
 * points placed and shows it.
 */
public class ArActivity extends AppCompatActivity {
    public DisplayRotationHelper displayRotationHelper;
    public ArRenderer renderer;
    public Session session;
    private RenderSurfaceView surfaceView;
    private TextView hintText;
    private TextView resultText;
    private TextView wallButton;
    private View controls;
    private View undoButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ar);
        // The intro opens on top while the first-open flag is absent or true, and this screen
        // still goes on loading beneath it.
        if (getSharedPreferences("PREFERENCE", MODE_PRIVATE).getBoolean(IntroActivity.firstOpenKey, true)) {
            startActivity(new Intent(this, IntroActivity.class));
        }
        hintText = findViewById(R.id.txt_hint);
        resultText = findViewById(R.id.txt_result);
        controls = findViewById(R.id.lineControls);
        undoButton = findViewById(R.id.btn_undo);
        wallButton = findViewById(R.id.btn_wall);

        try {
            // Everything below depends on the session, so a failure returns before the renderer,
            // surface or buttons are set up.
            session = new Session(this);
        } catch (UnavailableException e) {
            // As the home's ARCore check: its message, then this screen closes.
            Toast.makeText(this, e instanceof UnavailableDeviceNotCompatibleException
                    ? HomeFolderActivity.ARCORE_UNSUPPORTED_MESSAGE
                    : HomeFolderActivity.ARCORE_UPDATE_MESSAGE, Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        // The renderer needs the session and the surface view needs the renderer, so this order is
        // required.
        renderer = new ArRenderer(this, session);
        displayRotationHelper = new DisplayRotationHelper(this);
        surfaceView = new RenderSurfaceView(this, renderer);
        ((FrameLayout) findViewById(R.id.surfaceContainer)).addView(surfaceView);

        findViewById(R.id.btn_addPoint).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                renderer.setLastTap(true);
            }
        });
        undoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                renderer.undoAnchor();
            }
        });
        findViewById(R.id.btn_breakLine).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                renderer.markPreviousAnchor();
            }
        });
        wallButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label reads "Floor" while placeOnSurface is true and "Wall" while it is
                // false.
                renderer.placeOnSurface = !renderer.placeOnSurface;
                wallButton.setText(renderer.placeOnSurface ? "Floor" : "Wall");
            }
        });
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savePlan();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // The session resumes here rather than in onCreate because pausing it releases the
            // camera. If the camera is unavailable, the screen closes before the surface or the
            // listener resume.
            session.resume();
        } catch (CameraNotAvailableException e) {
            Toast.makeText(this, "Camera not available", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        // The surface and the rotation listener start after the session, and onPause stops them in
        // reverse order before pausing the session.
        surfaceView.onResume();
        displayRotationHelper.registerListener();
    }

    @Override
    protected void onPause() {
        super.onPause();
        displayRotationHelper.unregisterListener();
        surfaceView.onPause();
        session.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        renderer.stopFrameCounter();
    }

    /**
     * The points the user placed become a plan in the open folder (or "Default folder").
     */
    public void savePlan() {
        ArrayList<MeasureAnchor> placed = new ArrayList<>();
        // Iterates over a copy because the GL thread can change placedAnchors meanwhile. Only
        // user-placed points count: three anchors with two of them userPlaced give a two-point
        // plan.
        for (MeasureAnchor anchor : new ArrayList<>(renderer.placedAnchors)) {
            if (anchor.userPlaced) placed.add(anchor);
        }
        // Fewer than two points give no length, so nothing is saved.
        if (placed.size() < 2) {
            Toast.makeText(this, "Place at least two points", Toast.LENGTH_SHORT).show();
            return;
        }
        PathMeasurer measurement = new PathMeasurer();
        measurement.setAnchors(placed);
        Date date = new Date();
        Drawing plan = new Drawing();
        // Locale.US keeps the name's digits and pattern the same whatever the device language.
        plan.setNewValues(measurement, "Plan " + new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(date), date);
        if (MainApplication.currentFolder != null) {
            plan.folderName = MainApplication.currentFolder.name;
        }
        MeasureFileStore.saveFile(plan);
        // The plan reaches ShowItemActivity through the static field, not the intent; the extra
        // only tells that screen where the plan came from.
        MainApplication.currentPlan = plan;
        Intent intent = new Intent(this, ShowItemActivity.class);
        intent.putExtra("sketchActivityLaunchedFromArView", true);
        startActivity(intent);
        // The AR screen closes, so going back from the plan does not return here.
        finish();
    }

    // Called by the renderer on the GL thread.
    public void setOverlayVisible(final boolean visible) {
        // Views may only be touched on the UI thread, so each of these setters posts its change.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                controls.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        });
    }

    public void setResultVisible(final boolean visible) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                resultText.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * The live length of the path, the point under the screen centre included.
     */
    public void updateResult(ArrayList<MeasureAnchor> anchors) {
        // Measured on the calling thread from a copy of anchors, so only the finished string
        // crosses to the UI thread.
        PathMeasurer measurement = new PathMeasurer();
        measurement.setAnchors(new ArrayList<>(anchors));
        final String text = AppUtils.formatLength(measurement.computeLength());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                resultText.setText(text);
            }
        });
    }

    public void updateUndoButton() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // placedAnchors is read when the runnable runs, not when it is posted, so the
                // button reflects the latest count.
                undoButton.setEnabled(!renderer.placedAnchors.isEmpty());
            }
        });
    }

    public void showHint(final String hint) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hintText.setText(hint);
            }
        });
    }

    public void playReadySound() {
        // Each call creates a new ToneGenerator at volume 80 and plays a 150 ms beep on the
        // notification stream.
        new ToneGenerator(AudioManager.STREAM_NOTIFICATION, 80).startTone(ToneGenerator.TONE_PROP_BEEP, 150);
    }

    public MotionEvent createCenterTouch() {
        long now = SystemClock.uptimeMillis();
        // A synthetic ACTION_UP at the surface's centre, with down time and event time both now
        // and no meta state; the caller owns the returned event.
        return MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, surfaceView.getWidth() / 2f, surfaceView.getHeight() / 2f, 0);
    }
}
