/*
 * Drives an ARCore measuring view on a GLSurfaceView. Each frame it updates the session, turns a
 * pending center-screen tap into an anchor, looks for a large plane well below the camera, and
 * draws the camera image, then the plane grid or target circle, the segments between anchors,
 * flags at anchors and an angle indicator. A timer thread increments frameCount every 100 ms, and
 * that count, not the render loop, paces the plane search thresholds and the wait after a plane is
 * found. Taps reach onDrawFrame through lastTap, which setLastTap writes and onDrawFrame marks
 * consumed.
 */
package unnamed;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

import com.google.ar.core.Anchor;
import com.google.ar.core.Camera;
import com.google.ar.core.Frame;
import com.google.ar.core.Plane;
import com.google.ar.core.PointCloud;
import com.google.ar.core.Pose;
import com.google.ar.core.Session;
import com.google.ar.core.Trackable;
import com.google.ar.core.TrackingState;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import toolkit.armeasure.translate.MainApplication;
import toolkit.armeasure.translate.R;
import toolkit.armeasure.translate.activity.ArActivity;

public class ArRenderer implements GLSurfaceView.Renderer {
    /**
     * Ordered list of anchors. Neighbours are joined by a segment unless the earlier one has
     * breaksLine set. At the start of each frame the last entry is dropped if it is neither
     * userPlaced nor breaksLine, so an unconfirmed preview anchor lasts one frame.
     */
    public final ArrayList<MeasureAnchor> placedAnchors;
    /**
     * Pending center tap. It is consumed only once a target plane exists and the camera is
     * tracking; until then it stays pending.
     */
    public TouchEventHolder lastTap;
    public boolean guideShown = false;
    /**
     * Once true, every frame ends by queuing a non-pressed tap, which places a fresh preview
     * anchor on the next frame.
     */
    public boolean measureComplete;
    /**
     * Chooses the anchor source: WallFinder when true, otherwise the point where the camera's
     * forward ray reaches the target plane's height.
     */
    public boolean placeOnSurface;
    private BackgroundRenderer backgroundRenderer;
    private ShadedModel flagRenderer;
    private ShadedModel circleRenderer;
    private PlaneRenderer gridRenderer;
    private PointCloudRenderer pointCloudRenderer;
    /**
     * Shared by the circle, the flags and the angle indicator. The angle indicator reuses whatever
     * matrix the last drawn flag (or the circle) left here.
     */
    private final float[] anchorMatrix = new float[16];
    /**
     * Largest qualifying plane seen so far; it is never reset to null.
     */
    private Plane targetPlane = null;
    private Context context;
    private ArActivity activity;
    private Session arSession;
    /**
     * Counts timer ticks of 100 ms, so a value of 50 is about 5 seconds after construction.
     */
    private int frameCount = 0;
    /**
     * Becomes true once a qualifying plane is larger than the current threshold; this stops both
     * the point cloud drawing and the plane search.
     */
    private boolean surfaceReady = false;
    /**
     * Tick at which the grid was first shown; 0 means not yet recorded.
     */
    private int initialFrameCount = 0;
    private final float[] scratchMatrix1 = new float[16];
    private final float[] scratchMatrix2 = new float[16];
    private final float[] scratchMatrix3 = new float[16];
    private final float[] scratchMatrix4 = new float[16];
    /**
     * Last computed percentage, reused by the grid hint on frames where no plane qualifies.
     */
    private String progressText = "";
    private TextureRectangle lineRenderer;
    private TextureRectangle secondLineRenderer;
    private AngleIndicatorRenderer angleRenderer;
    private float lineWidth = 0.2f;
    private float pointSize = 0.2f;

    public ArRenderer(Context context, Session arSession) {
        backgroundRenderer = new BackgroundRenderer();
        flagRenderer = new ShadedModel();
        circleRenderer = new ShadedModel();
        gridRenderer = new PlaneRenderer();
        pointCloudRenderer = new PointCloudRenderer();
        placedAnchors = new ArrayList<MeasureAnchor>();
        this.context = context;
        this.activity = (ArActivity) this.context;
        this.arSession = arSession;
        measureComplete = false;

        // Counting starts here, before the GL surface exists.
        scheduleFrameCounter();
    }

