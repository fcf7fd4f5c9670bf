package unnamed;

import android.support.v7.widget.RecyclerView;

/**
 * Touches the RecyclerView class so a missing dependency fails here.
 */
public final class RecyclerViewPreload {
    public RecyclerViewPreload() {
        // The class literal alone forces the class to load; the name is unused.
        Class recyclerViewClass = RecyclerView.class;
        String className = recyclerViewClass.getSimpleName();
    }
}
