/*
 * Passes every constructor argument straight to PresageInterstitialAdapter and changes only the
 * category it reports, "ogury", so all loading and showing is the parent's.
 */
package unnamed;

import android.app.Application;

/**
 * Ogury - interstitial: the Ogury SDK is Presage's, so this is the Presage adapter under the
 * "ogury" category (placement is the api key).
 */
public class OguryAdAdapter extends PresageInterstitialAdapter {

    public OguryAdAdapter(Application application, AdManager adManager, String name, String placement, int limit, boolean hidden) {
        super(application, adManager, name, placement, limit, hidden);
    }

    @Override
    public String category() {
        return "ogury";
    }
}
