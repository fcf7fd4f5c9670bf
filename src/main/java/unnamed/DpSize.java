/*
 * Holds a width and height pair as two ints.
 */
package unnamed;

import android.content.Context;

public final class DpSize {

    public DpSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int width;
    public int height;

    /**
     * Both arguments pass through DisplayHelper.dpToPx before they are stored, so the new instance
     * holds the converted values, not the arguments.
     */
    public static DpSize fromResources(Context context, int width, int height) {
        return new DpSize(DisplayHelper.dpToPx(context, width),
                DisplayHelper.dpToPx(context, height));
    }
}