    private Timer timer;

    // Ticks the counter every 100 ms; the count drives the plane search thresholds.
    private void scheduleFrameCounter() {
        timer = new Timer();

        // First tick after 100 ms, then at a fixed rate.
        timer.scheduleAtFixedRate(new FrameCounterTask(), 100, 100);
    }

    // Ends the counter's thread when the screen is destroyed.
    public void stopFrameCounter() {
        // The timer is not recreated, so frameCount stops advancing for the life of this renderer.
        timer.cancel();
    }

    public void onSurfaceCreated(GL10 gl10, EGLConfig config) {
        GLES20.glClearColor(0.1f, 0.1f, 0.1f, 1.0f);
        // Models and textures must be created on the GL thread. If one throws, the ones after it
        // in this block are not created.
        try {

            backgroundRenderer.createOnGlThread(context);
            flagRenderer.load(context, "flag.obj", "flag_texture.png");
            flagRenderer.setRenderMode(ShadedModel.RenderMode.Grid);
            circleRenderer.load(context, "circle.obj", "cerclesvert1024.png");
            circleRenderer.setRenderMode(ShadedModel.RenderMode.Grid);
            gridRenderer.createOnGlThread(context, "trigrid.png");
            lineRenderer = new TextureRectangle(R.drawable.vnfyujhdufvjmu);
            secondLineRenderer = new TextureRectangle(R.drawable.fwblcnofyqosl);

            angleRenderer = new AngleIndicatorRenderer();
            angleRenderer.setColor(1, 1, 1, 1);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Outside the try, so the point cloud renderer is set up even if a model failed to load.
        pointCloudRenderer.createOnGlThread(context);
    }

    public void onSurfaceChanged(GL10 gl10, int width, int height) {
        // A zero width or height is ignored, which keeps the previous viewport and view size.
        if (width > 0 && height > 0) {
            activity.displayRotationHelper.setViewSize(width, height);
            GLES20.glViewport(0, 0, width, height);
        }
    }

    public void onDrawFrame(GL10 gl10) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        if (arSession == null) {
            return;
        }
        // Must run before update() so the frame uses the current rotation and view size.
        activity.displayRotationHelper.applyDisplayGeometry(arSession);

        if (placedAnchors != null && placedAnchors.size() > 0) {
            activity.setOverlayVisible(true);
            activity.setResultVisible(true);
        }
        try {
            // The camera texture must be bound before update() fills it.
            arSession.setCameraTextureName(backgroundRenderer.getTextureId());

            Frame frame = arSession.update();
            Camera camera = frame.getCamera();

            activity.updateResult(placedAnchors);
            // Removes last frame's preview anchor so only one unconfirmed anchor exists at a time.
            if (this.placedAnchors != null && this.placedAnchors.size() > 0) {
                MeasureAnchor lastAnchor = this.placedAnchors.get(this.placedAnchors.size() - 1);
                if (!lastAnchor.userPlaced && !lastAnchor.breaksLine) {
                    this.removeLastAnchor();
                }
            }

            MotionEvent tap = null;
            if (lastTap != null && !lastTap.consumed) {
                tap = lastTap.event;
            }

            TrackingState cameraTrackingState = camera.getTrackingState();
            // planeY is the height at which new anchors are placed. No anchor can be placed before
            // a target plane exists.
            if ((tap != null) && targetPlane != null && camera.getTrackingState() == TrackingState.TRACKING) {
                float planeY = targetPlane.getCenterPose().ty();

                if (placeOnSurface) {
                    // If no wall anchor is returned, the tap stays unconsumed and is retried next
                    // frame.
                    MeasureAnchor wallAnchor = WallFinder.findNearestWall(camera.getPose(), placedAnchors);
                    if (wallAnchor != null) {
                        Anchor anchor = arSession.createAnchor(wallAnchor.pose);
                        wallAnchor.userPlaced = lastTap.pressed;
                        wallAnchor.anchor = anchor;
                        placedAnchors.add(wallAnchor);
                        lastTap.consumed = true;

                        if (wallAnchor.userPlaced) {
                            activity.updateUndoButton();
                        }
                    }
                }

                if (!placeOnSurface) {
                    Pose pose = frame.getCamera().getPose();
                    // Projects the camera's forward ray down to the plane height; the result
                    // carries only the w part of the camera rotation.
                    pose = findPoseAtHeight(pose, planeY);
                    if (pose != null) {
                        Anchor anchor = arSession.createAnchor(pose);

                        MeasureAnchor newAnchor = new MeasureAnchor();
                        newAnchor.anchor = anchor;
                        newAnchor.userPlaced = lastTap.pressed;
                        placedAnchors.add(newAnchor);
                        new StringBuilder().append("lastTap.isUserClick ").append(lastTap.pressed);
                        lastTap.consumed = true;

                        if (newAnchor.userPlaced) {
                            activity.updateUndoButton();
                        }
                    }
                }
            }

            backgroundRenderer.draw(frame);

            // While paused only the camera image is drawn; anchors and UI wait for tracking.
            if (camera.getTrackingState() == TrackingState.PAUSED) {
                return;
            }
            float[] projmtx = new float[16];
            // Near and far clip planes are 0.1 m and 100 m.
            camera.getProjectionMatrix(projmtx, 0, 0.1f, 100.0f);

            float[] viewmtx = new float[16];
            camera.getViewMatrix(viewmtx, 0);

            final float lightIntensity = frame.getLightEstimate().getPixelIntensity();
            if (!surfaceReady) {
                PointCloud pointCloud = frame.acquirePointCloud();
                pointCloudRenderer.update(pointCloud);
                pointCloudRenderer.draw(viewmtx, projmtx);
                pointCloud.release();
            }

            Collection<Trackable> allTrackables = arSession.getAllTrackables(Trackable.class);
            int totalTrackables = allTrackables.size();

            Collection<Plane> allPlanes = arSession.getAllTrackables(Plane.class);
            int allPlanesCount = allPlanes.size();
            Collection<Trackable> allTrackables2 = arSession.getAllTrackables(Trackable.class);

            Collection<Plane> updatedPlanes = arSession.getAllTrackables(Plane.class);

            float cameraPlaneDist = camera.getDisplayOrientedPose().ty();
            String progress = "0%";
            if (!surfaceReady) {
                float maxSurface = 0;
                for (Plane plane : updatedPlanes) {
                    float distance = cameraPlaneDist - plane.getCenterPose().ty();
                    // Only planes whose center is at least 0.8 m below the camera qualify.
                    // Example: camera y 1.4 and plane y 0.5 give 0.9, which qualifies.
                    if (distance >= 0.8f) {
                        float curSurface = plane.getExtentX() * plane.getExtentZ();

                        // Keep the largest plane found below the camera.
                        if (curSurface > maxSurface) {
                            targetPlane = plane;
                            maxSurface = curSurface;
                        }
                        // The required plane area shrinks the longer the search runs.
                        float surfaceThreshold = 5f;
                        if (frameCount > 50) {
                            surfaceThreshold = 2.5f;
                        }
                        if (frameCount > 70) {
                            surfaceThreshold = 1.5f;
                        }
                        if (frameCount > 100) {
                            surfaceThreshold = 1f;
                        }
                        if (frameCount > 150) {
                            surfaceThreshold = 0.5f;
                        }
                        // Progress uses this plane's area, not the largest one, capped at 100%.
                        // Example: area 0.75 against threshold 1.5 gives 50%.
                        progress = (int) (1 * Math.min(curSurface / surfaceThreshold, 1f) * 100) + "%";
                        progressText = progress;
                        new StringBuilder().append("curSurface ").append(curSurface).append("surfaceThreshold").append(surfaceThreshold);
                        if (curSurface > surfaceThreshold) {
                            surfaceReady = true;
                        }
                    } else {
                        if (targetPlane == null) {
                            // The hint shows the distance from the camera down to the plane
                            // center, so the user can see how far it is from the 0.8 requirement.
                            activity.showHint(context.getString(R.string.ycwkcslvj) + ": " + AppUtils.round(distance, 2));
                        }
                    }
                }
            }
            if (targetPlane != null) {
                Collection<Plane> targetPlanes = new ArrayList<Plane>();
                targetPlanes.add(targetPlane);
                int framesPassed = frameCount - initialFrameCount;
                new StringBuilder();
                // Waits more than 30 ticks (about 3 s) after the grid first appeared. If
                // frameCount was still 0 when that was recorded, initialFrameCount stays 0 and is
                // set again on a later frame.
                if (surfaceReady && framesPassed > 30 && initialFrameCount != 0) {
                    if (!guideShown) {
                        guideShown = true;
                        activity.playReadySound();
                    }
                    measureComplete = true;
                    activity.showHint(context.getString(R.string.dipyoto) + " " + context.getString(R.string.udezcopup));

                    // The circle sits at world x = 0, z = 0 at the plane's height, with no
                    // rotation.
                    Pose circlePose = new Pose(new float[]{0.0f, targetPlane.getCenterPose().ty(), 0.0f}, new float[]{0.0f, 0.0f, 0.0f, 1.0f});

                    circlePose.toMatrix(anchorMatrix, 0);
                    circleRenderer.scale(anchorMatrix, 1f);
                    circleRenderer.draw(viewmtx, projmtx, lightIntensity);
                } else {
                    if (initialFrameCount == 0) {
                        initialFrameCount = frameCount;
                    }
                    if (progressText.length() > 0) {
                        progress = progressText;
                    }
                    activity.showHint(context.getString(R.string.gpfvtry) + ": " + progress);
                    // Only the target plane is drawn, not every detected plane.
                    gridRenderer.drawPlanes(targetPlanes, camera.getDisplayOrientedPose(), projmtx);
                }
            }

            // Walks consecutive pairs. Example: anchors A, B (breaksLine), C, D draw segments A–B
            // and C–D but not B–C.
            if (placedAnchors != null && placedAnchors.size() > 1) {
                MeasureAnchor previousAnchor = placedAnchors.get(0);
                Pose lastPose = previousAnchor.anchor.getPose();
                for (int i = 1; i < placedAnchors.size(); i++) {
                    if (previousAnchor.breaksLine) {
                        previousAnchor = placedAnchors.get(i);
                        lastPose = previousAnchor.anchor.getPose();
                    } else {
                        previousAnchor = placedAnchors.get(i);
                        Pose currentPose = previousAnchor.anchor.getPose();

                        drawSegment(lastPose, currentPose, viewmtx, projmtx);

                        lastPose = currentPose;
                    }
                }
            }

            for (MeasureAnchor measureAnchor : placedAnchors) {
                if (measureAnchor.anchor.getTrackingState() == TrackingState.TRACKING) {
                    measureAnchor.anchor.getPose().toMatrix(anchorMatrix, 0);

                    flagRenderer.scale(anchorMatrix, 1f);
                    // Turns the flag by −90° about the axis running from rotationFrom to
                    // rotationTo.
                    if (measureAnchor.rotated) {
                        flagRenderer.rotate(-90f, (measureAnchor.rotationTo.getPose().tx() - measureAnchor.rotationFrom.getPose().tx()),
                                (measureAnchor.rotationTo.getPose().ty() - measureAnchor.rotationFrom.getPose().ty()), (measureAnchor.rotationTo.getPose().tz() - measureAnchor.rotationFrom.getPose().tz()));
                    }
                    flagRenderer.draw(viewmtx, projmtx, lightIntensity);
                }
            }

            // Heading of the last segment in the x–z plane, in degrees, from −90 to 90. Example:
            // dx 1 and dz 1 give 45. When dx is 0 the angle stays 0.
            if (placedAnchors.size() > 0) {
                float lastSegmentAngle = 0;
                if (placedAnchors.size() > 1) {
                    Anchor currentAnchor = placedAnchors.get(placedAnchors.size() - 1).anchor;

                    Anchor prevAnchor = placedAnchors.get(placedAnchors.size() - 2).anchor;

                    float changeInX = currentAnchor.getPose().tx() - prevAnchor.getPose().tx();
                    float changeInZ = currentAnchor.getPose().tz() - prevAnchor.getPose().tz();

                    if (changeInX != 0) {
                        lastSegmentAngle = (float) Math.atan(changeInZ / changeInX);
                    }
                    lastSegmentAngle = lastSegmentAngle * 180f / (float) Math.PI;
                }


                // anchorMatrix still holds the last tracked flag's pose, so the indicator is drawn
                // at that anchor.
                angleRenderer.updateModelMatrix(anchorMatrix, 1f);
                angleRenderer.setAngle(lastSegmentAngle);
                angleRenderer.draw(viewmtx, projmtx, lightIntensity, camera.getDisplayOrientedPose());
            }

            if (measureComplete) {
                this.setLastTap(false);
            }
        } catch (Throwable t) {
            if (MainApplication.editor != null) {
                MainApplication.editor.putBoolean("applicationRated", true);
            }
        }
    }

