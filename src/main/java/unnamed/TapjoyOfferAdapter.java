/*
 * Passes every argument unchanged to TapjoyPlacementAdapter and adds no behaviour, so it loads and
 * shows exactly as that class does.
 */
package unnamed;

import android.app.Application;

/**
 * Tapjoy - offer placement; placement is "apiKey|placementName" as for TapjoyPlacementAdapter.
 */
public class TapjoyOfferAdapter extends TapjoyPlacementAdapter {

    public TapjoyOfferAdapter(Application application, AdManager adManager, String name, String placement, int limit, boolean hidden) {
        super(application, adManager, name, placement, limit, hidden);
    }
}
