/*
 * Lays out the first child centred inside the largest box of the given aspect ratio, and draws the
 * close button over all children in the top-right corner at its intrinsic size. The button is a
 * Drawable, not a view, so the container routes its redraws and scheduling through
 * closeButtonCallback. It also hit-tests touches against the button's bounds itself, intercepting
 * only touches on an enabled button and reporting ACTION_UP to the listener.
 */
package com.adincube.sdk.f;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import unnamed.CloseButtonDrawable;

/**
 * The library's full-screen ad container: the content (first child) kept at the ad's aspect ratio
 * and centred, with the close button drawn in the top-right corner; a touch on it calls
 * closeButtonClickListener.
 */
public class FullscreenAdContainer extends FrameLayout {
    public CloseButtonDrawable closeButton;
    public OnCloseButtonClickListener closeButtonClickListener;
    public final Drawable.Callback closeButtonCallback = new Drawable.Callback() {
        public void invalidateDrawable(Drawable who) {
            FullscreenAdContainer.this.invalidate();
        }

        public void scheduleDrawable(Drawable who, Runnable what, long when) {
            // when is an absolute uptimeMillis time, so subtracting the current uptime gives the
            // delay postDelayed expects.
            FullscreenAdContainer.this.postDelayed(what, when - android.os.SystemClock.uptimeMillis());
        }

        public void unscheduleDrawable(Drawable who, Runnable what) {
            FullscreenAdContainer.this.removeCallbacks(what);
        }
    };
    private Double aspectRatio;
    private int layoutMode;
    private boolean completed;

    public FullscreenAdContainer(Context context) {
        super(context);
        this.setBackgroundColor(Color.BLACK);
        this.setWillNotDraw(false);
    }

    /** Layout mode of the screen (0 = fill). */
    public final void setLayoutMode(int layoutMode) {
        this.layoutMode = layoutMode;
    }

    /** Shows or hides the close button. */
    public final void setCloseButtonEnabled(boolean enabled) {
        if (this.closeButton != null) {
            this.closeButton.setEnabled(enabled);
        }
    }

    public final void setCloseEnabled(boolean enabled) {
        this.setCloseButtonEnabled(enabled);
    }

    /** Once the content completed, the ad can be closed. */
    public final void setCompleted(boolean completed) {
        this.completed = completed;
        if (completed) {
            // Completion only enables the button; setCompleted(false) does not disable it again.
            this.setCloseButtonEnabled(true);
        }
    }

    public final void setAspectRatio(Double aspectRatio) {
        this.aspectRatio = aspectRatio;
        // The ratio is applied in onLayout, so changing it needs a new layout pass.
        this.requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View content = this.getChildCount() > 0 ? this.getChildAt(0) : null;
        int w = right - left;
        int h = bottom - top;
        // The child is re-laid only when all these values are usable; otherwise FrameLayout's own
        // placement stays.
        if (content != null && this.aspectRatio != null && this.aspectRatio > 0 && w > 0 && h > 0) {
            // Fits the widest box of the ratio. For example, 1080x1920 with ratio 16/9 gives cw =
            // min(1080, 3413) = 1080 and ch = min(1920, 607) = 607, placed from y 656 to y 1263.
            int cw = Math.min(w, (int) (h * this.aspectRatio));
            int ch = Math.min(h, (int) (cw / this.aspectRatio));
            content.layout((w - cw) / 2, (h - ch) / 2, (w + cw) / 2, (h + ch) / 2);
        }
        if (this.closeButton != null) {
            // Bounds are recomputed on every layout, so the button follows size changes, with its
            // right edge on the container's right edge.
            this.closeButton.setBounds(w - this.closeButton.getIntrinsicWidth(), 0, w, this.closeButton.getIntrinsicHeight());
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn after the children, so the button stays on top of the ad.
        super.dispatchDraw(canvas);
        if (this.closeButton != null) {
            this.closeButton.draw(canvas);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Touches on the enabled button are taken from the children and go to onTouchEvent; all
        // other touches reach the ad.
        return this.onCloseButton(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!this.onCloseButton(ev)) {
            return false;
        }
        // Only the lifting touch counts as a click; DOWN and MOVE inside the button are still
        // consumed.
        if (ev.getAction() == MotionEvent.ACTION_UP && this.closeButtonClickListener != null) {
            this.closeButtonClickListener.onCloseButtonClicked();
        }
        return true;
    }

    private boolean onCloseButton(MotionEvent ev) {
        // A missing or disabled button never captures touches.
        return this.closeButton != null && this.closeButton.isEnabled() && this.closeButton.getBounds().contains((int) ev.getX(), (int) ev.getY());
    }

    /** Close button click listener. */
    public interface OnCloseButtonClickListener {
        void onCloseButtonClicked();
    }
}
