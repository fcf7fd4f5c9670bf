/*
 * Tells the ARCore session when its display geometry is out of date. New view sizes and
 * display-change events set a flag, and applyDisplayGeometry, called before each session update,
 * sends the default display's rotation and the stored size once per change. Rotation changes
 * arrive only while the listener is registered.
 */
package unnamed;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.view.Display;
import android.view.WindowManager;

import com.google.ar.core.Session;

public class DisplayRotationHelper implements DisplayManager.DisplayListener {
    private final Display display;
    private final Context context;
    /**
     * Set by size or display changes; cleared once the session has been updated.
     */
    private boolean needsGeometryUpdate;
    private int viewWidth;
    private int viewHeight;

    public DisplayRotationHelper(Context context) {
        this.context = context;
        // The display is looked up once and then queried for its rotation on each update.
        display = context.getSystemService(WindowManager.class).getDefaultDisplay();
    }

    public void registerListener() {
        DisplayManager displayManager = context.getSystemService(DisplayManager.class);
        displayManager.registerDisplayListener(this, null);
    }

    public void unregisterListener() {
        DisplayManager displayManager = context.getSystemService(DisplayManager.class);
        displayManager.unregisterDisplayListener(this);
    }

    public void setViewSize(int width, int height) {
        viewWidth = width;
        viewHeight = height;
        needsGeometryUpdate = true;
    }

    public void applyDisplayGeometry(Session session) {
        if(needsGeometryUpdate) {
            // The rotation is read at apply time, so it is current even if the change event came
            // earlier.
            session.setDisplayGeometry(display.getRotation(), viewWidth, viewHeight);
            needsGeometryUpdate = false;
        }
    }

    @Override
    public void onDisplayAdded(int displayId) {

    }

    @Override
    public void onDisplayRemoved(int displayId) {

    }

    @Override
    public void onDisplayChanged(int displayId) {
        needsGeometryUpdate = true;
    }
}