    // Steps along the camera's forward axis, halving the step each time,
    // until the pose reaches the given height.
    private Pose findPoseAtHeight(Pose startPose, float toHeight) {
        Pose abspose = startPose;
        float startHeight = abspose.ty();
        // Starts large so the loop body runs at least once.
        float heightDiff = 100;
        // The first step moves 100 m along the pose's −z axis, which is the camera's forward
        // direction.
        float offset = -100.0f;
        int iterations = 0;
        // Stops within 1 mm of the target height or after 1000 steps.
        while ((Math.abs(heightDiff) > 0.001) && iterations < 1000) {
            iterations++;
            Pose step = Pose.makeTranslation(0.0f, 0.0f, offset);

            // The translation is applied in the pose's own frame, so each step follows the
            // camera's viewing direction.
            abspose = abspose.compose(step.extractTranslation());
            // If stepping raised the point above its start, the ray points upward and cannot reach
            // the plane. The code then returns a point 1 cm below the start height at the current
            // x and z.
            if (abspose.ty() > startHeight) {
                float[] defaultTranslation = new float[3];
                float[] identityQuaternion = new float[4];

                abspose.getTranslation(defaultTranslation, 0);
                abspose.getRotationQuaternion(identityQuaternion, 0);

                identityQuaternion[0] = 0f;
                identityQuaternion[1] = 0f;
                identityQuaternion[2] = 0f;

                defaultTranslation[1] = startHeight - 0.01f;

                return new Pose(defaultTranslation, identityQuaternion);
            }

            heightDiff = (abspose.ty() - toHeight);
            // Bisection: if the point is too high it keeps moving forward, if too low it moves
            // back, halving the step each time. Example: camera at 1.5 looking down, target 0. A
            // 100 m step lands far below, so the next step is +50 m back toward the camera.
            if (Math.abs(heightDiff) >= 0.001) {
                if (heightDiff > 0) {
                    offset = -Math.abs(offset / 2);
                } else {
                    offset = Math.abs(offset / 2);
                }
            }

        }

        // The last pose is returned even if 1000 steps did not reach the tolerance.
        float[] defaultTranslation = new float[3];
        abspose.getTranslation(defaultTranslation, 0);
        float[] identityQuaternion = new float[4];
        abspose.getRotationQuaternion(identityQuaternion, 0);

        identityQuaternion[0] = 0f;
        identityQuaternion[1] = 0f;
        identityQuaternion[2] = 0f;

        return new Pose(defaultTranslation, identityQuaternion);
    }

