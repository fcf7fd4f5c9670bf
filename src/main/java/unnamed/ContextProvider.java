package unnamed;

import android.content.Context;

/**
 * Supplies the Android Context that NativeNetworkOrderLoader passes to its base loader.
 */
public interface ContextProvider {

    Context getContext();
}
