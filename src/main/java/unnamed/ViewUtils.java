/*
 * Two helpers over a parent's direct children only: a typed lookup that returns the first match,
 * and a move of all children into another group.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * Small view tree helpers for the native ad views.
 */
public final class ViewUtils {

    /** The first direct child of the given class, or null. */
    public static <T extends View> T findChild(ViewGroup parent, Class<T> type) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (type.isInstance(child)) {
                return type.cast(child);
            }
        }
        return null;
    }

    /** Moves every child of from into to, in order. */
    public static void moveChildren(ViewGroup from, ViewGroup to) {
        // Always taking index 0 keeps the original order, and the child is removed before addView
        // because a view that still has a parent cannot be added to another.
        while (from.getChildCount() > 0) {
            View child = from.getChildAt(0);
            from.removeViewAt(0);
            to.addView(child);
        }
    }
}
