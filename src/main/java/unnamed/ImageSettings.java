/*
 * Image display options: width and height start as null, enabled starts as true, and scaling
 * starts as fit-center.
 */
package unnamed;

import android.widget.ImageView;

public final class ImageSettings {

    public Integer width = null;

    public Integer height = null;

    public Boolean enabled = true;

    /** Image view scaling type */
    public ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;
}