    private void drawSegment(Pose lastPose, Pose currentPose, float[] viewmtx, float[] projmtx) {
        // The segment's direction is measured in the x–z plane only; y is kept from each endpoint.
        float changeInX = currentPose.tx() - lastPose.tx();
        float changeInZ = currentPose.tz() - lastPose.tz();

        float segmentAngle = 0;
        if (changeInX != 0) {
            segmentAngle = (float) Math.atan(changeInZ / changeInX);
        }
        // Offsets each end by 0.5 m to either side, perpendicular to the segment. Example: a
        // segment along x has angle 0, giving halfWidthX 0 and halfWidthZ 0.5, so the quad spans z
        // ± 0.5.
        float halfWidthX = (float) Math.sin(segmentAngle) * 0.5f;
        float halfWidthZ = 0.5f * (float) Math.cos(segmentAngle);

        lineRenderer.setVertices(lastPose.tx() - halfWidthX, lastPose.ty() + 0, lastPose.tz() + halfWidthZ,
                lastPose.tx() + halfWidthX, lastPose.ty() + 0, lastPose.tz() - halfWidthZ,
                currentPose.tx() + halfWidthX, currentPose.ty() + 0, currentPose.tz() - halfWidthZ,
                currentPose.tx() - halfWidthX, currentPose.ty() + 0, currentPose.tz() + halfWidthZ);
        // The texture width is set to the segment's 3D length.
        lineRenderer.setTextureWidth(AppUtils.distance(new Point3D(lastPose.tx(), lastPose.ty(), lastPose.tz()), new Point3D(currentPose.tx(), currentPose.ty(), currentPose.tz())));
        lineRenderer.draw(viewmtx, projmtx);
    }

