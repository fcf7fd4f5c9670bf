/* Stand-in for FlagKit's FlagImageView (not served): one plain solid colour per country code instead of the flag art. */
package com.haipq.android.flagkit;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

public class FlagImageView extends ImageView {

    public FlagImageView(Context context) {
        super(context);
    }

    public void setCountryCode(String countryCode) {
        int hue = (countryCode.hashCode() & 0x7fffffff) % 360;
        setImageDrawable(new ColorDrawable(countryCode.isEmpty() ? Color.LTGRAY : Color.HSVToColor(new float[]{hue, 0.6f, 0.9f})));
    }
}
