/* Stand-in for the AdClient (Epom) SDK's AdClientIconView (not served); plain, called members only:
   a frame around one ImageView. */
package com.adclient.android.sdk.nativeads.view;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class AdClientIconView extends FrameLayout {
    private final ImageView imageView;

    public AdClientIconView(Context context) {
        super(context);
        imageView = new ImageView(context);
        addView(imageView);
    }

    public ImageView getImageView() {
        return imageView;
    }

    public void reset() {
        imageView.setImageDrawable(null);
    }
}
