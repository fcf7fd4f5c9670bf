package com.dorlaria.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.widget.TextView;

public class TextSize extends AppCompatTextView {

    // Minimum text size for this text view
    private float minTextSize = 20f;

    // Whether computed sizes are cached by text length.
    private boolean cacheEnabled = true;

    // Computed text sizes, keyed by text length.
    private SparseIntArray sizeCache;

    // Paint used to measure the text.
    private TextPaint textPaint;

    // Target text size that is going to be auto-sized.
    private float targetTextSize;

    // Space available for the text and the bounds of the measured text.
    private RectF availableRect;
    private int availableWidth;
    private int maxLineCount;
    private RectF contentRect = new RectF();

    // Specific line spacing multiplier and add values.
    private float lineSpacingMult = 1.0f;
    private float lineSpacingExtra = 0.0f;

    // Tests whether a given text size fits the available space.
    private final FitTester sizeTester = new LayoutFitTester();

    // Set once the view has been set up; resizing is skipped before that.
    private boolean initialized;

    public TextSize(Context context) {
        super(context);
        initPaint();
    }

    public TextSize(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public TextSize(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    /**
     * Runs after the superclass constructor, which can already call the overridden setters;
     * resizeText does nothing until initialized is set at the end.
     */
    private void initPaint() {
        textPaint = new TextPaint(getPaint());
        targetTextSize = getTextSize();
        availableRect = new RectF();
        sizeCache = new SparseIntArray();
        // The spacing set from the layout during the superclass constructor was overwritten by the
        // field initializers, so it is read back from the view.
        lineSpacingMult = getLineSpacingMultiplier();
        lineSpacingExtra = getLineSpacingExtra();

        // A line count of 0 becomes -1, which means no line limit for getMaxLines() and the fit
        // test.
        if (maxLineCount == 0) {
            maxLineCount = -1;
        }
        initialized = true;
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);

        // Sizes the text the view now holds (a null text is held as empty), which the fit test
        // and cache also read.
        resizeText(getText().toString());
    }

    @Override
    public void setTextSize(float size) {
        // The one-argument size is in scaled pixels, as for TextView.
        targetTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
        sizeCache.clear();
        resizeText(getText().toString());
    }

    @Override
    public void setMaxLines(int maxlines) {
        super.setMaxLines(maxlines);
        maxLineCount = maxlines;
        requestResize();
    }

    @Override
    public int getMaxLines() {
        return maxLineCount;
    }

    @Override
    public void setSingleLine() {
        super.setSingleLine();
        maxLineCount = 1;
        requestResize();
    }

    @Override
    public void setSingleLine(boolean singleLine) {
        super.setSingleLine(singleLine);
        if (singleLine) {
            maxLineCount = 1;
        } else {
            maxLineCount = -1;
        }
        requestResize();
    }

    @Override
    public void setLines(int lines) {
        super.setLines(lines);
        maxLineCount = lines;
        requestResize();
    }

    @Override
    public void setTextSize(int unit, float size) {
        Context c = getContext();
        Resources r;

        if (c == null) {
            r = Resources.getSystem();
        } else {
            r = c.getResources();
        }
        // Converts to pixels with the display metrics, e.g. 10 dp at density 2.0 gives 20 px.
        // Falls back to system resources when there is no context.
        targetTextSize = TypedValue.applyDimension(unit, size, r.getDisplayMetrics());
        // Cached sizes were found for the old target, so they are dropped.
        sizeCache.clear();
        resizeText(getText().toString());
    }

    @Override
    public void setLineSpacing(float add, float mult) {
        super.setLineSpacing(add, mult);
        // Kept so the StaticLayout in the fit test spaces lines as the view does. This does not
        // trigger a resize.
        lineSpacingMult = mult;
        lineSpacingExtra = add;
    }

    /**
     * Set the lower text size limit and resize the text.
     */
    public void setMinTextSize(float minTextSize) {
        this.minTextSize = minTextSize;
        requestResize();
    }

    private void requestResize() {
        // A changed line limit or minimum size makes the cached sizes stale.
        if (initialized) {
            sizeCache.clear();
        }
        resizeText(getText().toString());
    }

    /**
     * Resizes this view's text size with respect to its width and height
     * (minus padding).
     */
    private void resizeText(String text) {
        if (initialized) {
            // Casting truncates the float limits, e.g. a minimum of 20.7 gives 20.
            int startSize = (int) minTextSize;
            int heightLimit =
                    getMeasuredHeight() - getCompoundPaddingBottom() - getCompoundPaddingTop();
            // Not below 0: before the view is measured the padding alone would make it negative.
            availableWidth = Math.max(0,
                    getMeasuredWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight());
            availableRect.right = availableWidth;
            availableRect.bottom = heightLimit;

            int textSize =
                    findFittingSize(startSize, (int) targetTextSize, sizeTester, availableRect);

            // The result is in pixels, so it bypasses the overridden setters that would change
            // targetTextSize.
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }

    /**
     * Returns the text size that fits, using the cache when it is enabled.
     */
    private int findFittingSize(int start, int end, FitTester sizeTester,
                                RectF mAvailableRect) {
        if (!cacheEnabled) {
            return binarySearchSize(start, end, sizeTester, mAvailableRect);
        }

        String mText = getText().toString();
        // The cache is keyed only by length, so two texts of equal length share one size until the
        // cache is cleared.
        int mTextLength = mText == null ? 0 : mText.length();
        int mSizeFound = sizeCache.get(mTextLength);
        // 0 marks a missing entry, so a found size of 0 is never reused and is searched for again.
        if (mSizeFound != 0) {
            return mSizeFound;
        }

        mSizeFound = binarySearchSize(start, end, sizeTester, mAvailableRect);
        sizeCache.put(mTextLength, mSizeFound);

        return mSizeFound;
    }

    /**
     * Binary search over text size space to find the largest size that fits.
     */
    private static int binarySearchSize(int start, int end, FitTester sizeTester,
                                        RectF mAvailableRect) {
        // If start exceeds end - 1 the loop never runs and start is returned. Only sizes up to end
        // - 1 are tested.
        int lastBest = start;
        int lo = start;
        int hi = end - 1;
        int mid;
        while (lo <= hi) {
            // Unsigned shift keeps the midpoint correct if lo + hi overflows. For example, lo 20
            // and hi 39 give 29.
            mid = (lo + hi) >>> 1;
            int midVal = sizeTester.fits(mid, mAvailableRect);
            if (midVal < 0) {
                lastBest = lo;
                lo = mid + 1;
            } else if (midVal > 0) {
                hi = mid - 1;
                lastBest = hi;
            } else {
                return mid;
            }
        }

        return lastBest;
    }

    @Override
    protected void onTextChanged(final CharSequence text, final int start, final int before,
                                 final int after) {
        super.onTextChanged(text, start, before, after);
        resizeText(getText().toString());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Cleared before any early return, because cached sizes depend on the old bounds.
        sizeCache.clear();
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw || h != oldh) {
            requestResize();
        }
    }

    /**
     * Tests a text size against the available space.
     */
    interface FitTester {
        /**
         * Returns a negative value if the size fits, a positive value if it is too big.
         */
        int fits(int size, RectF mAvailableRect);
    }

    /**
     * Changes the shared textPaint and contentRect on each call, so calls must not overlap.
     */
    class LayoutFitTester implements FitTester {
        @Override
        @TargetApi(16)
        public int fits(int size, final RectF mAvailableRectF) {
            textPaint.setTextSize(size);

            String text = getText().toString();

            boolean singleLine = getMaxLines() == 1;
            if (singleLine) {
                // For one line, height is the font spacing and width is the unwrapped text width.
                contentRect.bottom = textPaint.getFontSpacing();
                contentRect.right = textPaint.measureText(text);
            } else {
                // Wraps at availableWidth, so the width check matters little here and the height
                // usually decides.
                StaticLayout layout = new StaticLayout(text, textPaint, availableWidth,
                        Layout.Alignment.ALIGN_NORMAL, lineSpacingMult, lineSpacingExtra, true);

                // return early if we have more lines
                if (getMaxLines() != -1 && layout.getLineCount() > getMaxLines()) {
                    return 1;
                }
                contentRect.bottom = layout.getHeight();
                int maxWidth = -1;
                for (int i = 0; i < layout.getLineCount(); i++) {
                    if (maxWidth < layout.getLineWidth(i)) {
                        // Line widths are truncated to whole pixels.
                        maxWidth = (int) layout.getLineWidth(i);
                    }
                }
                contentRect.right = maxWidth;
            }

            // Keeps the origin at 0,0 so contains() compares against availableRect, whose left and
            // top are 0.
            contentRect.offsetTo(0, 0);

            if (mAvailableRectF.contains(contentRect)) {
                // fits; a larger size may still fit
                return -1;
            } else {
                // too big
                return 1;
            }
        }
    }
}
