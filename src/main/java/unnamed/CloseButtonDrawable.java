/*
 * Draws the full-screen close button at whatever bounds it is given, with an intrinsic size of 32
 * dp. setEnabled hides or shows it and requests a redraw.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/** The close button of the full-screen container: a dark disc with a white cross, drawn only while enabled. */
public final class CloseButtonDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int size;
    private boolean enabled = true;

    public CloseButtonDrawable(Context context) {
        // Converts 32 dp to pixels by screen density and truncates, e.g. 96 px at density 3.
        this.size = (int) (32 * context.getResources().getDisplayMetrics().density);
    }

    /** Whether the button is shown and closes the ad. */
    public final boolean isEnabled() {
        return this.enabled;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
        // Asks the host view to redraw, so hiding or showing takes effect on the next frame.
        this.invalidateSelf();
    }

    @Override
    public int getIntrinsicWidth() {
        return this.size;
    }

    @Override
    public int getIntrinsicHeight() {
        return this.size;
    }

    @Override
    public void draw(Canvas canvas) {
        if (!this.enabled) {
            return;
        }
        Rect bounds = this.getBounds();
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(0xCC000000);
        // The radius is half the bounds width, so on 96 px bounds the disc has radius 48.
        // Taller-than-wide bounds still get a circle sized by width.
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), bounds.width() / 2f, this.paint);
        this.paint.setColor(0xFFFFFFFF);
        // The stroke is a tenth of the width and the cross is inset by a quarter on each side. On
        // 96 px bounds that gives a 9.6 px stroke from 24 to 72 on both axes.
        this.paint.setStrokeWidth(bounds.width() / 10f);
        float inset = bounds.width() / 4f;
        canvas.drawLine(bounds.left + inset, bounds.top + inset, bounds.right - inset, bounds.bottom - inset, this.paint);
        canvas.drawLine(bounds.right - inset, bounds.top + inset, bounds.left + inset, bounds.bottom - inset, this.paint);
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the disc is drawn at partial alpha and the corners stay
        // empty.
        return PixelFormat.TRANSLUCENT;
    }
}
