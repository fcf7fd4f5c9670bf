/* Stand-in for the Mobvista SDK's MVMediaView (not served); plain, called members only. */
package com.mobvista.msdk.nativex.view;

import android.content.Context;
import android.widget.FrameLayout;

import com.mobvista.msdk.out.Campaign;
import com.mobvista.msdk.out.OnMVMediaViewListener;

public class MVMediaView extends FrameLayout {
    public MVMediaView(Context context) {
        super(context);
    }

    public void setOnMediaViewListener(OnMVMediaViewListener listener) {
    }

    public void setIsAllowFullScreen(boolean allowed) {
    }

    /**
     * Empty here; Mobvista shows the campaign's video or image.
     */
    public void setNativeAd(Campaign campaign) {
    }
}
