/* Stand-in for the Yandex Mobile Ads SDK's NativeContentAdView (not served); plain, called members
   only: a frame that knows the views the ad's assets go into. */
package com.yandex.mobile.ads.nativeads;

import android.content.Context;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class NativeContentAdView extends FrameLayout {
    ImageView iconView;
    ImageView imageView;
    TextView titleView;
    TextView bodyView;
    Button callToActionView;
    TextView ageView;
    TextView sponsoredView;
    TextView warningView;

    public NativeContentAdView(Context context) {
        super(context);
    }

    public void setIconView(ImageView view) {
        iconView = view;
    }

    public void setImageView(ImageView view) {
        imageView = view;
    }

    public void setTitleView(TextView view) {
        titleView = view;
    }

    public void setBodyView(TextView view) {
        bodyView = view;
    }

    public void setCallToActionView(Button view) {
        callToActionView = view;
    }

    public void setAgeView(TextView view) {
        ageView = view;
    }

    public void setSponsoredView(TextView view) {
        sponsoredView = view;
    }

    public void setWarningView(TextView view) {
        warningView = view;
    }
}
