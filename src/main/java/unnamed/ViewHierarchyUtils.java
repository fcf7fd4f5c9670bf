/*
 * Finds views of chosen classes in a view tree, depth-first in child order, without looking inside
 * a match. The root itself is never tested, only what lies below it.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Walks a view tree.
 */
public final class ViewHierarchyUtils {

    public interface ViewCallback {
        void onView(View view);
    }

    /** Calls back for root's descendants that are instances of one of the classes, and descends into the rest. */
    public static void forEachView(ViewGroup root, List<Class<? extends View>> classes, ViewCallback callback) {
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            boolean matched = false;
            for (Class<? extends View> c : classes) {
                if (c.isInstance(child)) {
                    matched = true;
                    break;
                }
            }
            // A match stops the descent, so a matching ViewGroup's own children are never
            // reported; with an empty class list nothing matches, every group is entered and the
            // callback never runs.
            if (matched) {
                callback.onView(child);
            } else if (child instanceof ViewGroup) {
                forEachView((ViewGroup) child, classes, callback);
            }
        }
    }
}
