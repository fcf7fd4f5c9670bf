/* Stand-in for the AerServ SDK's AerServInterstitial (not served); plain, called members only.
   Creation preloads (see AerServConfig); show opens a plain dialog and reports the impression,
   and its dismissal reports AD_DISMISSED. */
package com.aerserv.sdk;

import android.app.Dialog;

public class AerServInterstitial {
    private AerServConfig config;

    public AerServInterstitial(AerServConfig config) {
        this.config = config;
        config.preload();
    }

    public void show() {
        if (config == null) return;
        final AerServConfig shown = config;
        Dialog dialog = new Dialog(shown.context);
        dialog.setOnDismissListener(d -> shown.fire(AerServEvent.AD_DISMISSED));
        dialog.show();
        shown.fire(AerServEvent.AD_IMPRESSION);
    }

    public void kill() {
        config = null;
    }
}
