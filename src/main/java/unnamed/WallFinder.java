/*
 * Snaps a pose onto the nearest wall segment drawn between consecutive anchors. findCandidateWalls
 * uses solvePose to slide the pose onto each segment's line in the x–z plane. It keeps results
 * that fall within the segment's length, with 0.2 slack at each end, and no more than 0.2 below
 * the start, and wraps each in a new MeasureAnchor. findNearestWall then returns the candidate
 * closest to the original pose, or null if there is none.
 */
package unnamed;

import com.google.ar.core.Pose;

import java.util.ArrayList;

public class WallFinder {


    public static MeasureAnchor findNearestWall(Pose pose, ArrayList<MeasureAnchor> anchors) {
        ArrayList<MeasureAnchor> possibleAnchors = findCandidateWalls(pose, anchors);

        // Candidates farther than this starting bound are never chosen.
        float minDist = 1000000000;
        MeasureAnchor minAnchor = null;
        for (int i = 0; i < possibleAnchors.size(); i++) {
            MeasureAnchor anchor = possibleAnchors.get(i);

            float dist = AppUtils.poseDistance(pose, anchor.pose);
            if (dist < minDist) {
                minDist = dist;
                minAnchor = anchor;
            }
        }
        return minAnchor;
    }

    public static ArrayList<MeasureAnchor> findCandidateWalls(Pose pose, ArrayList<MeasureAnchor> anchors) {

        ArrayList<MeasureAnchor> possibleAnchors = new ArrayList<>();
        // Null, empty or single-anchor lists have no segment, so the result is an empty list.
        if (anchors == null || anchors.size() <= 1) {
            return possibleAnchors;
        }

        for (int i = 0; i < anchors.size() - 1; i++) {
            MeasureAnchor start = anchors.get(i);
            MeasureAnchor end = anchors.get(i + 1);

            // A start anchor that breaks the line has no segment to the next anchor.
            if (start.breaksLine) {
                continue;
            }

            Pose solved = solvePose(pose, start, end);

            Point3D v1 = new Point3D(solved.tx() - start.anchor.getPose().tx(),
                    solved.ty() - start.anchor.getPose().ty(),
                    solved.tz() - start.anchor.getPose().tz());

            Point3D v2 = new Point3D(end.anchor.getPose().tx() - start.anchor.getPose().tx(),
                    end.anchor.getPose().ty() - start.anchor.getPose().ty(),
                    end.anchor.getPose().tz() - start.anchor.getPose().tz());

            float projection = AppUtils.dot(v1, v2);
            float wallLength = AppUtils.length(v2);

            // This is the length of v1's projection onto the wall direction. For a wall of length
            // 3, a projection of 3.1 passes and 3.3 fails.
            float orthoLen = projection / wallLength;

            if (!(orthoLen <= wallLength + 0.2f && orthoLen >= -0.2f && v1.y >= -0.2f)) {
                continue;
            }

            MeasureAnchor newAnchor = new MeasureAnchor();
            newAnchor.rotated = true;
            newAnchor.found = true;
            newAnchor.pose = solved;
            newAnchor.rotationFrom = start.anchor;
            newAnchor.rotationTo = end.anchor;
            possibleAnchors.add(newAnchor);
        }
        return possibleAnchors;
    }

    public static Pose solvePose(Pose pose, MeasureAnchor start, MeasureAnchor end) {
        float delta = 100f;
        float step = -100f;
        Pose solved = pose;

        float initialDistance = signedDistance(pose, start, end);
        int iterations = 0;
        // The first step of -100 is always taken before the distance is checked. The
        // 1000-iteration cap ends the loop if the distance never drops below 1e-3.
        while (Math.abs(delta) > 1e-3 && iterations < 1000) {
            iterations++;
            Pose newPose = Pose.makeTranslation(0, 0, step);
            solved = solved.compose(newPose.extractTranslation());
            delta = signedDistance(solved, start, end);
            if (Math.abs(delta) < 1e-3) {
                break;
            }

            // While the pose stays on its starting side of the line, the step is negative; once it
            // crosses, the step is positive. Each change halves the step: -100, ±50, ±25 and so
            // on.
            if (delta * initialDistance > 0) {
                // turn other direction
                step = -Math.abs(step / 2);
            } else {
                step = Math.abs(step / 2);
            }
        }
        float[] translation = new float[3];
        solved.getTranslation(translation, 0);

        float[] rotation = new float[4];
        solved.getRotationQuaternion(rotation, 0);

        // Only the w part of the rotation quaternion is kept; x, y and z are zeroed.
        rotation[0] = 0;
        rotation[1] = 0;
        rotation[2] = 0;

        return new Pose(translation, rotation);
    }

    private static float signedDistance(Pose pose, MeasureAnchor start, MeasureAnchor end) {
        Pose p1 = start.anchor.getPose();
        Pose p2 = end.anchor.getPose();

        float x0 = p1.tx();
        float y0 = p1.ty();
        float z0 = p1.tz();

        float x1 = p2.tx();
        float y1 = p2.ty();
        float z1 = p2.tz();

        float x = pose.tx();
        float z = pose.tz();

        // Slope of the wall line in the x–z plane; x1 equal to x0 makes it infinite.
        float k = (z1 - z0) / (x1 - x0);

        // Returns the z offset from the line at the pose's x. For a line from (0,0) to (2,2) and a
        // pose at x=1, z=3, it returns 3 − 1 − 0 = 2.
        return z - (k * (x - x0)) - z0;
    }
}
