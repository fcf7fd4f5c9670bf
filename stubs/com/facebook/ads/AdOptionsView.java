/* Stand-in for the Facebook Audience Network SDK's AdOptionsView (not served); a plain view. */
package com.facebook.ads;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class AdOptionsView extends FrameLayout {
    /**
     * Shows no AdChoices icon, unlike the SDK.
     */
    public AdOptionsView(Context context, NativeAdBase ad, ViewGroup layout) {
        super(context);
    }
}
