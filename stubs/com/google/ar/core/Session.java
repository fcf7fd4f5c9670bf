/* Stand-in for ARCore's Session (not served); plain, called members only. A plain scene: the camera
 * stands 1.4 m above a 3 m x 3 m floor and looks 45 degrees down; tracking finds the floor after a
 * few frames. setCameraPose (for tests and the start) moves the camera. Creating a session throws
 * as the device's ARCore is reported by ArCoreApk (system property "arcore.availability"). */
package com.google.ar.core;

import android.content.Context;

import com.google.ar.core.exceptions.CameraNotAvailableException;
import com.google.ar.core.exceptions.UnavailableApkTooOldException;
import com.google.ar.core.exceptions.UnavailableArcoreNotInstalledException;
import com.google.ar.core.exceptions.UnavailableDeviceNotCompatibleException;
import com.google.ar.core.exceptions.UnavailableSdkTooOldException;

import java.util.ArrayList;
import java.util.Collection;

public class Session {
    static final int FRAMES_TO_FIND_FLOOR = 5;
    static float aspect = 1f;
    private Pose cameraPose = new Pose(new float[]{0, 0, 0},
            new float[]{(float) Math.sin(Math.toRadians(-22.5)), 0, 0, (float) Math.cos(Math.toRadians(22.5))});
    private final ArrayList<Plane> planes = new ArrayList<>();
    private int frames;
    private boolean resumed;

    public Session(Context context) throws UnavailableArcoreNotInstalledException, UnavailableApkTooOldException,
            UnavailableSdkTooOldException, UnavailableDeviceNotCompatibleException {
        switch (ArCoreApk.getInstance().checkAvailability(context)) {
            case SUPPORTED_NOT_INSTALLED:
                throw new UnavailableArcoreNotInstalledException();
            case SUPPORTED_APK_TOO_OLD:
                throw new UnavailableApkTooOldException();
            case UNSUPPORTED_DEVICE_NOT_CAPABLE:
                throw new UnavailableDeviceNotCompatibleException();
            default:
        }
    }

    public void resume() throws CameraNotAvailableException {
        resumed = true;
    }

    public void pause() {
        resumed = false;
    }

    public void setCameraPose(Pose pose) {
        cameraPose = pose;
    }

    /**
     * Empty here; ARCore has each update write the camera image into this OpenGL texture.
     */
    public void setCameraTextureName(int textureId) {
    }

    /**
     * Rotation is ignored and the aspect goes to a static field shared by all sessions; ARCore
     * keeps both per session.
     */
    public void setDisplayGeometry(int rotation, int width, int height) {
        aspect = (float) width / height;
    }

    public Frame update() throws CameraNotAvailableException {
        frames++;
        if (frames == FRAMES_TO_FIND_FLOOR) {
            planes.add(new Plane(Pose.makeTranslation(cameraPose.tx(), cameraPose.ty() - 1.4f, cameraPose.tz()), 3f, 3f));
        }
        // A paused session still yields frames marked PAUSED; ARCore's update throws
        // SessionPausedException instead.
        TrackingState state = resumed ? TrackingState.TRACKING : TrackingState.PAUSED;
        float[] cloud = planes.isEmpty() ? new float[0]
                : new float[]{0, planes.get(0).getCenterPose().ty(), -1, 0.9f};
        return new Frame(new Camera(cameraPose, state), new PointCloud(cloud));
    }

    public Anchor createAnchor(Pose pose) {
        return new Anchor(pose);
    }

    public <T extends Trackable> Collection<T> getAllTrackables(Class<T> type) {
        ArrayList<T> result = new ArrayList<>();
        for (Plane plane : planes) {
            if (type.isInstance(plane)) result.add(type.cast(plane));
        }
        return result;
    }
}
