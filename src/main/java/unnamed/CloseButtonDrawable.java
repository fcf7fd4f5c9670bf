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
        this.size = (int) (32 * context.getResources().getDisplayMetrics().density);
    }

    /** Whether the button is shown and closes the ad. */
    public final boolean a() {
        return this.enabled;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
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
        Rect b = this.getBounds();
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(0xCC000000);
        canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), b.width() / 2f, this.paint);
        this.paint.setColor(0xFFFFFFFF);
        this.paint.setStrokeWidth(b.width() / 10f);
        float d = b.width() / 4f;
        canvas.drawLine(b.left + d, b.top + d, b.right - d, b.bottom - d, this.paint);
        canvas.drawLine(b.right - d, b.top + d, b.left + d, b.bottom - d, this.paint);
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
