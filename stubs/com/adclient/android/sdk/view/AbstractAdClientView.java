/* Stand-in for the AdClient (Epom) SDK's AbstractAdClientView (not served); plain, called members only. */
package com.adclient.android.sdk.view;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class AbstractAdClientView extends FrameLayout {
    public AbstractAdClientView(Context context) {
        super(context);
    }
}
