/*
 * load reports through its callback; show is meant for after a load has succeeded.
 */
package unnamed;

import android.app.Activity;

/**
 * One interstitial of one network: loaded first, then shown on an activity.
 */
public interface AdProvider {
    void load(AdCallback callback);

    void show(Activity activity);
}