    public void setLastTap(boolean pressed) {
        MotionEvent newEvent = activity.createCenterTouch();
        TouchEventHolder newTap = new TouchEventHolder(newEvent, pressed);

        // A new tap replaces the current one unless that one is a user press not yet consumed, so
        // automatic preview taps cannot overwrite a real press.
        if (lastTap == null || !lastTap.pressed || (lastTap.pressed && lastTap.consumed)) {
            lastTap = newTap;
        }
    }

    public void undoAnchor() {
        // Turns preview placement back on after an undo.
        measureComplete = true;
        // Needs at least two anchors, so the first anchor is never undone here.
        if (placedAnchors != null && placedAnchors.size() > 1) {
            MeasureAnchor lastAnchor = placedAnchors.get(placedAnchors.size() - 1);
            if (lastAnchor.userPlaced) {
                removeLastAnchor();
            } else {
                // When the last entry is a preview, the preview and the real anchor before it are
                // both removed. The new last anchor then loses breaksLine, so the next anchor
                // connects to it.
                removeLastAnchor();
                removeLastAnchor();
                if (placedAnchors.size() > 0) {
                    MeasureAnchor anchor = placedAnchors.get(placedAnchors.size() - 1);
                    if (anchor.breaksLine) {
                        anchor.breaksLine = false;
                    }
                }
            }
        }
    }

    public void removeLastAnchor() {
        if (placedAnchors != null && placedAnchors.size() > 0) {
            MeasureAnchor lastAnchor = placedAnchors.get(placedAnchors.size() - 1);
            // The ARCore anchor is detached before the list entry is removed. An entry with a null
            // anchor is left in place.
            if (lastAnchor != null && lastAnchor.anchor != null) {
                lastAnchor.anchor.detach();
                placedAnchors.remove(placedAnchors.size() - 1);
            }
        }
    }

    public void markPreviousAnchor() {
        if (placedAnchors != null && placedAnchors.size() > 1) {
            MeasureAnchor previousAnchor = placedAnchors.get(placedAnchors.size() - 2);
            // The second-to-last anchor is marked, so no segment is drawn between it and the last
            // anchor.
            previousAnchor.breaksLine = true;
        }
    }

    /**
     * Runs on the timer's own thread, not the GL thread.
     */
    class FrameCounterTask extends TimerTask {

        @Override
        public void run() {
            frameCount++;
        }
    }

}
