/*
 * Overlays a letter index on the right edge and turns touches on it into jumps. Each draw rebuilds
 * sections from the adapter's letter map and spreads them over the padded height. Touch handling
 * uses those sizes to pick a letter, scrolls the LinearLayoutManager to that letter's row, and
 * sets currentSection and showSection for the decoration. A press that starts left of indexXStart
 * is handled as normal list scrolling.
 */
package toolkit.armeasure.translate.common;

import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.HashMap;

import unnamed.LetterIndexSource;

/**
 * A list with a letter index down its right edge. The letters and the row each one jumps to come
 * from the adapter (a LetterIndexSource); FastScrollDecoration draws them from the fields below.
 */
public class FastScrollRecyclerView extends RecyclerView {
    /**
     * Layout of the index in pixels. draw recomputes these values and the decoration reads them.
     */
    public float indexTextSize, indexXStart, indexYIncrement, indexTopPadding;
    public String[] sections = new String[0];
    public String currentSection;
    public boolean showSection;
    /**
     * True from an ACTION_DOWN on the index until UP or CANCEL, so the whole gesture stays on the
     * index.
     */
    private boolean scrubbing;

    public FastScrollRecyclerView(Context context) {
        super(context);
    }

    public FastScrollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FastScrollRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private HashMap<String, Integer> index() {
        // Returns null when there is no adapter or it does not supply letters, which leaves the
        // index empty.
        return getAdapter() instanceof LetterIndexSource ? ((LetterIndexSource) getAdapter()).getLetterIndex() : null;
    }

    @Override
    public void draw(Canvas c) {
        // The index follows the adapter in place at each draw, with one letter per equal step.
        HashMap<String, Integer> index = index();
        sections = index == null ? new String[0] : index.keySet().toArray(new String[0]);
        float density = getResources().getDisplayMetrics().density;
        indexTopPadding = 8 * density;
        // Example: a height of 1000 px with no padding, density 2 and 26 letters gives top padding
        // 16 and a step of (1000 - 32) / 26 ≈ 37.2 px, so the text size is min(59.6, 48) = 48.
        indexYIncrement = sections.length == 0 ? 0
                : (getHeight() - getPaddingTop() - getPaddingBottom() - 2 * indexTopPadding) / sections.length;
        indexTextSize = Math.min(indexYIncrement * 1.6f, 24 * density);
        indexXStart = getWidth() - getPaddingRight() - 24 * density;
        super.draw(c);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Taking the down event on the index keeps child rows from claiming the gesture.
        return (e.getAction() == MotionEvent.ACTION_DOWN && sections.length > 0 && e.getX() >= indexXStart)
                || super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN)
            scrubbing = sections.length > 0 && e.getX() >= indexXStart;
        if (!scrubbing)
            return super.onTouchEvent(e);
        if (e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL) {
            scrubbing = false;
            showSection = false;
        } else {
            // Maps Y to a letter slot with the same step that draw used. Clamping sends touches
            // above or below the column to the first or last letter.
            int i = (int) ((e.getY() - getPaddingTop() - indexTopPadding) / indexYIncrement);
            currentSection = sections[Math.max(0, Math.min(sections.length - 1, i))];
            showSection = true;
            ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(index().get(currentSection), 0);
        }
        // Redraws so the decoration shows or hides the current letter.
        invalidate();
        return true;
    }
}
