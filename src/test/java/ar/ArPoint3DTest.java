/*
 * Checks that Point3D.parse reads back what serialize writes: x, z and the gap flag survive while
 * y comes back as 0, and input with too few fields leaves x at 0.
 */
package ar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import unnamed.Point3D;

public class ArPoint3DTest {

    @Test
    public void parseReadsWhatSerializeWritesAndIgnoresShortInput() {
        Point3D point = new Point3D(1.5f, 7f, -2f);
        point.gap = true;
        Point3D read = new Point3D();
        read.parse(point.serialize());
        assertEquals(1.5f, read.x, 0);
        assertEquals(0f, read.y, 0);
        assertEquals(-2f, read.z, 0);
        assertTrue(read.gap);

        Point3D shortInput = new Point3D();
        shortInput.parse("3;4");
        assertEquals(0f, shortInput.x, 0);
    }
}
