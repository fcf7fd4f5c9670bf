/*
 * Paints a fast-scroll letter index over a list after its items are drawn. It reads the section
 * letters, spacing, text size and current section from the FastScrollRecyclerView it decorates.
 * When a section is being shown, it first draws a dimmed layer with the section in large white
 * text, then draws each index letter in a column with the current one emphasised.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;

import toolkit.armeasure.translate.R;
import toolkit.armeasure.translate.common.FastScrollRecyclerView;

public class FastScrollDecoration extends RecyclerView.ItemDecoration {
    private Context mContext;

    public FastScrollDecoration(Context context) {
        mContext = context;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        // The decoration works only on a FastScrollRecyclerView; attached to any other
        // RecyclerView, this cast throws ClassCastException.
        FastScrollRecyclerView recyclerView = (FastScrollRecyclerView) parent;
        float defaultIndexTextSize = recyclerView.indexTextSize;
        float xStartPos = recyclerView.indexXStart;
        float yIncrement = recyclerView.indexYIncrement;
        float topPad = recyclerView.indexTopPadding;
        String[] indexes = recyclerView.sections;
        String key = recyclerView.currentSection;
        boolean showKey = recyclerView.showSection;
        //If there is a key to be shown, draw it first
        //as it covers the expected position of the index markers.
        if (key != null & showKey && !key.equals("")) {
            Paint fill = new Paint();
            fill.setColor(Color.BLACK);
            // An alpha of 100 out of 255 leaves the black layer partly transparent, so it dims the
            // list beneath instead of hiding it.
            fill.setAlpha(100);
            c.drawRect(0, 0, parent.getWidth(), parent.getHeight(), fill);
            float textSize = mContext.getResources().getDimension(R.dimen.fast_scroll_overlay_text_size);
            //And draw the text in the centre of the screen
            Paint textPaint = new Paint();
            textPaint.setColor(Color.WHITE);
            textPaint.setTextSize(textSize);
            textPaint.setAntiAlias(true);
            textPaint.setFakeBoldText(true);
            textPaint.setStyle(Paint.Style.FILL);
            // The text size serves as an estimate of the text width when centering. For example, a
            // 1080-pixel-wide canvas with 120-pixel text starts the text at x = (1080 - 120) / 2 =
            // 480.
            int midTextX = (c.getWidth() - (int) textSize) / 2;
            int midTextY = c.getHeight() / 2;
            c.drawText(key.toUpperCase(), midTextX, midTextY, textPaint);
        }
        //Now draw the index marker letters one by one.
        Paint mainPaint = new Paint();
        mainPaint.setAntiAlias(true);
        mainPaint.setStyle(Paint.Style.FILL);
        // The same Paint is reused for every letter, so each branch sets color, alpha, bold and
        // size again rather than relying on what the previous letter left.
        for (int i = 0; i < indexes.length; i++) {
            // Both strings are compared in upper case, so a section "a" matches the index letter
            // "A" and gets the highlighted style.
            if (key != null & showKey && !key.equals("") && key != null && indexes[i].toUpperCase().equals(key.toUpperCase())) {
                //If this is the shown key, draw the letter and a bullet beside it
                mainPaint.setColor(Color.BLACK);
                mainPaint.setAlpha(255);
                mainPaint.setFakeBoldText(true);
                mainPaint.setTextSize(defaultIndexTextSize / 2);
                String upper = (indexes[i]).toUpperCase();
                float xAdd = xStartPos + (mainPaint.getTextSize() / 2);
                float yBase = parent.getPaddingTop() + topPad;
                // Letter i sits on a baseline (i + 1) steps down. With yIncrement 30, topPad 5 and
                // no padding, letter 0 is drawn at y = 35, and at index size 40 it uses size 20,
                // so x = indexXStart + 10.
                float itemTop = (i + 1) * yIncrement;
                c.drawText(upper, xAdd, yBase + itemTop, mainPaint);
                mainPaint.setTextSize(defaultIndexTextSize);
                // The bullet is drawn at the full index size, shifted left by a third of that size
                // and lowered by a third of a step.
                c.drawText("\u2022", xStartPos - (mainPaint.getTextSize() / 3),
                        parent.getPaddingTop() + topPad + itemTop + (yIncrement / 3), mainPaint);
            } else {
                //Otherwise just draw the letter in normal style
                mainPaint.setColor(Color.BLUE);
                mainPaint.setAlpha(200);
                mainPaint.setFakeBoldText(false);
                mainPaint.setTextSize(defaultIndexTextSize / 2);
                c.drawText(indexes[i].toUpperCase(), xStartPos + (mainPaint.getTextSize() / 2), parent.getPaddingTop() + topPad + ((i + 1) * yIncrement), mainPaint);
            }
        }
    }
}
