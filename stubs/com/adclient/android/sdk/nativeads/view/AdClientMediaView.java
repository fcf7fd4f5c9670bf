/* Stand-in for the AdClient (Epom) SDK's AdClientMediaView (not served); plain, called members only:
   a frame around one ImageView, its media content. */
package com.adclient.android.sdk.nativeads.view;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class AdClientMediaView extends FrameLayout {
    private final ImageView imageView;

    public AdClientMediaView(Context context) {
        super(context);
        imageView = new ImageView(context);
        addView(imageView);
    }

    public ImageView getImageView() {
        return imageView;
    }

    public boolean hasMediaContent() {
        return imageView.getDrawable() != null;
    }

    public void clearMediaContent() {
        imageView.setImageDrawable(null);
    }
}
