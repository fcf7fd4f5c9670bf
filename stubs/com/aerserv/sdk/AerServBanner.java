/* Stand-in for the AerServ SDK's AerServBanner (not served); plain, called members only.
   configure preloads (see AerServConfig); show reports the impression; a click on the view
   reports AD_CLICKED. */
package com.aerserv.sdk;

import android.content.Context;
import android.widget.FrameLayout;

public class AerServBanner extends FrameLayout {
    private AerServConfig config;

    public AerServBanner(Context context) {
        super(context);
        setOnClickListener(v -> {
            if (config != null) config.fire(AerServEvent.AD_CLICKED);
        });
    }

    public AerServBanner configure(AerServConfig config) {
        this.config = config;
        config.preload();
        return this;
    }

    public void show() {
        if (config != null) config.fire(AerServEvent.AD_IMPRESSION);
    }

    public void kill() {
        config = null;
    }
}
