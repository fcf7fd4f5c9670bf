/* Stand-in for the myTarget SDK's MyTargetView (not served); plain, called members only. Loads on
   the main looper: a non-zero slot gets a 320x50 dp banner laid out in this view, slot 0 no ad. A
   click on the view reports a click. */
package com.my.target.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

public class MyTargetView extends FrameLayout {
    private MyTargetViewListener listener;
    private int slotId;

    public MyTargetView(Context context) {
        super(context);
        setOnClickListener(v -> {
            if (listener != null) listener.onClick(this);
        });
    }

    public void setListener(MyTargetViewListener listener) {
        this.listener = listener;
    }

    /**
     * Only the slot id is kept; customParams and trackLocation are ignored here, unlike the
     * myTarget SDK, which applies them.
     */
    public void init(int slotId, Object customParams, boolean trackLocation) {
        this.slotId = slotId;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            if (slotId == 0) {
                listener.onNoAd("no ad", this);
                return;
            }
            float density = getResources().getDisplayMetrics().density;
            int width = (int) (320 * density);
            int height = (int) (50 * density);
            measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            layout(0, 0, width, height);
            listener.onLoad(this);
        });
    }

    public void start() {
        if (listener != null) listener.onShow(this);
    }

    public void stop() {
    }

    public interface MyTargetViewListener {
        void onLoad(MyTargetView view);

        void onNoAd(String reason, MyTargetView view);

        void onClick(MyTargetView view);

        default void onShow(MyTargetView view) {
        }
    }
}
