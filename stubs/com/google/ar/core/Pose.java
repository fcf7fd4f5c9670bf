/* Stand-in for ARCore's Pose (not served); plain, called members only. A rigid transform: translation and a unit quaternion (x, y, z, w). */
package com.google.ar.core;

public class Pose {
    private final float[] t = new float[3];
    private final float[] q = new float[4];

    /** A quaternion that is not unit length is normalised; a zero one becomes the identity. */
    public Pose(float[] translation, float[] rotation) {
        System.arraycopy(translation, 0, t, 0, 3);
        float n = (float) Math.sqrt(rotation[0] * rotation[0] + rotation[1] * rotation[1]
                + rotation[2] * rotation[2] + rotation[3] * rotation[3]);
        if (n == 0) {
            q[3] = 1;
        } else {
            for (int i = 0; i < 4; i++) q[i] = rotation[i] / n;
        }
    }

    public static Pose makeTranslation(float x, float y, float z) {
        return new Pose(new float[]{x, y, z}, new float[]{0, 0, 0, 1});
    }

    /** This pose applied after other: the other's translation is rotated by this rotation. */
    public Pose compose(Pose other) {
        float[] r = rotateVector(other.t);
        float[] nt = {t[0] + r[0], t[1] + r[1], t[2] + r[2]};
        float[] a = q, b = other.q;
        float[] nq = {
                a[3] * b[0] + a[0] * b[3] + a[1] * b[2] - a[2] * b[1],
                a[3] * b[1] - a[0] * b[2] + a[1] * b[3] + a[2] * b[0],
                a[3] * b[2] + a[0] * b[1] - a[1] * b[0] + a[2] * b[3],
                a[3] * b[3] - a[0] * b[0] - a[1] * b[1] - a[2] * b[2]};
        return new Pose(nt, nq);
    }

    public Pose extractTranslation() {
        return makeTranslation(t[0], t[1], t[2]);
    }

    public Pose inverse() {
        Pose r = new Pose(new float[3], new float[]{-q[0], -q[1], -q[2], q[3]});
        float[] it = r.rotateVector(t);
        return new Pose(new float[]{-it[0], -it[1], -it[2]}, r.q);
    }

    public float[] rotateVector(float[] v) {
        float x = q[0], y = q[1], z = q[2], w = q[3];
        // v + 2w(u x v) + 2 u x (u x v), u = (x, y, z)
        float cx = y * v[2] - z * v[1], cy = z * v[0] - x * v[2], cz = x * v[1] - y * v[0];
        return new float[]{
                v[0] + 2 * (w * cx + y * cz - z * cy),
                v[1] + 2 * (w * cy + z * cx - x * cz),
                v[2] + 2 * (w * cz + x * cy - y * cx)};
    }

    public float tx() { return t[0]; }

    public float ty() { return t[1]; }

    public float tz() { return t[2]; }

    public void getTranslation(float[] dest, int offset) {
        System.arraycopy(t, 0, dest, offset, 3);
    }

    public void getRotationQuaternion(float[] dest, int offset) {
        System.arraycopy(q, 0, dest, offset, 4);
    }

    /** Column-major 4x4, as OpenGL reads it. */
    public void toMatrix(float[] m, int o) {
        float x = q[0], y = q[1], z = q[2], w = q[3];
        m[o] = 1 - 2 * (y * y + z * z);
        m[o + 1] = 2 * (x * y + z * w);
        m[o + 2] = 2 * (x * z - y * w);
        m[o + 3] = 0;
        m[o + 4] = 2 * (x * y - z * w);
        m[o + 5] = 1 - 2 * (x * x + z * z);
        m[o + 6] = 2 * (y * z + x * w);
        m[o + 7] = 0;
        m[o + 8] = 2 * (x * z + y * w);
        m[o + 9] = 2 * (y * z - x * w);
        m[o + 10] = 1 - 2 * (x * x + y * y);
        m[o + 11] = 0;
        m[o + 12] = t[0];
        m[o + 13] = t[1];
        m[o + 14] = t[2];
        m[o + 15] = 1;
    }
}
