/*
 * Static helpers: an ARCore availability check, name cleanup, metre and square-metre formatting,
 * and float vector maths on Point3D values and ARCore poses.
 */
package unnamed;

import android.content.Context;

import com.google.ar.core.ArCoreApk;
import com.google.ar.core.Pose;

import java.util.Locale;

public class AppUtils {

    /**
     * Code 1: ARCore must be installed or updated. Code 2: the device cannot run ARCore.
     */
    public static boolean checkArCoreStatus(Context context, int code) {
        ArCoreApk.Availability availability = ArCoreApk.getInstance().checkAvailability(context);
        if (code == 1) {
            return availability == ArCoreApk.Availability.SUPPORTED_NOT_INSTALLED
                    || availability == ArCoreApk.Availability.SUPPORTED_APK_TOO_OLD;
        }
        return code == 2 && availability == ArCoreApk.Availability.UNSUPPORTED_DEVICE_NOT_CAPABLE;
    }

    /**
     * Folder names and plan titles are stored on one line, trimmed, with inner blanks collapsed.
     */
    public static String normalizeName(String name) {
        // Every run of whitespace becomes one space, so "  Living \t room " gives "Living room"; a
        // null name throws NullPointerException.
        return name.trim().replaceAll("\\s+", " ");
    }

    public static String formatLength(float meters) {
        // Locale.US keeps the decimal point a dot whatever the device language, so 3.456f gives
        // "3.46 m".
        return String.format(Locale.US, "%.2f m", meters);
    }

    public static String formatArea(float squareMeters) {
        return String.format(Locale.US, "%.2f m²", squareMeters);
    }

    public static float round(float value, int places) {
        // Scales, rounds to an int and scales back: round(1.2345f, 2) gives 123.45, then 123, then
        // 1.23; very large products clamp at Integer.MAX_VALUE.
        float factor = (float) Math.pow(10, places);
        return Math.round(value * factor) / factor;
    }

    public static float distance(Point3D a, Point3D b) {
        return length(new Point3D(b.x - a.x, b.y - a.y, b.z - a.z));
    }

    /**
     * Only the translation parts of the poses are used, so their rotations do not matter.
     */
    public static float poseDistance(Pose a, Pose b) {
        return distance(new Point3D(a.tx(), a.ty(), a.tz()), new Point3D(b.tx(), b.ty(), b.tz()));
    }

    public static float dot(Point3D a, Point3D b) {
        return a.x * b.x + a.y * b.y + a.z * b.z;
    }

    public static float length(Point3D v) {
        return (float) Math.sqrt(dot(v, v));
    }

    /**
     * Right-handed rotation of p by angle (radians) about the unit axis (Rodrigues' formula).
     */
    public static Point3D rotateAround(Point3D p, float angle, Point3D axis) {
        float c = (float) Math.cos(angle);
        float s = (float) Math.sin(angle);
        // k is axis × p; for p=(1,0,0), angle π/2 and axis (0,0,1): c=0, s=1, k=(0,1,0) and d=0,
        // giving (0,1,0).
        float kx = axis.y * p.z - axis.z * p.y;
        float ky = axis.z * p.x - axis.x * p.z;
        float kz = axis.x * p.y - axis.y * p.x;
        float d = dot(axis, p) * (1 - c);
        return new Point3D(p.x * c + kx * s + axis.x * d, p.y * c + ky * s + axis.y * d, p.z * c + kz * s + axis.z * d);
    }
}
