/* Stand-in for the AdClient (Epom) SDK's AbstractAdClientView (not served); plain, called members only. */
package com.adclient.android.sdk.view;

import android.content.Context;
import android.widget.FrameLayout;

import com.adclient.android.sdk.listeners.ClientAdListener;
import com.adclient.android.sdk.type.AdType;

public abstract class AbstractAdClientView extends FrameLayout {
    public AbstractAdClientView(Context context) {
        super(context);
    }

    public AdType getAdType() {
        return null;
    }

    public boolean isRewarded() {
        return false;
    }

    /** The host's listener of this view's ad events. */
    public ClientAdListener getClientListener() {
        return null;
    }
}
