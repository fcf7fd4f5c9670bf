package unnamed;

import android.content.Context;

/**
 * Supplies the Android Context that NetworkOrderLoader2 passes to its base loader.
 */
public interface ContextProvider {

    Context getContext();
}
