package unnamed;

import java.util.Arrays;
import java.util.List;

public class Point3D {
    public float x;
    public float y;
    public float z;

    /**
     * rotated is filled by rotate, and screen is set by PathMeasurer.
     */
    public Point3D rotated;
    public Point3D screen;

    public boolean gap;

    public Point3D(){

    }

    public Point3D(float x, float y, float z){
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * Reads the "x;z;gap" form written by serialize, sets y to 0 and replaces rotated and screen
     * with empty points. Input with fewer than three fields is ignored.
     */
    public void parse(String s){
        List<String> list =Arrays.asList(s.split("\\s*;\\s*"));
        if(list.size() > 2){
            String xText = list.get(0);
            String zText = list.get(1);
            String gapText = list.get(2);

            rotated = new Point3D();
            screen = new Point3D();

            this.x = Float.parseFloat(xText);
            this.y = 0;
            this.z = Float.parseFloat(zText);
            this.gap = Boolean.valueOf(gapText);
        }
    }

    public void rotate(float angle, Point3D axis){
        rotated = AppUtils.rotateAround(this, angle, axis);
    }

    public String serialize(){
        return x + ";" + z + ";" + gap;
    }
}
