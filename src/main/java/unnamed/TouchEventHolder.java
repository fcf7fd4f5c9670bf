/*
 * Pairs a MotionEvent with a pressed flag, plus a public consumed flag that starts false.
 */
package unnamed;

import android.view.MotionEvent;

public class TouchEventHolder {
    public MotionEvent event;
    public boolean consumed = false;
    public boolean pressed;

    public TouchEventHolder(MotionEvent motionEvent, boolean pressed) {
        this.event = motionEvent;
        this.pressed = pressed;
    }
}
