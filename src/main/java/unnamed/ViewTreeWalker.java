/*
 * Visits views in pre-order: the given view first, then each child's subtree in index order; a
 * null view is skipped without calling the visitor.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

/** Visits a view and every view below it. */
public final class ViewTreeWalker {
    public interface Visitor {
        void visit(View view);
    }

    public static void walk(View view, Visitor visitor) {
        if (view == null) return;
        visitor.visit(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                walk(group.getChildAt(i), visitor);
            }
        }
    }
}
