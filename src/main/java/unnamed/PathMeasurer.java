/*
 * Turns a list of 3D points, taken from anchor poses or given directly, into a flat plan drawing
 * and its measurements. Setting enough points runs recalculate, which works in a fixed order. It
 * rotates every point about the y axis by the angle of the longest segment in the x–z plane, then
 * finds the bounds of the rotated points, derives a scale and bitmap size, and maps each point to
 * pixels. createBitmap reads those pixel coordinates, so it must follow a recalculate.
 * computeArea, computeLength and toDxf use the unrotated world coordinates. A point whose gap flag
 * is set ends the line, so no segment joins it to the next point.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

import com.google.ar.core.Pose;

import java.util.ArrayList;

public class PathMeasurer {

    public ArrayList<MeasureAnchor> anchors = new ArrayList<>();
    public ArrayList<Point3D> points = new ArrayList<>();

    public void setAnchors(ArrayList<MeasureAnchor> anchors) {
        this.anchors = anchors;
        // With zero or one anchor the new list is still stored, but points and every derived value
        // keep their earlier state.
        if (this.anchors.size() > 1) {
            buildPointsFromAnchors();
            recalculate();
        }
    }

    public void setPoints(ArrayList<Point3D> points) {
        // A list of zero or one points is ignored completely; a longer list is kept by reference,
        // not copied.
        if (points.size() > 1) {
            this.points = points;
            recalculate();
        }
    }

    private void recalculate() {
        // Each step reads what the step before it wrote: bounds read the rotated points, scale
        // reads the bounds, and screen coordinates read the scale, minX and minY.
        computeRotation();
        computeBounds();
        computeScale();
        computeScreenCoords();
    }

    private void buildPointsFromAnchors() {
        // A new list, so points of an earlier call stay out and a list given to setPoints is kept.
        points = new ArrayList<>();
        for (MeasureAnchor anchor : anchors) {
            // Null anchors, and anchors without an underlying anchor, are skipped, so the points
            // list can be shorter than anchors.
            if (anchor != null && anchor.anchor != null) {
                Pose p = anchor.anchor.getPose();
                float x = p.tx();
                float y = p.ty();
                float z = p.tz();

                Point3D pt = new Point3D();
                pt.x = x;
                pt.y = y;
                pt.z = z;
                // An anchor that breaks the line marks its point as a gap, which later stops the
                // segment to the next point.
                pt.gap = anchor.breaksLine;
                points.add(pt);
            }
        }
    }

    private void computeRotation() {
        float currentMax = 0;
        float angle = 0;
        for (int i = 0; i < points.size(); i++) {
            Point3D pt = points.get(i);
            // Segments start only at non-gap points that have a successor; the last point never
            // starts a segment.
            if (!pt.gap && i + 1 < points.size()) {
                Point3D next = points.get(i + 1);
                float dist = AppUtils.distance(pt, next);
                if (dist > currentMax) {
                    currentMax = dist;
                    // This is the segment's direction in the x–z plane, between -π/2 and π/2. For
                    // example, from (0,0,0) to (1,0,1) the angle is atan(1) = π/4.
                    angle = (float) Math.atan((next.z - pt.z) / (next.x - pt.x));
                }
            }
        }

        // Every point, gap points included, is turned by one shared angle. If no segment
        // qualified, the angle stays 0.
        for (Point3D p : points) {
            p.rotate(angle, new Point3D(0, 1, 0));
        }
    }

    /**
     * Plan bounds in the rotated frame: the X pair comes from rotated.x and the Y pair from
     * rotated.z.
     */
    private float minX;
    private float minY;
    private float maxX;
    private float maxY;
    private float scale;
    private float aspectRatio; // max(width,height)/min(width,height)

    private int bitmapWidth;
    private int bitmapHeight;

    private int offsetX;
    private int offsetY;

    /**
     * Pixel padding added on each side of the drawing.
     */
    private float margin = 100;

    private void computeBounds() {
        // The bounds are seeded from the first point, so recalculate needs a non-empty points
        // list.
        minX = points.get(0).rotated.x;
        minY = points.get(0).rotated.z;

        maxX = points.get(0).rotated.x;
        maxY = points.get(0).rotated.z;

        for (Point3D p : points) {
            if (p.rotated.x < minX) minX = p.rotated.x;
            if (p.rotated.x > maxX) maxX = p.rotated.x;

            if (p.rotated.z < minY) minY = p.rotated.z;
            if (p.rotated.z > maxY) maxY = p.rotated.z;
        }
    }

    private void computeScale() {
        float width = maxX - minX;
        float height = maxY - minY;

        // If height is 0 and width is greater than 0, float division makes the ratio Infinity
        // rather than throwing.
        aspectRatio = Math.max(width, height) / Math.min(width, height);

        // The longer side is scaled to 819.2 pixels. For a 4 × 2 plan, the scale is 204.8, the
        // bitmap is 819 × 409, and with margins it is 1019 × 609.
        scale = 819.2f;
        scale /= Math.max(width, height);

        bitmapWidth = (int) (width * scale);
        bitmapHeight = (int) (height * scale);

        offsetX = 0;
        offsetY = 0;
    }

    private void computeScreenCoords() {
        for (Point3D p : points) {
            // Each point is shifted so the minimum lands at 0, then margin is added. A point at
            // minX maps to x = 100.
            int x = (int) (p.rotated.x * scale - minX * scale);
            int y = (int) (p.rotated.z * scale - minY * scale);

            x += margin;
            y += margin;

            // Pixel rows are stored in the z field, which drawing code reads as the vertical
            // coordinate.
            p.screen = new Point3D(x, 0, y);
        }
    }

    public Bitmap createBitmap(boolean labels) {
        // Labels are drawn onto the same bitmap that holds the path, after the lines.
        Bitmap bitmap = drawPath();

        if (!labels) {
            return bitmap;
        }

        return drawLabels(bitmap);
    }

    private Bitmap drawPath() {
        // The canvas covers the scaled plan plus margin on every side, so the 100-pixel offset
        // from computeScreenCoords stays inside.
        Bitmap bitmap = Bitmap.createBitmap((int) (bitmapWidth + margin * 2), (int) (bitmapHeight + margin * 2), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.TRANSPARENT);
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(8);
        paint.setAntiAlias(true);

        for (int i = 0; i < points.size(); i++) {
            Point3D pt = points.get(i);
            if (!pt.gap && i + 1 < points.size()) {
                Point3D next = points.get(i + 1);
                canvas.drawLine(pt.screen.x, pt.screen.z, next.screen.x, next.screen.z, paint);
                // Both ends get a circle, so a point shared by two segments is drawn twice.
                canvas.drawCircle(pt.screen.x, pt.screen.z, 5, paint);
                canvas.drawCircle(next.screen.x, next.screen.z, 5, paint);
            }
        }

        return bitmap;
    }

    private Bitmap drawLabels(Bitmap bitmap) {
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        // SRC mode makes text pixels replace the underlying pixels rather than blend with them.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        paint.setTextSize(35);
        paint.setTextScaleX(1.0f);
        paint.setAlpha(0);
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#989898"));

        for (int i = 0; i < points.size(); i++) {
            Point3D pt = points.get(i);
            if (!pt.gap && i + 1 < points.size()) {
                Point3D next = points.get(i + 1);
                // dist is measured in world units for the label text, and screenDist in pixels for
                // fitting that text.
                float dist = AppUtils.distance(next, pt);
                float screenDist = AppUtils.distance(next.screen, pt.screen);
                String label = AppUtils.formatLength(dist);

                Rect bounds = new Rect();
                int labelHeight;
                int width;
                // The " m" suffix from formatLength is stripped before the text is measured and
                // drawn.
                String labelWithoutM = label.replace(" m", "");

                paint.setTextSize(35);
                paint.getTextBounds(labelWithoutM, 0, labelWithoutM.length(), bounds);
                labelHeight = bounds.height();
                width = bounds.width();
                float currentSize = 35;
                // The text shrinks one size at a time, down to a floor of 10, until it spans at
                // most 80% of the segment on screen. For a 200-pixel segment the limit is 160
                // pixels.
                while (width > (80 * screenDist) / 100
                        && currentSize > 10) {
                    currentSize--;
                    paint.setTextSize(currentSize);
                    paint.getTextBounds(labelWithoutM, 0, labelWithoutM.length(), bounds);
                    labelHeight = bounds.height();
                    width = bounds.width();
                }

                label = labelWithoutM;
                float angle;
                // Vertical segments would divide by zero, so they take 90° directly.
                if (pt.screen.x != next.screen.x) {
                    angle = (float) Math.atan((pt.screen.z - next.screen.z) / (pt.screen.x - next.screen.x));

                } else {
                    angle = (float) (Math.PI / 2);
                }

                // Radians are converted to degrees because Canvas.rotate takes degrees.
                angle = angle * 180.0f / (float) Math.PI;

                canvas.save();
                Point3D middle = new Point3D((pt.screen.x + next.screen.x) / 2, 0, (pt.screen.z + next.screen.z) / 2);
                canvas.rotate(angle, middle.x, middle.z);
                // Text is centred on the segment midpoint and lifted above the line by 0.6 times
                // its height plus 8 pixels, in the rotated frame. width / 2 is integer division.
                canvas.drawText(label, middle.x - (width / 2), middle.z - (labelHeight * 0.6f) - 8, paint);
                canvas.restore();
            }
        }

        return bitmap;
    }

    public float computeArea() {
        // A gap on any point but the last means the outline is open, so the area is 0. A gap on
        // the last point is ignored.
        for (int i = 0; i < points.size(); i++) {
            Point3D p = points.get(i);
            if (i < points.size() - 1 && p.gap) {
                return 0;
            }
        }

        if (points.size() < 3) {
            return 0;
        }

        // Repeating the first point closes the polygon, so the last edge leads back to the start.
        ArrayList<Point3D> closedPath = new ArrayList<>(points);
        closedPath.add(points.get(0));

        float sum1 = 0;
        float sum2 = 0;
        for (int i = 0; i < closedPath.size() - 1; i++) {
            Point3D pt1 = closedPath.get(i);
            Point3D pt2 = closedPath.get(i + 1);

            // Shoelace formula on x and z. For the square (0,0),(2,0),(2,2),(0,2), sum1 is 8 and
            // sum2 is 0, which gives an area of 4.
            sum1 += pt1.x * pt2.z;
            sum2 += pt1.z * pt2.x;
        }

        return Math.abs((sum1 - sum2) / 2);
    }

    public float computeLength() {
        float sum = 0;
        // Adds the length of each segment whose start point is not a gap; an empty or one-point
        // list gives 0.
        for (int i = 0; i < points.size() - 1; i++) {
            Point3D p1 = points.get(i);
            Point3D p2 = points.get(i + 1);
            if (!p1.gap) {
                sum += AppUtils.distance(p1, p2);
            }
        }

        return sum;
    }

    public String toDxf() {
        // Builds DXF text with one value per line: an ENTITIES section, one LINE entity per
        // drawable segment, then ENDSEC and EOF. With no segments, only the header and footer are
        // written.
        String text = "0";
        text = appendCode("SECTION", text);
        text = appendCode("2", text);
        text = appendCode("ENTITIES", text);

        for (int i = 0; i < points.size(); i++) {
            Point3D p = points.get(i);
            if (!p.gap && i + 1 < points.size()) {
                Point3D p2 = points.get(i + 1);

                text = appendCode("0", text);
                text = appendCode("LINE", text);
                text = appendCode("8", text);
                text = appendCode("default", text);
                // Group codes 10 and 20 give the start x and y, 11 and 21 the end; code 8 above
                // names the layer.
                text = appendCode("10", text);
                text = appendCode("" + p.x, text);
                text = appendCode("20", text);
                // World z is negated to become drawing y, and world y is not written.
                text = appendCode("" + (-1.0f * p.z), text);
                text = appendCode("11", text);
                text = appendCode("" + (p2.x), text);
                text = appendCode("21", text);
                text = appendCode("" + (-1.0f * p2.z), text);
            }
        }

        text = appendCode("0", text);
        text = appendCode("ENDSEC", text);
        text = appendCode("0", text);
        text = appendCode("EOF", text);

        return text;
    }

    private String appendCode(String code, String text) {
        // Each code goes on its own line after the text so far.
        return text + "\n" + code;
    }
}
