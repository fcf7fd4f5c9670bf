package com.adincube.sdk.f;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import unnamed.CloseButtonDrawable;

/**
 * The library's full-screen ad container: the content (first child) kept at the ad's aspect ratio
 * and centred, with the close button yD drawn in the top-right corner; a touch on it calls yE.
 */
public class a extends FrameLayout {
    public CloseButtonDrawable yD;
    public a_2 yE;
    public final Drawable.Callback yF = new Drawable.Callback() {
        public void invalidateDrawable(Drawable who) {
            a.this.invalidate();
        }

        public void scheduleDrawable(Drawable who, Runnable what, long when) {
            a.this.postDelayed(what, when - android.os.SystemClock.uptimeMillis());
        }

        public void unscheduleDrawable(Drawable who, Runnable what) {
            a.this.removeCallbacks(what);
        }
    };
    private Double aspectRatio;
    private int layoutMode;
    private boolean completed;

    public a(Context context) {
        super(context);
        this.setBackgroundColor(0xFF000000);
        this.setWillNotDraw(false);
    }

    /** Layout mode of the screen (0 = fill). */
    public final void a(int layoutMode) {
        this.layoutMode = layoutMode;
    }

    /** Shows or hides the close button. */
    public final void a(boolean enabled) {
        if (this.yD != null) {
            this.yD.setEnabled(enabled);
        }
    }

    public final void setCloseEnabled(boolean enabled) {
        this.a(enabled);
    }

    /** Once the content completed, the ad can be closed. */
    public final void setCompleted(boolean completed) {
        this.completed = completed;
        if (completed) {
            this.a(true);
        }
    }

    public final void setAspectRatio(Double aspectRatio) {
        this.aspectRatio = aspectRatio;
        this.requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View content = this.getChildCount() > 0 ? this.getChildAt(0) : null;
        int w = right - left;
        int h = bottom - top;
        if (content != null && this.aspectRatio != null && this.aspectRatio > 0 && w > 0 && h > 0) {
            int cw = Math.min(w, (int) (h * this.aspectRatio));
            int ch = Math.min(h, (int) (cw / this.aspectRatio));
            content.layout((w - cw) / 2, (h - ch) / 2, (w + cw) / 2, (h + ch) / 2);
        }
        if (this.yD != null) {
            this.yD.setBounds(w - this.yD.getIntrinsicWidth(), 0, w, this.yD.getIntrinsicHeight());
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (this.yD != null) {
            this.yD.draw(canvas);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return this.onCloseButton(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!this.onCloseButton(ev)) {
            return false;
        }
        if (ev.getAction() == MotionEvent.ACTION_UP && this.yE != null) {
            this.yE.a();
        }
        return true;
    }

    private boolean onCloseButton(MotionEvent ev) {
        return this.yD != null && this.yD.a() && this.yD.getBounds().contains((int) ev.getX(), (int) ev.getY());
    }

    /** Close button click listener. */
    public interface a_2 {
        void a();
    }
}
