/*
 * Builds a flat path from x, z pairs at y = 0, wraps it in a Drawing with a title and folder, and
 * saves it through MeasureFileStore; each call takes the next clock millisecond, so saved plans
 * get distinct, rising dates.
 */
package ar;

import java.util.ArrayList;
import java.util.Date;

import unnamed.Drawing;
import unnamed.MeasureFileStore;
import unnamed.PathMeasurer;
import unnamed.Point3D;

/** Saves plans through the app's own store, as the AR screen does. */
class ArPlans {
    private static long clock = System.currentTimeMillis();

    static Drawing save(String title, String folder, float... xz) {
        ArrayList<Point3D> points = new ArrayList<>();
        // An odd number of values makes xz[i + 1] throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i < xz.length; i += 2) points.add(new Point3D(xz[i], 0, xz[i + 1]));
        PathMeasurer measurement = new PathMeasurer();
        measurement.setPoints(points);
        Drawing plan = new Drawing();
        plan.setNewValues(measurement, title, new Date(clock++)); // saved in this order
        plan.folderName = folder;
        MeasureFileStore.saveFile(plan);
        return plan;
    }
}
